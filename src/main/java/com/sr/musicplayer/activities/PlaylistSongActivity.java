/*
 * Shows one playlist's tracks and wires the screen's buttons. onCreate binds the views into an
 * ActivityBinding, rebuilds the playlist from the Gson JSON in the intent and then calls
 * loadTracks. loadTracks queries the tracks by playlist id off the main thread and hands them, on
 * the UI thread, to PlaylistSetupTask along with this activity. The fields playlist, adapter and
 * binding are public, so the tasks and listeners given this activity can reach them. Cover edits
 * come back through coverEditLauncher. Removing a track goes through a dialog whose OK button is a
 * DeleteTrackClickListener.
 */
package com.sr.musicplayer.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.db.SRDatabase;

import java.io.File;
import java.util.List;

import app.adapter.TrackListAdapter;
import app.binding.ActivityBinding;
import app.listeners.TrackActionListener;
import app.model.Playlist;
import app.model.Track;
import app.music.support.MediaUtils;
import kotlin.Unit;
import ui.handlers.BaseSettingsActivity;
import ui.handlers.DeleteTrackClickListener;
import ui.handlers.ImagePathResultTask;
import ui.handlers.PlaylistSetupTask;
import ui.handlers.PlaylistSongTask;

/**
 * One playlist's tracks (extra "playlist": the playlist as Gson JSON). A tap plays; the options
 * button asks to remove the track; the cover is changed through ImageEditActivity; the playlist
 * can be deleted.
 */
public final class PlaylistSongActivity extends BaseSettingsActivity implements TrackActionListener {

    public Playlist playlist;
    public TrackListAdapter adapter;
    public ActivityBinding binding;

    // ImageEditActivity returns the cropped cover's path as "image_path".
    public final ActivityResultLauncher<Intent> coverEditLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            activityResult -> MediaUtils.runOffMainThread(new ImagePathResultTask(activityResult, this)));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playlist_song);
        // The three views are looked up once and held in binding. The recycler view is cast, so
        // R.id.recycler_view must be a RecyclerView in this layout or this throws
        // ClassCastException.
        binding = new ActivityBinding(findCachedView(R.id.main_holder), findCachedView(R.id.empty_view),
                (RecyclerView) findCachedView(R.id.recycler_view));
        // If the extra is missing, Gson returns null and the next line fails with a
        // NullPointerException. Callers must always send the playlist.
        playlist = new Gson().fromJson(getIntent().getStringExtra("playlist"), Playlist.class);
        ((TextView) findCachedView(R.id.toolbar_title)).setText(playlist.title);
        findCachedView(R.id.toolbar_image).setOnClickListener(v -> finish());
        // ImageEditActivity is started for a result, so its answer arrives at coverEditLauncher,
        // not here.
        findCachedView(R.id.change_cover).setOnClickListener(v -> coverEditLauncher.launch(new Intent(this, ImageEditActivity.class)));
        // The delete task is queued off the main thread and the screen closes at once, without
        // waiting for the task to finish.
        findCachedView(R.id.delete_playlist).setOnClickListener(v -> {
            MediaUtils.runOffMainThread(new PlaylistSongTask(this));
            finish();
        });
        loadTracks();
    }

    /**
     * Returns at once. The query runs on a background thread and the view work is posted back with
     * runOnUiThread, since views may only be touched on the main thread.
     */
    public final void loadTracks() {
        MediaUtils.runOffMainThread(() -> {
            // Room refuses queries on the main thread by default, which is why this runs inside
            // runOffMainThread.
            List<Track> tracks = SRDatabase.Companion.getInstance(this).trackDao().getByPlaylist(playlist.id);
            runOnUiThread(() -> {
                ((TextView) findCachedView(R.id.playlist_tracks)).setText(String.valueOf(tracks.size()));
                new PlaylistSetupTask(tracks, this).run();
            });
            // runOffMainThread takes a Kotlin function returning Unit, so this Java lambda must
            // return Unit.INSTANCE.
            return Unit.INSTANCE;
        });
    }

    // Shows a playlist cover file.
    public final void loadCover(String path, ImageView target) {
        Glide.with(this).load(new File(path)).placeholder(R.drawable.ic_playlist_music_placeholder).into(target);
    }

    @Override
    public void onArrowClick(Track track, int position, View itemView) {
        // A new dialog is built on each tap. Only OK removes the track; Cancel just dismisses the
        // dialog.
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_delete_song);
        ((TextView) dialog.findViewById(R.id.title)).setText(getString(R.string.screens_remove));
        dialog.findViewById(R.id.cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.ok).setOnClickListener(new DeleteTrackClickListener(dialog, this, track));
        dialog.show();
    }
}
