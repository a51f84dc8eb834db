/*
 * Tests three RecyclerView adapters with plain data and no database. It covers TrackListAdapter's
 * ad rows under AdConfig.isPremium, and for each adapter which callback a row tap or an option tap
 * reaches, and with what. record collects the tapped item into got, the option lambdas collect the
 * item and its adapter position, and show lays a list out so rows exist to be clicked.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.musicplayer.mp3player.music.player.tet.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.model.Artist;
import app.model.Playlist;
import app.model.Track;
import config.AdConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@RunWith(RobolectricTestRunner.class)
public class AdapterRulesTest {
    /**
     * JUnit builds a new test instance per test, so every test gets its own activity and an empty
     * got list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Object> got = new ArrayList<>();
    private final Function1<Object, Unit> record = item -> {
        got.add(item);
        return Unit.INSTANCE;
    };

    private static ArrayList<Track> tracks(int n) {
        ArrayList<Track> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Row i gets id i, MediaStore id 100 + i, title "Song" + i and path
            // /music/Song<i>.mp3.
            list.add(new Track(i, 100 + i, "Song" + i, "Artist", "/music/Song" + i + ".mp3", 60, "Album", "",
                    0, 0, "music", "NA", 1, 1000));
        }
        return list;
    }

    /** Lays the list out so rows have adapter positions, as on screen. */
    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Exact 1080 by 1920 specs force a measure and layout, which makes the layout manager
        // create and bind holders; without this, findViewHolderForAdapterPosition returns null.
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // Throws a NullPointerException for a position that was not laid out, so the tests use
        // only the first rows.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @After
    public void notPremium() {
        // isPremium is static and would otherwise carry into later tests.
        AdConfig.isPremium = false;
    }

    @Test
    public void songListPutsAnAdRowBeforeEverySeventhTrack() {
        AdConfig.isPremium = false;
        TrackListAdapter adapter = new TrackListAdapter(activity, tracks(15), true, 1, record, (t, p, v) -> { });
        // With 15 tracks and an ad after each run of seven: tracks 0-6 sit at 0-6, an ad at 7,
        // tracks 7-13 at 8-14, an ad at 15 and track 14 at 16, so 17 items.
        assertEquals(17, adapter.getItemCount());
        for (int i = 0; i < 17; i++) {
            assertEquals("row " + i, i == 7 || i == 15 ? 1 : 2, adapter.getItemViewType(i));
        }
        // displayList holds the same Track objects as trackList: display position 8 is track 7
        // itself, shifted by the ad before it.
        assertSame(adapter.trackList.get(7), adapter.displayList.get(8));
    }

    @Test
    public void premiumSongListHasNoAdRows() {
        AdConfig.isPremium = true;
        TrackListAdapter adapter = new TrackListAdapter(activity, tracks(15), true, 1, record, (t, p, v) -> { });
        assertEquals(15, adapter.getItemCount());
        // Without ads, positions match tracks one to one, so position 7 is a track row of type 2.
        assertEquals(2, adapter.getItemViewType(7));
    }

    @Test
    public void songRowTapPlaysAndOptionTapOpensOptions() {
        List<Object> options = new ArrayList<>();
        ArrayList<Track> tracks = tracks(3);
        RecyclerView list = show(new TrackListAdapter(activity, tracks, true, 1, record,
                (t, p, v) -> { options.add(t); options.add(p); }));
        row(list, 0).performClick();
        row(list, 1).findViewById(R.id.songs_option).performClick();
        assertEquals(List.of(tracks.get(0)), got);
        // The option callback got the row's track and its position 1, boxed to an Integer, so
        // List.of compares equal.
        assertEquals(List.of(tracks.get(1), 1), options);
        // The row shows the last segment of the path, "Song0.mp3", not the title field "Song0".
        assertEquals("Song0.mp3", ((TextView) row(list, 0).findViewById(R.id.track_title)).getText().toString());
    }

    @Test
    public void artistCountsUseSingularAndPlural() {
        ArrayList<Artist> artists = new ArrayList<>(List.of(new Artist(1, "One", 1, 1, 1), new Artist(2, "Many", 3, 12, 2)));
        ArtistAdapter adapter = new ArtistAdapter(activity, artists, record, record);
        FrameLayout parent = new FrameLayout(activity);
        ArtistAdapter.ArtistViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        // One holder is bound twice, so the second bind must replace the text. The counts come
        // from the third and fourth constructor arguments: 1 and 1, then 3 and 12.
        adapter.onBindViewHolder(holder, 0);
        assertEquals("1 Album - 1 Track", holder.albumsTracks.getText().toString());
        adapter.onBindViewHolder(holder, 1);
        assertEquals("3 Albums - 12 Tracks", holder.albumsTracks.getText().toString());
    }

    @Test
    public void playlistRowOpensItAndOptionOpensItsSheet() {
        List<Object> options = new ArrayList<>();
        Playlist playlist = new Playlist();
        playlist.title = "Mix";
        RecyclerView list = show(new PlaylistAdapter(activity, new ArrayList<>(List.of(playlist)), record,
                (pl, p, v) -> { options.add(pl); options.add(p); }));
        // A tap on the row body and one on its playlist_options child reach different callbacks,
        // each exactly once, with position 0.
        row(list, 0).performClick();
        row(list, 0).findViewById(R.id.playlist_options).performClick();
        assertEquals(List.of(playlist), got);
        assertEquals(List.of(playlist, 0), options);
    }

    @Test
    public void albumTrackRowPlaysAndOptionOpensMenu() {
        List<Object> options = new ArrayList<>();
        ArrayList<Track> tracks = tracks(2);
        RecyclerView list = show(new TrackAdapter(activity, tracks, record,
                (t, p, v) -> { options.add(t); options.add(p); }));
        row(list, 1).performClick();
        row(list, 1).findViewById(R.id.songs_option).performClick();
        // Both taps were on row 1, and each callback saw track 1 once; the option callback also
        // got position 1.
        assertEquals(List.of(tracks.get(1)), got);
        assertEquals(List.of(tracks.get(1), 1), options);
    }
}
