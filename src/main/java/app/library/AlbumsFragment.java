/*
 * Shows the album list. onViewCreated starts a background loader that reads stored albums from the
 * Room database and then albums from the media store, artist by artist. Each batch goes through
 * refreshAlbums, which sorts it and posts an AlbumsUpdateRunnable to the UI thread, where the
 * first batch creates the adapter and later ones merge into it. The adapter is shared with the
 * track-count event handler and the cover dialogs, and is reset in onDestroyView. Views are looked
 * up once per view hierarchy through viewCache.
 */
package app.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.adapter.AlbumAdapter;
import app.data.media.MediaStoreQuery;
import app.model.Album;
import app.model.Artist;
import app.model.AlbumTrackCountEvent;
import app.music.support.MediaUtils;
import app.solver.ModelSorter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.db.SRDatabase;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executors;

public final class AlbumsFragment extends BaseThemedFragment {
    public AlbumAdapter adapter;
    public Album selectedAlbum;
    /**
     * Registered in a field initializer so it exists before the fragment is created, as the
     * activity result API requires; OK results go to ImageResultCallback, and ImageEditLauncher
     * starts it.
     */
    public final ActivityResultLauncher<Intent> imagePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ImageResultCallback(this));
    /**
     * Maps a view id to the view found under the current root; cleared in onDestroyView so views
     * of a destroyed hierarchy are not handed out.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Runs on the main thread. The event's albumId is matched against album ids and its trackCount
     * becomes that album's track count. Only the first match is updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void albumTrackCountChanged(AlbumTrackCountEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Before the first batch arrives, or after the view is destroyed, there is no adapter, so
        // the event is dropped rather than kept for later.
        if (adapter != null) {
            long albumId = event.albumId;
            int trackCount = event.trackCount;
            int listSize = adapter.albums.size();
            for (int i = 0; i < listSize; i++) {
                if (adapter.albums.get(i).id == albumId) {
                    adapter.albums.get(i).trackCnt = trackCount;
                    // Only the changed row is redrawn, not the whole list.
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_albums, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCache.clear();
        // The next view gets its own adapter (and list) from the first batch.
        adapter = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The stored sort choice is copied into the static Album.sortMode before loading, falling
        // back to 1 when nothing was saved.
        Album.sortMode = getSaveValues().prefs.getInt("album_sorting", 1);
        // Shows the stored albums first, then the albums read from the media store
        final class AlbumLoader extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                Context context = AlbumsFragment.this.requireContext();
                // Checked again inside the lock so two threads racing here do not both build the
                // database. PlaylistDeleteTask uses the same file name and callback.
                if (SRDatabase.database == null) {
                    // The lock is the Kotlin class object of SRDatabase, so any caller that locks
                    // on that same object is serialized with this one.
                    synchronized (Reflection.getOrCreateKotlinClass(SRDatabase.class)) {
                        if (SRDatabase.database == null) {
                            RoomDatabase.Builder<SRDatabase> databaseBuilder = Room.databaseBuilder(context.getApplicationContext(), SRDatabase.class, "sr_songs.db");
                            // Room runs this database's queries on a single background thread.
                            databaseBuilder.setQueryExecutor(Executors.newSingleThreadExecutor());
                            SRDatabase.Companion.DatabaseCreateCallback cb = new SRDatabase.Companion.DatabaseCreateCallback(context);
                            databaseBuilder.addCallback(cb);
                            SRDatabase.database = databaseBuilder.build();
                        }
                    }
                }
                SRDatabase db = SRDatabase.database;
                Intrinsics.checkNotNull(db);
                ArrayList albumsFromDB = (ArrayList<Album>) db.albumDao().getAll();
                // The fragment can detach while the loader runs off the main thread, so attachment
                // is rechecked before each batch and before each per-artist query.
                if (AlbumsFragment.this.getContext() != null && AlbumsFragment.this.isAdded()) {
                    refreshAlbums(AlbumsFragment.this, albumsFromDB, true);
                }

                // Albums are gathered artist by artist, so an album linked to several artists can
                // appear more than once here. AlbumsUpdateRunnable drops repeats by id only when
                // merging into an existing adapter: for example, with the database batch showing
                // ids 3 and 7, a media store batch of 3, 7 and 9 adds only 9.
                ArrayList mediaStoreAlbums = new ArrayList();
                MediaStoreQuery.Queries mediaStoreQueries = MediaStoreQuery.Queries;

                ArrayList<Artist> artists = mediaStoreQueries.artists(context);
                if (AlbumsFragment.this.getContext() != null && AlbumsFragment.this.isAdded()) {
                    Fragment fragment = AlbumsFragment.this;
                    for (Artist artist : artists) {
                        if (fragment.getContext() != null && fragment.isAdded()) {
                            mediaStoreAlbums.addAll(mediaStoreQueries.albumsByArtist(context, artist));
                        }
                    }
                    if (AlbumsFragment.this.getContext() != null && AlbumsFragment.this.isAdded()) {
                        refreshAlbums(AlbumsFragment.this, mediaStoreAlbums, false);
                    }
                }
                return Unit.INSTANCE;
            }

            AlbumLoader() {
                super(0);
            }
        }
        // onViewCreated returns at once; both batches reach the UI thread later.
        MediaUtils.runOffMainThread(new AlbumLoader());
    }

    @Override
    public void refreshViews() {
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Called from the loader thread to sort the list through ModelSorter and post the UI update.
     * Any exception is swallowed, including one from a detach between the two checks.
     */
    public static final void refreshAlbums(AlbumsFragment fragment, ArrayList albums, boolean isDbAlbum) {
        Objects.requireNonNull(fragment);
        try {
            if (fragment.getContext() != null && fragment.isAdded()) {
                // Sorting happens on the calling loader thread, so the UI thread only receives a
                // list that is already ordered.
                ModelSorter.sort(albums);
            }
            if (fragment.getContext() != null && fragment.isAdded()) {
                fragment.requireActivity().runOnUiThread(new AlbumsUpdateRunnable(fragment, isDbAlbum, albums));
            }
        } catch (Exception e) {
        }
    }

    public View findViewCached(int id) {
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
        // On a miss the lookup goes to the current root view. Only a found view is cached, so an
        // id looked up before the view exists, or one absent from the layout, yields null and is
        // looked up again on the next call.
        if (view == null) {
            View rootView = getView();
            if (rootView != null) {
                view = rootView.findViewById(id);
                if (view != null) {
                    map.put(id, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }
}
