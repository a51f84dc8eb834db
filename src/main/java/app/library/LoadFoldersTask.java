package app.library;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


import android.content.Context;

import com.sr.musicplayer.db.SRDatabase;
import com.sr.musicplayer.db.DatabaseCreateCallback;

import app.data.media.MediaStoreQuery;
import app.model.Album;
import app.model.Artist;
import app.model.Folder;
import app.model.TitleHolder;
import app.model.Track;
import androidx.room.RoomDatabase;
import androidx.room.Room;
import app.music.support.PrefsStore;
import kotlin.jvm.internal.Reflection;
import app.solver.ModelSorter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Builds the folder list from recent tracks, or from a MediaStore scan, and posts it to the UI
 * thread.
 */
public final class LoadFoldersTask extends Lambda implements Function0 {

    public final FoldersFragment fragment;

    public LoadFoldersTask(FoldersFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // Create tracks list
        ArrayList tracks = new ArrayList();

        // Create folders list
        ArrayList folders = new ArrayList();

        // Try to load tracks and build the folders
        try {
            // Get SRDatabase companion
            SRDatabase.Companion instance = SRDatabase.Companion;

            // Get recent and hiddenFolders from database
            List hiddenFolders = instance.getInstance(this.fragment.requireContext()).folderOptionDao().getAll();
            // Cast to Track further down, so trackDao entries must be Track objects.
            List recent = instance.getInstance(this.fragment.requireContext()).trackDao().getAll();

            // Fetch tracks
            if (!recent.isEmpty()) {
                // Fill tracks list
                tracks.addAll(recent);
            } else {
                // Load Album list
                ArrayList albums = new ArrayList();
                Iterator artistsIterator = MediaStoreQuery.Queries.artists(this.fragment.requireContext()).iterator();

                // For each artist
                while (artistsIterator.hasNext()) {
                    // Populate album list with MediaStore Function call
                    Artist artist = (Artist) artistsIterator.next();
                    albums.addAll(MediaStoreQuery.Queries.albumsByArtist(this.fragment.requireContext(), artist));
                }

                // Iterate all albums
                Iterator albumsIterator = albums.iterator();

                // Get tracks
                while (albumsIterator.hasNext()) {
                    // Iterate albums
                    Album album = (Album) albumsIterator.next();
                    tracks.addAll(MediaStoreQuery.Queries.songsByAlbum(this.fragment.requireContext(), album.id));
                }
            }

            // Get sort mode and call sort method
            Track.sortMode = this.fragment.getSaveValues().getTrackSorting();
            ModelSorter.sort(tracks);

            // Group tracks by folder name, keeping insertion order
            LinkedHashMap groupedByFolder = new LinkedHashMap();
            for (Object track : tracks) {
                String name = ((Track) track).folderName;
                Object group = groupedByFolder.get(name);
                if (group == null) {
                    group = new ArrayList();
                    groupedByFolder.put(name, group);
                }
                ((List) group).add(track);
            }

            Iterator mapIterator = groupedByFolder.entrySet().iterator();

            // Iterate
            while (true) {
                // If no more entries
                if (!mapIterator.hasNext()) {
                    break;
                }

                // Get entry instances
                Map.Entry entry = (Map.Entry) mapIterator.next();
                String folderName = (String) entry.getKey();
                List folderTracks = (List) entry.getValue();

                // The number of tracks in this folder
                int trackCount = folderTracks.size();

                // Check if hidden name matches folder name
                boolean isHidden = false;
                Iterator hiddenIterator = hiddenFolders.iterator();

                // Check
                while (hiddenIterator.hasNext()) {
                    TitleHolder hiddenFolder = (TitleHolder) hiddenIterator.next();
                    if (Intrinsics.areEqual(hiddenFolder.title, folderName)) {
                        isHidden = true;
                        break;
                    }
                }

                // Add folder to list
                folders.add(new Folder(folderName, trackCount, 1, isHidden));

                // Check GetSaveValues for track folder entry addition
                PrefsStore saveValues = this.fragment.getSaveValues();
                boolean tracksAdded = saveValues.prefs.getBoolean("were_track_folders_added", false);

                // Check
                if (!tracksAdded) {
                    // Iterate folder tracks
                    Iterator folderTracksIterator = folderTracks.iterator();

                    // Iterate
                    while (folderTracksIterator.hasNext()) {
                        Track track = (Track) folderTracksIterator.next();
                        Context context = this.fragment.requireContext();

                        // Lazily create the database instance
                        if (SRDatabase.database == null) {
                            synchronized (Reflection.getOrCreateKotlinClass(SRDatabase.class)) {
                                if (SRDatabase.database == null) {
                                    RoomDatabase.Builder<SRDatabase> builder = Room.databaseBuilder(
                                            context.getApplicationContext(), SRDatabase.class, "sr_songs.db");
                                    // A single-thread executor makes database queries run one at a
                                    // time.
                                    builder.setQueryExecutor(Executors.newSingleThreadExecutor());
                                    DatabaseCreateCallback callback = new DatabaseCreateCallback(context);
                                    builder.addCallback(callback);
                                    SRDatabase.database = builder.build();
                                }
                            }
                        }
                        SRDatabase database = SRDatabase.database;
                        Intrinsics.checkNotNull(database);

                        // Add track to folder
                        database.trackDao().updateFolderName(folderName, track.mediaStoreId);
                    }
                }
            }
        } catch (Exception ex) {
            // Any failure while loading or inserting abandons everything. No folders are posted,
            // including those already built.
            return Unit.INSTANCE;
        }

        // If context exists and fragment is added
        if (this.fragment.getActivity() != null && this.fragment.isAdded()) {
            // Run on UI thread
            this.fragment.requireActivity().runOnUiThread(new ShowFoldersRunnable(
                    this.fragment,
                    folders
            ));
        }

        return Unit.INSTANCE;
    }
}
