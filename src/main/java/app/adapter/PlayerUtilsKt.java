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
    public static final int toRepeatState(int i) {
        // 0 is not a state. Throwing null raises a NullPointerException.
        if (i == 0) {
            throw null;
        }
        // Worked mapping: 1→2, 2→3, 3→4, 4→1. Any other non-zero value throws
        // NoWhenBranchMatchedException.
        int i1 = i - 1;
        int i2 = 3;
        if (i1 != 0) {
            if (i1 != 1) {
                if (i1 != 2) {
                    if (i1 != 3) {
                        throw new NoWhenBranchMatchedException();
                    }
                    i2 = 1;
                } else {
                    i2 = 4;
                }
            }
        } else {
            i2 = 2;
        }
        return i2;
    }

    public static int[] repeatStateValues() {
        return new int[]{1, 2, 3, 4};
    }

    public static int getRepeatStringRes(int i) {
        // The states map as 1 off, 2 playlist, 3 song, 4 stop after the current song. Any other
        // value raises a NullPointerException.
        if (i == 1) {
            return R.string.repeat_off;
        }
        if (i == 2) {
            return R.string.repeat_playlist;
        }
        if (i == 3) {
            return R.string.repeat_song;
        }
        if (i != 4) {
            throw null;
        }
        return R.string.stop_playback_after_current_song;
    }

    public static int getRepeatIconRes(int i) {
        // States 1 and 2 share an icon, and only the label tells them apart. Values outside 1..4
        // raise a NullPointerException.
        if (i == 1) {
            return R.drawable.ic_repeat_playlist_vector;
        }
        if (i == 2) {
            return R.drawable.ic_repeat_playlist_vector;
        }
        if (i == 3) {
            return R.drawable.ic_repeat_one_song_vector;
        }
        if (i != 4) {
            throw null;
        }
        return R.drawable.ic_play_one_song_vector;
    }

    public static View inflateView(ViewGroup viewGroup, String paramName, int layoutId, ViewGroup root, boolean attachToRoot) {
        // Throws if viewGroup is null, naming paramName in the message.
        Intrinsics.checkNotNullParameter(viewGroup, paramName);
        return LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, root, attachToRoot);
    }

    public static Iterator loadExceptionHandlers() {
        // Any failure becomes a ServiceConfigurationError, the error java.util.ServiceLoader
        // raises for provider lookups.
        try {
            return Arrays.asList(new CoroutineExceptionHandler[]{new AndroidExceptionPreHandler()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }
}
