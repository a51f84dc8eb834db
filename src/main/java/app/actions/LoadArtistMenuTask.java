/*
 * Off-main-thread loader for the artist action sheet. invoke asks MediaStore for the artist's
 * albums, then for each album's songs. It sorts each album's list in place and appends it to one
 * flat list. The flat list goes to ArtistSheetBinder on the UI thread, together with the four text
 * views and the sheet. Example: album A with 3 tracks, then album B with 1 track, gives A's three
 * sorted tracks followed by B's one.
 */
package app.actions;

import android.app.Activity;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Collections;

import kotlin.Unit;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.data.media.MediaStoreQuery;
import app.model.Album;
import app.model.Artist;

/**
 * Collects an artist's tracks album by album, sorts each album's tracks, then binds the result on
 * the UI thread.
 */
public final class LoadArtistMenuTask extends Lambda implements Function0 {
    public final Activity activity;
    public final Artist artist;
    public final TextView playView;
    public final TextView playNextView;
    public final TextView addToQueueView;
    public final TextView addToPlaylistView;
    public final BottomSheetDialog sheet;

    @Override
    public Object invoke() {
        // One MediaStore query for the albums, plus one query per album for its songs, so the work
        // grows with the number of albums.
        ArrayList<Album> albums = MediaStoreQuery.Queries.albumsByArtist(activity, artist);
        ArrayList artistTracks = new ArrayList();
        Activity activity = this.activity;
        // Albums keep the order getArtistAlbums returns. Sorting happens only within an album, so
        // tracks never mix across albums.
        for (Album album : albums) {
            ArrayList albumTracks = MediaStoreQuery.Queries.songsByAlbum(activity, album.id);
            // Tracks compare by TrackKeySelector's key first. Ties fall back to the lower-cased
            // title.
            Function1[] selectors = {TrackKeySelector.instance, LowerCaseTitleMapper.INSTANCE};
            // The comparator is built again on every album iteration; it carries no state from one
            // album to the next.
            java.util.Comparator comparator = ComparisonsKt.compareBy(selectors);
            // Albums with zero or one track are appended without sorting.
            if (albumTracks.size() > 1) {
                // Sorts the list returned by songsByAlbum in place, before its elements are copied
                // into artistTracks.
                Collections.sort(albumTracks, comparator);
            }
            artistTracks.addAll(albumTracks);
        }
        Activity activity2 = this.activity;
        TextView playView = this.playView;
        TextView playNextView = this.playNextView;
        TextView addToQueueView = this.addToQueueView;
        TextView addToPlaylistView = this.addToPlaylistView;
        BottomSheetDialog sheet = this.sheet;
        // Views are updated only on the UI thread, because invoke runs in the background.
        activity2.runOnUiThread(new ArtistSheetBinder(playView, playNextView, addToQueueView, addToPlaylistView, artistTracks, activity2, sheet));
        // Returns before binding; the sheet's views are wired only when the UI thread runs the
        // binder.
        return Unit.INSTANCE;
    }

    /**
     * super(0) marks a zero-argument lambda; the fields are stored as given.
     */
    public LoadArtistMenuTask(Activity activity, Artist artist, TextView playView, TextView playNextView, TextView addToQueueView, TextView addToPlaylistView,
            BottomSheetDialog sheet) {
        super(0);
        this.activity = activity;
        this.artist = artist;
        this.playView = playView;
        this.playNextView = playNextView;
        this.addToQueueView = addToQueueView;
        this.addToPlaylistView = addToPlaylistView;
        this.sheet = sheet;
    }
}
