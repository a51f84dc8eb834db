/*
 * Reads the album from its extra, loads its tracks on a background thread and fills the list and
 * count on the UI thread; until that finishes tracks is empty.
 */
package com.sr.musicplayer.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.musicplayer.mp3player.music.player.tet.R;

import java.util.ArrayList;

import app.actions.SongMenus;
import app.adapter.TrackAdapter;
import app.callbacks.OptionsClickListener;
import app.data.media.MediaStoreQuery;
import app.model.Album;
import app.model.Track;
import app.music.support.MediaUtils;
import kotlin.Unit;
import ui.handlers.BaseSettingsActivity;
import ui.handlers.DialogClickListener;
import ui.handlers.RemoveTrackTask;
import ui.handlers.AlbumTaskRunnable;

/**
 * One album's tracks (extra "album": the album as Gson JSON). A tap plays from that track, "play
 * all" from the first; the options button opens the track options, and a delete drops the row.
 */
public final class AlbumSubActivity extends BaseSettingsActivity implements OptionsClickListener {

    public TrackAdapter adapter;
    public Album album;
    public ArrayList<Track> tracks = new ArrayList<>();

    public Album getAlbum() {
        return album;
    }

    public void setAdapter(TrackAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_sub);
        album = new Gson().fromJson(getIntent().getStringExtra("album"), Album.class);
        ((TextView) findCachedView(R.id.toolbar_title)).setText(album.title);
        findCachedView(R.id.toolbar_image).setOnClickListener(new DialogClickListener(this, 0));
        findCachedView(R.id.play_all).setOnClickListener(v -> {
            // The guard keeps play all from indexing an empty list, before the load finishes or
            // after a load that found nothing.
            if (!tracks.isEmpty()) {
                new AlbumTrackClickHandler(this, tracks).invoke(tracks.get(0));
            }
        });
        // The MediaStore query runs off the main thread; only the UI work is posted back through
        // runOnUiThread.
        MediaUtils.runOffMainThread(() -> {
            ArrayList<Track> loaded = MediaStoreQuery.Queries.songsByAlbum(this, album.id);
            runOnUiThread(() -> {
                // Assigned on the UI thread, so play all sees either the empty list or the full
                // result.
                tracks = loaded;
                new AlbumTaskRunnable(this, loaded, 0).run();
                // With one track the label reads "1" plus the song string, with five "5" plus
                // songs; n <= 1 also picks the singular for zero.
                int n = loaded.size();
                ((TextView) findCachedView(R.id.playlist_count)).setText(n + " " + getString(n <= 1 ? R.string.song : R.string.songs));
            });
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onMenuClick(Track track, int position, View view) {
        SongMenus.Companion.showTrackOptions(this, track, false, () -> {
            // The id goes into MainActivity's static field before RemoveTrackTask is queued, so
            // MainActivity.onActivityResult can delete that track once the system confirms.
            MainActivity.pendingDeleteId = track.mediaStoreId;
            runOnUiThread(new RemoveTrackTask(this));
            return Unit.INSTANCE;
        });
    }
}
