/*
 * Applies one sorted album batch on the UI thread. It hides the loading text, switches between the
 * list and the empty message, and writes the album count. With no adapter yet it gives the
 * RecyclerView a vertical layout and an AlbumAdapter over the batch, with taps wired to
 * AlbumClickAction and options to AlbumOptionsLambda. With an adapter it appends only albums whose
 * id is not already listed, refreshes the list, and hands the batch to SaveAlbumsLambda off the
 * main thread.
 */
package app.library;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AlbumAdapter;
import app.model.Album;
import app.music.support.MediaUtils;
import kotlin.jvm.internal.Intrinsics;

import com.musicplayer.mp3player.music.player.tet.R;

import java.util.ArrayList;

public final class AlbumsUpdateRunnable implements Runnable {
    public final AlbumsFragment fragment;
    public final boolean isDatabaseBatch;
    public final ArrayList albums;

    @Override
    public final void run() {
        AlbumsFragment fragment = this.fragment;
        boolean isDatabaseBatch = this.isDatabaseBatch;
        ArrayList albums = this.albums;

        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(albums, "$albums");
        // The screen may have been left after the batch was posted; there is then nothing to fill.
        if (!fragment.isAdded()) return;

        // Each optional view is null-checked because findViewCached returns null when there is no
        // root view or the id is not found.
        if (fragment.findViewCached(R.id.album_loading) != null) {
            ((TextView) fragment.findViewCached(R.id.album_loading)).setVisibility(View.GONE);
        }

        // isDatabaseBatch is true for the database batch, so an empty database result never shows the
        // empty message. Only an empty media store batch does.
        if (isDatabaseBatch || !albums.isEmpty()) {
            if (fragment.findViewCached(R.id.imgae) != null) {
                ((ImageView) fragment.findViewCached(R.id.imgae)).setVisibility(View.GONE);
            }

            if (fragment.findViewCached(R.id.message) != null) {
                ((TextView) fragment.findViewCached(R.id.message)).setVisibility(View.GONE);
            }
        } else {
            if (fragment.findViewCached(R.id.message) != null) {
                ((TextView) fragment.findViewCached(R.id.message)).setText(fragment.requireContext().getString(R.string.empty_album));
                ((TextView) fragment.findViewCached(R.id.message)).setVisibility(View.VISIBLE);
            }

            if (fragment.findViewCached(R.id.imgae) != null) {
                ((ImageView) fragment.findViewCached(R.id.imgae)).setVisibility(View.VISIBLE);
            }
        }

        ((TextView) fragment.findViewCached(R.id.album_count)).setText(albums.size() + " " + fragment.getResources().getString(R.string.albums));

        // The count written above covers this batch alone; in the merge path it is rewritten below
        // with the merged size. For example, an adapter holding 5 albums and a batch of 6, of
        // which 4 are already listed, first shows 6 and then 7.
        AlbumAdapter adapter = fragment.adapter;
        // Whichever batch arrives first, database or media store, creates the adapter; this also
        // covers a database batch that was skipped because the fragment was detached.
        if (adapter == null) {
            ((RecyclerView) fragment.findViewCached(R.id.albums_list)).setLayoutManager(new LinearLayoutManager(fragment.requireContext(), RecyclerView.VERTICAL, false));

            FragmentActivity activity = fragment.requireActivity();

            AlbumClickAction albumClickAction = new AlbumClickAction(fragment);

            AlbumOptionsLambda albumOptionsLambda = new AlbumOptionsLambda(fragment);

            AlbumAdapter albumAdapter = new AlbumAdapter(activity, albums, albumClickAction, albumOptionsLambda);

            ((RecyclerView) fragment.findViewCached(R.id.albums_list)).setAdapter(albumAdapter);

            fragment.adapter = albumAdapter;
        } else {
            // existingAlbums is the adapter's own list, which also receives the additions below,
            // so its size is read again for every album and repeats inside the same batch are
            // skipped along with albums already shown. Each album is compared against the whole
            // list, so the merge takes list size times batch size comparisons.
            ArrayList<Album> existingAlbums = adapter.albums;

            for (Album album : (ArrayList<Album>) albums) {
                boolean isAlbumInList = false;
                if (existingAlbums != null) {
                    int size = existingAlbums.size();
                    for (int index = 0; index < size; index++) {
                        if (album.id == existingAlbums.get(index).id) {
                            isAlbumInList = true;
                            break;
                        }
                    }
                }
                if (!isAlbumInList) {
                    AlbumAdapter adapterForAdd = fragment.adapter;
                    Intrinsics.checkNotNull(adapterForAdd);
                    adapterForAdd.albums.add(album);
                }
            }

            RecyclerView.Adapter adapterUpdate = fragment.adapter;
            if (adapterUpdate != null) {
                adapterUpdate.notifyDataSetChanged();
            }
            ((TextView) fragment.findViewCached(R.id.album_count)).setText(adapter.albums.size() + " " + fragment.getResources().getString(R.string.albums));

            try {
                // Only merged batches reach SaveAlbumsLambda; the batch that creates the adapter
                // is not passed to it. Any exception while scheduling is ignored.
                MediaUtils.runOffMainThread(new SaveAlbumsLambda(albums, fragment));
            } catch (Exception e) {
            }
        }
    }

    public AlbumsUpdateRunnable(AlbumsFragment fragment, boolean isDatabaseBatch, ArrayList albums) {
        this.fragment = fragment;
        this.isDatabaseBatch = isDatabaseBatch;
        this.albums = albums;
    }
}
