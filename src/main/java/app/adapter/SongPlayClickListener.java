/*
 * Handles a tap on a song row. A track other than the current one goes to onItemClick and becomes
 * SRPlayMusicService.currentTrack. A tap on the current track resumes it only when the service
 * reports it is not playing, and does nothing while it plays.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sr.musicplayer.activities.services.SRPlayMusicService;

import app.model.Track;

public final class SongPlayClickListener implements View.OnClickListener {
    public final SongAdapter.SongViewHolder holder;
    public final SongAdapter adapter;

    public SongPlayClickListener(SongAdapter.SongViewHolder holder, SongAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        try {
            // NO_POSITION means the row is not bound to an adapter position, for example while it
            // is being removed, so the tap is ignored.
            if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                Track track = adapter.songs.get(holder.getAdapterPosition());
                Track currentTrack = SRPlayMusicService.currentTrack;
                if (currentTrack == null || currentTrack.mediaStoreId != track.mediaStoreId) {
                    adapter.onItemClick.invoke(track);
                    // currentTrack is set here so that the following notifyDataSetChanged already
                    // highlights the tapped row.
                    SRPlayMusicService.currentTrack = track;
                    adapter.notifyDataSetChanged();
                } else if (!SRPlayMusicService.isPlayingNow()) {
                    // The tapped song is the current one but paused: resume it.
                    Activity activity = adapter.activity;
                    Intent intent = new Intent(activity, SRPlayMusicService.class);
                    intent.setAction("com.sr.musicplayer.action.PLAYPAUSE");
                    // ContextCompat chooses startForegroundService or startService depending on
                    // the platform version.
                    ContextCompat.startForegroundService(activity, intent);
                }
            }
        } catch (Exception unused) {
        }
    }
}
