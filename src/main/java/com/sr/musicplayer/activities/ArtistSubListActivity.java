/*
 * Builds one flat track list for an artist: albums sorted by title, each album's tracks by
 * trackId, all on a background thread. The UI thread then sets up the list and a label with the
 * count and the summed duration.
 */
package com.sr.musicplayer.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.musicplayer.mp3player.music.player.tet.R;

import java.util.ArrayList;
import java.util.Collections;

import app.actions.SongMenus;
import app.adapter.TrackListAdapter;
import app.data.media.MediaStoreQuery;
import app.listeners.TrackActionListener;
import app.model.Album;
import app.model.Artist;
import app.model.Track;
import app.music.support.MediaUtils;
import app.music.support.PlayQueueUtils;
import kotlin.Unit;
import ui.handlers.BaseSettingsActivity;
import ui.handlers.ListSetupRunnable;
import ui.handlers.MenuClickListener;
import ui.handlers.RateClickListener;
import ui.handlers.TrackCountUpdater;

/**
 * One artist's tracks (extra "artist": the artist as Gson JSON), album by album in track order,
 * with "N tracks • duration". A tap plays; a delete drops the rows and updates the count.
 */
public final class ArtistSubListActivity extends BaseSettingsActivity implements TrackActionListener {

    public Artist artist;
    public ArrayList<Track> tracks = new ArrayList<>();
    public TrackListAdapter adapter;

    public TrackListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artist_sub_list);
        artist = new Gson().fromJson(getIntent().getStringExtra("artist"), Artist.class);
        ((TextView) findCachedViewById(R.id.toolbar_title)).setText(artist.title);
        findCachedViewById(R.id.toolbar_image).setOnClickListener(new RateClickListener(this, 0));
        findCachedViewById(R.id.now_playing).setOnClickListener(new MenuClickListener(this, 0));
        MediaUtils.runOffMainThread(() -> {
            ArrayList<Track> loaded = new ArrayList<>();
            ArrayList<Album> albums = MediaStoreQuery.Queries.albumsByArtist(this, artist);
            // String.valueOf turns a null title into "null" rather than throwing; case is ignored,
            // so "alpha" sorts before "Beta".
            Collections.sort(albums, (a, b) -> String.valueOf(a.title).compareToIgnoreCase(String.valueOf(b.title)));
            for (Album album : albums) {
                ArrayList<Track> albumTracks = MediaStoreQuery.Queries.songsByAlbum(this, album.id);
                // Integer.compare orders by trackId without the overflow that subtracting two ids
                // could cause; ids 3, 1, 2 become 1, 2, 3.
                Collections.sort(albumTracks, (a, b) -> Integer.compare(a.trackId, b.trackId));
                loaded.addAll(albumTracks);
            }
            // tracks is assigned here on the background thread, before the UI work is posted.
            tracks = loaded;
            runOnUiThread(() -> {
                new ListSetupRunnable(this, loaded, 0).run();
                // Durations are added as they are: tracks of 180 and 240 give 420, which goes to
                // formatDuration along with true.
                int seconds = 0;
                for (Track track : loaded) {
                    seconds += track.duration;
                }
                // Singular only for n <= 1, so 2 tracks read "2" plus the tracks string, followed
                // by a bullet and the duration.
                int n = loaded.size();
                ((TextView) findCachedViewById(R.id.track_count)).setText(n + " " + getString(n <= 1 ? R.string.track : R.string.tracks)
                        + " \u2022 " + PlayQueueUtils.Companion.formatDuration(seconds, true));
            });
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onArrowClick(Track track, int position, View itemView) {
        SongMenus.Companion.showTrackOptions(this, track, false, () -> {
            // A one-element list replaces MainActivity.tracksToDelete before TrackCountUpdater is
            // queued on the UI thread, so that shared static holds just this track.
            ArrayList<Track> deleted = new ArrayList<>();
            deleted.add(track);
            MainActivity.tracksToDelete = deleted;
            runOnUiThread(new TrackCountUpdater(this, 0));
            return Unit.INSTANCE;
        });
    }
}
