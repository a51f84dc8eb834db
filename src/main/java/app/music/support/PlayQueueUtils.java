/*
 * Queue and UI helpers reached through a Companion object. playNext edits the static
 * SRPlayMusicService.tracks list in place, which the playback service also reads, and then
 * persists it through saveTracks, which hands InitDbAndSaveTask to runOffMainThread. The other
 * methods stand alone: resolving a content Uri to a file path, formatting seconds as clock text,
 * and building theme-coloured drawables and tints from the saved theme index.
 */
package app.music.support;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.RadioButton;
import android.widget.Toast;

import app.database.CursorColumns;
import app.model.Track;
import util.AppThemes;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.services.SRPlayMusicService;

import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PlayQueueUtils {

    public static final Companion Companion = new Companion(null);

    // The same object under the lowercase name some callers use.
    public static final Companion companion = Companion;

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Moves the given tracks to just after the current track. Example: queue [A,B,C,D] playing
         * B, tracks [D]: D is removed giving [A,B,C], index becomes indexOf(B)+1 = 2, and D is
         * inserted there giving [A,B,D,C].
         */
        public final void playNext(final Activity context, final List<Track> tracks) {
            for (Track song : tracks) {
                try {
                    for (int i = 0, end = SRPlayMusicService.tracks.size(); i < end; i++) {
                        // Entries are matched by mediaStoreId, and the break removes only the
                        // first matching entry for each song.
                        if (song.mediaStoreId == SRPlayMusicService.tracks.get(i).mediaStoreId) {
                            SRPlayMusicService.tracks.remove(i);
                            break;
                        }
                    }
                } catch (IndexOutOfBoundsException ignored) {
                    //Here we're just avoiding crash in case the remove method wants to remove an index which doesn't exist or is out of bounds.
                }
            }
            int index = 0;
            // With no current track the songs go to the front; indexOf returns -1 when no element
            // equals currentTrack, which also gives index 0.
            if (SRPlayMusicService.currentTrack != null) {
                index = CollectionsKt.indexOf(SRPlayMusicService.tracks, SRPlayMusicService.currentTrack) + 1;
            }
            for (Track song : tracks) {
                try {
                    // index++ puts each song after the one inserted before it, so the given order
                    // is kept.
                    SRPlayMusicService.tracks.add(index++, song);
                } catch (IndexOutOfBoundsException ignored) {
                    //Here we're just avoiding crash in case the add method wants to add an index which doesn't exist or is out of bounds.
                }
            }
            // The whole reordered queue is saved, replacing the stored one, with nothing to run on
            // completion.
            saveTracks(context, SRPlayMusicService.tracks, EmptyCallback.INSTANCE);
            Toast.makeText(context, context.getResources().getString(R.string.play_next), Toast.LENGTH_SHORT).show();
        }

        
        /**
         * Reads the DATA column of the first row matching the Uri and optional selection; returns
         * null when the query gives no cursor, has no rows, holds the text "null", or throws.
         */
        public final String getPathFromUri(Context context, Uri fileUri, String selection, String[] selectionArgs) {
    
            String filePath = null;
    
            try {
    
                String[] projection = {MediaStore.Files.FileColumns.DATA};
                // try-with-resources closes the cursor on every path, including when the read
                // throws.
                try (Cursor cursor = context.getContentResolver().query(fileUri, projection, selection, selectionArgs, null)) {
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                    
                            filePath = CursorColumns.getStringValue(cursor, MediaStore.Files.FileColumns.DATA);
                            if (filePath.equals("null")) {
                                filePath = null;
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
                filePath = null;
            }
    
            return filePath;
        }

        
        /**
         * Formats a length in seconds as [HH:]MM:SS. Example: 3725 gives hours 1, minutes 2,
         * seconds 5, so "01:02:05"; 125 gives "02:05", or "0:02:05" when showEmptyLeadingHour is
         * true.
         */
        public final String formatDuration(int duration, boolean showEmptyLeadingHour) {
            StringBuilder sb = new StringBuilder(8);
            int hours = duration / 3600;
            int minutes = (duration % 3600) / 60;
            int seconds = duration % 60;

            if (duration >= 3600) {
                String hoursText = String.format(Locale.getDefault(), "%02d", hours);
                Intrinsics.checkNotNullExpressionValue(hoursText, "format(locale, format, *args)");
                sb.append(hoursText);
                sb.append(":");
            } else if (showEmptyLeadingHour) {
                sb.append("0:");
            }

            sb.append(String.format(Locale.getDefault(), "%02d", minutes));
            sb.append(":");
            sb.append(String.format(Locale.getDefault(), "%02d", seconds));
            return sb.toString();
        }

        /**
         * Returns a rectangle with 15-pixel rounded corners filled with the theme colour at the
         * index saved under "app_theme" in "Prefs", index 0 when unset.
         */
        public final GradientDrawable createRoundedBackground(Activity activity) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setCornerRadius(15.0f);
            gradientDrawable.setColor(activity.getResources().getColor(AppThemes.getThemeColors().get(activity.getSharedPreferences("Prefs", Context.MODE_PRIVATE).getInt("app_theme", 0)).colorRes));
            return gradientDrawable;
        }

        /**
         * Persists a queue; the work runs on a new thread when called from the main thread,
         * otherwise on the caller's thread, and onComplete runs after the inserts.
         */
        public final void saveTracks(Context context, List<Track> tracks, Function0<Unit> onComplete) {
            Intrinsics.checkNotNullParameter(tracks, "newTracks");
            MediaUtils.runOffMainThread(new InitDbAndSaveTask(context, tracks, onComplete));
        }

        
        /**
         * Tints enabled and disabled states alike: white in night mode, otherwise the colour of
         * the saved app theme.
         */
        public final void tintRadioButton(PrefsStore prefsStore, RadioButton rb) {
            ColorStateList colorStateList;
            if (prefsStore.isNightMode()) {
                colorStateList = new ColorStateList(new int[][]{new int[]{-android.R.attr.state_enabled}, new int[]{android.R.attr.state_enabled}}, new int[]{Color.WHITE, Color.WHITE});
            } else {
                colorStateList = new ColorStateList(new int[][]{new int[]{-android.R.attr.state_enabled}, new int[]{android.R.attr.state_enabled}}, new int[]{rb.getContext().getResources().getColor(AppThemes.getThemeColors().get(prefsStore.getAppTheme()).colorRes), rb.getContext().getResources().getColor(AppThemes.getThemeColors().get(prefsStore.getAppTheme()).colorRes)});
            }
            rb.setButtonTintList(colorStateList);
            rb.invalidate();
        }
    }


}
