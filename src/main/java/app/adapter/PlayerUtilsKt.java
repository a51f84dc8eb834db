/*
 * Static helpers shared by the adapters: repeat-mode stepping and its resource lookups, row
 * inflation, and a source of coroutine exception handlers. Repeat states are plain ints from 1 to
 * 4, and repeatStateValues lists them in cycle order. toRepeatState, getRepeatStringRes and
 * getRepeatIconRes accept only those four values and throw for any other.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.musicplayer.mp3player.music.player.tet.R;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;

public final class PlayerUtilsKt {
    // Repeat states are numbered 1..4; each one maps to the next, the last back to the first.
    public static final int toRepeatState(int state) {
        if (state == 0) {
            // throw null raises a NullPointerException, so 0 is rejected before the ordinal is
            // computed.
            throw null;
        }
        int ordinal = state - 1;
        // It starts at 3 because ordinal 1 (state 2) enters the outer branch, skips every inner
        // assignment and keeps it. State 3 gives ordinal 2 and next 4.
        int next = 3;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        throw new NoWhenBranchMatchedException();
                    }
                    next = 1;
                } else {
                    next = 4;
                }
            }
        } else {
            next = 2;
        }
        return next;
    }

    public static int[] repeatStateValues() {
        return new int[]{1, 2, 3, 4};
    }

    public static int getRepeatStringRes(int state) {
        if (state == 1) {
            return R.string.repeat_off;
        }
        if (state == 2) {
            return R.string.repeat_playlist;
        }
        if (state == 3) {
            return R.string.repeat_song;
        }
        if (state != 4) {
            throw null;
        }
        return R.string.stop_playback_after_current_song;
    }

    public static int getRepeatIconRes(int state) {
        // States 1 and 2 share the playlist icon, so only the string resource tells them apart.
        if (state == 1) {
            return R.drawable.ic_repeat_playlist_vector;
        }
        if (state == 2) {
            return R.drawable.ic_repeat_playlist_vector;
        }
        if (state == 3) {
            return R.drawable.ic_repeat_one_song_vector;
        }
        if (state != 4) {
            throw null;
        }
        return R.drawable.ic_play_one_song_vector;
    }

    public static View inflateView(ViewGroup viewGroup, String paramName, int layoutId, ViewGroup root, boolean attachToRoot) {
        // paramName only names the parameter in the exception thrown when viewGroup is null.
        Intrinsics.checkNotNullParameter(viewGroup, paramName);
        return LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, root, attachToRoot);
    }

    public static Iterator loadExceptionHandlers() {
        try {
            // Yields a single AndroidExceptionPreHandler. Any failure while building it is
            // rethrown as a ServiceConfigurationError wrapping the cause.
            return Arrays.asList(new CoroutineExceptionHandler[]{new AndroidExceptionPreHandler()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }
}
