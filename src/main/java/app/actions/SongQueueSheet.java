/*
 * Builds and shows a bottom sheet listing the playback queue held in SRPlayMusicService's static
 * tracks list, styled from the "Prefs" shared preferences. It inflates and colors the layout,
 * shows the queue count, finds the current track's position, and binds a SongAdapter whose tap
 * action sends a play intent to the service. It then scrolls to that position and shows the sheet.
 * The adapter is given the service's list reference.
 */
package app.actions;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SongAdapter;
import app.model.Track;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.services.SRPlayMusicService;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SongQueueSheet {
    public static final void showSongQueue(Activity activity) {
        // Colors are read from this preferences file. White background and black text are the
        // fallbacks when nothing has been saved.
        SharedPreferences prefs = activity.getSharedPreferences("Prefs", Context.MODE_PRIVATE);
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);
        bottomSheetDialog.setDismissWithAnimation(true);
        bottomSheetDialog.setOnDismissListener(EmptyDismissListener.instance);
        View sheetView = activity.getLayoutInflater().inflate(R.layout.bottom_sheet_song_list, null);
        View queueBackground = sheetView.findViewById(R.id.queue_bg);
        TextView totalView = (TextView) sheetView.findViewById(R.id.total);
        TextView queueTitleView = (TextView) sheetView.findViewById(R.id.queue);
        ImageView closeView = (ImageView) sheetView.findViewById(R.id.cross);
        ImageView listIcon = (ImageView) sheetView.findViewById(R.id.song_list_icon);
        RecyclerView recyclerView = (RecyclerView) sheetView.findViewById(R.id.recycler_view_song_list);
        queueBackground.setBackgroundColor(prefs.getInt("background_color", activity.getResources().getColor(R.color.white)));
        queueTitleView.setTextColor(prefs.getInt("text_color", activity.getResources().getColor(R.color.black)));
        totalView.setTextColor(prefs.getInt("text_color", activity.getResources().getColor(R.color.black)));
        // The list icon is tinted white only in night mode; otherwise it keeps its layout color.
        if (prefs.getBoolean("night_mode", false)) {
            listIcon.setColorFilter(ContextCompat.getColor(activity, R.color.white));
        }
        // Orientation 1 is RecyclerView's vertical orientation, not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, 1, false));
        // The total is the queue size at the moment the sheet opens; for example, 12 queued tracks
        // show "12".
        totalView.setText(String.valueOf(SRPlayMusicService.tracks.size()));
        // currentIndex stays -1 when there is no current track or no queue entry has its mediaStoreId;
        // otherwise it is the first match.
        int currentIndex = -1;
        // Tracks are matched by mediaStoreId, and the loop stops at the first hit. For example,
        // queue ids [10, 42, 42] with a current id of 42 give index 1.
        if (SRPlayMusicService.currentTrack != null) {
            int size = SRPlayMusicService.tracks.size();
            int index = 0;
            while (true) {
                if (index >= size) {
                    break;
                }
                long trackId = SRPlayMusicService.tracks.get(index).mediaStoreId;
                Track currentTrack = SRPlayMusicService.currentTrack;
                Intrinsics.checkNotNull(currentTrack);
                if (trackId == currentTrack.mediaStoreId) {
                    currentIndex = index;
                    break;
                }
                index++;
            }
        }
        ArrayList queue = SRPlayMusicService.tracks;
        // Starts playback of the tapped queue entry.
        final class PlayTrackAction extends Lambda implements Function1 {
            PlayTrackAction() {
                super(1);
            }

            @Override
            public Object invoke(Object it) {
                Intrinsics.checkNotNullParameter(it, "it");
                Track track = (Track) it;
                // The tap starts the service as a foreground service with the PLAY_TRACK action,
                // passing the tapped track's mediaStoreId under track_id.
                Intent intent = new Intent(activity, SRPlayMusicService.class);
                intent.setAction("com.sr.musicplayer.action.PLAY_TRACK");
                intent.putExtra("track_id", track.mediaStoreId);
                ContextCompat.startForegroundService(activity, intent);
                return Unit.INSTANCE;
            }
        }
        recyclerView.setAdapter(new SongAdapter(activity, queue, totalView, new PlayTrackAction()));
        recyclerView.scrollToPosition(currentIndex);
        closeView.setOnClickListener(new ActivityFinishClickListener(bottomSheetDialog, 0));
        // The content view is set only after all binding, so the sheet opens fully populated.
        bottomSheetDialog.setContentView(sheetView);
        bottomSheetDialog.show();
    }
}
