/*
 * Shows the user's playlists from the Room database, plus a bottom sheet of options for each one.
 * onViewCreated and every CoverUpdatedEvent call loadPlaylists, which styles the create button and
 * runs LoadPlaylistsLambda off the main thread. That lambda gets or builds the shared SRDatabase,
 * loads the playlists with their track counts, sorts them and posts PlaylistsUpdateRunnable to the
 * UI thread to fill the list. onOptionsClick stores selectedPlaylist and selectedPosition before
 * its sheet opens, for other classes to read later. Views are found through findCachedViewById,
 * whose cache is emptied when the view is destroyed.
 */
package app.library;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.collections.CollectionsKt;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.core.content.ContextCompat;
import androidx.activity.result.contract.ActivityResultContracts;
import org.greenrobot.eventbus.Subscribe;


import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.db.SRDatabase;

import app.actions.TargetActionClickListener;
import app.adapter.PlaylistAdapter;
import config.AdConfig;
import app.callbacks.PlaylistResultCallback;
import app.callbacks.PlaylistOptionsCallback;
import app.model.CoverUpdatedEvent;
import app.model.Playlist;
import app.model.ThemeColor;
import app.music.support.MediaUtils;
import app.music.support.PrefsStore;
import util.AppThemes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.ThreadMode;

public final class PlaylistsFragment extends BaseThemedFragment implements PlaylistOptionsCallback {
    /**
     * Set by PlaylistsUpdateRunnable; null until the first load has posted its result, which
     * refreshViews allows for.
     */
    public PlaylistAdapter adapter;

    public Playlist selectedPlaylist;
    /**
     * -1 until the first options click.
     */
    public int selectedPosition = -1;
    /**
     * Maps a view id to its view for findCachedViewById. It must hold views of the current view
     * hierarchy only, so it is cleared when that hierarchy goes away.
     */
    public Map<Integer, View> viewCache;

    /**
     * Registered in a field initializer, so during construction, before the fragment is created,
     * as the Activity Result API requires. Results go to PlaylistResultCallback.
     */
    public final ActivityResultLauncher<Intent> imagePickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new PlaylistResultCallback(this));

    public PlaylistsFragment() {
        super();
        this.viewCache = new LinkedHashMap();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = inflater.inflate(R.layout.fragment_playlists, container, false);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, a later view would get cached views from the destroyed hierarchy.
        this.viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Loading starts only here because loadPlaylists looks up the create button under getView,
        // which is null before this point.
        loadPlaylists();
    }


    @Override
    public void onOptionsClick(Playlist playlist, int position, View view) {
        // Stored before the sheet is shown, so code run from its options, such as
        // SaveSelectedPlaylistLambda, finds this playlist.
        this.selectedPlaylist = playlist;
        this.selectedPosition = position;
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireActivity());
        bottomSheetDialog.setDismissWithAnimation(true);

        View inflate = requireActivity().getLayoutInflater().inflate(R.layout.playlist_options, null);
        ImageView deleteIcon = (ImageView) inflate.findViewById(R.id.delete_icon);
        ImageView renameIcon = (ImageView) inflate.findViewById(R.id.rename_icon);
        ImageView changeCoverIcon = (ImageView) inflate.findViewById(R.id.change_cover_icon);
        TextView titleView = (TextView) inflate.findViewById(R.id.playlist_title);
        TextView renameView = (TextView) inflate.findViewById(R.id.rename);
        TextView deleteView = (TextView) inflate.findViewById(R.id.delete);
        TextView changeCoverView = (TextView) inflate.findViewById(R.id.change_cover);
        View background = inflate.findViewById(R.id.playlist_options_bg);

        // In light mode the layout's own colours stay; only night mode blackens the background and
        // whitens the three icons.
        if (getSaveValues().isNightMode()) {
            background.setBackgroundColor(Color.BLACK);
            FragmentActivity activity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(deleteIcon, "deleteIcon");
            deleteIcon.setColorFilter(ContextCompat.getColor(activity, R.color.white));
            Intrinsics.checkNotNullExpressionValue(renameIcon, "renameIcon");
            renameIcon.setColorFilter(ContextCompat.getColor(activity, R.color.white));
            Intrinsics.checkNotNullExpressionValue(changeCoverIcon, "changeCoverIcon");
            changeCoverIcon.setColorFilter(ContextCompat.getColor(activity, R.color.white));
        }
        // Delete also gets the row view and position, unlike rename and change cover.
        deleteView.setOnClickListener(new AskDeletePlaylistClickListener(bottomSheetDialog, this, playlist, view, position));

        renameView.setOnClickListener(new PlaylistRenameClickListener(bottomSheetDialog, this, playlist));
        changeCoverView.setOnClickListener(new ImageEditClickListener(bottomSheetDialog, this));

        titleView.setText(playlist.title);
        bottomSheetDialog.setContentView(inflate);
        bottomSheetDialog.show();
    }

    /**
     * EventBus delivers this on the main thread, which loadPlaylists needs because it touches
     * views before starting the load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void playlistsUpdated(CoverUpdatedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        loadPlaylists();
    }

    @Override
    public void refreshViews() {
        // Null before the first load finishes, so only an existing adapter is told to redraw.
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        ((AppCompatImageView) findCachedViewById(R.id.create_new_playlist)).setBackgroundResource(AppThemes.getThemeColors().get(getSaveValues().getAppTheme()).getBackgroundRes());
    }


    /**
     * Returns the cached view for an id; otherwise it looks the id up under getView and caches the
     * view when found. It returns null, caching nothing, when there is no view yet or no such id.
     * Callers here cast and dereference the result, so a null would throw. For example, the first
     * lookup of R.id.frame searches the hierarchy and later ones hit the map.
     */
    public View findCachedViewById(int id) {
        Map map = this.viewCache;
        View view = (View) map.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            if (view != null) {
                map.put(Integer.valueOf(id), view);
            } else {
                return null;
            }
        }
        return view;
    }

    /**
     * Styles and requests the native ad in the frame that is shown for an empty list. The
     * background is a rounded rectangle filled with the current theme's fragment background
     * colour. loadNativeAd from the base class receives it together with the enable flag, the
     * frame, the ad unit id and the night mode setting.
     */
    public final void setupNativeAd() {
        boolean adEnabled = AdConfig.playlistNativeAdEnabled;
        LinearLayout frame = (LinearLayout) findCachedViewById(R.id.frame);

        String adUnitId = getString(R.string.admob_native_hidden_folder);


        FragmentActivity activity = requireActivity();

        GradientDrawable gradientDrawable = new GradientDrawable();
        // The corner radius is in pixels.
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(15.0f);
        Resources resources = activity.getResources();
        List themeColors = AppThemes.getThemeColors();
        // The stored app theme index selects a ThemeColor; an index outside the theme list makes
        // get throw IndexOutOfBoundsException.
        gradientDrawable.setColor(resources.getColor(((ThemeColor) themeColors.get(new PrefsStore(activity).getAppTheme())).getFragmentBg()));


        loadNativeAd(adEnabled, frame, adUnitId, true, gradientDrawable, getSaveValues().isNightMode());

    }

    /**
     * Must run while the view exists, since both findCachedViewById results are cast and used
     * directly.
     */
    public final void loadPlaylists() {
        ((AppCompatImageView) findCachedViewById(R.id.create_new_playlist)).setBackgroundResource(AppThemes.getThemeColors().get(getSaveValues().getAppTheme()).getBackgroundRes());


        // The Room queries run in LoadPlaylistsLambda, away from the main thread; the click
        // listener below is set after the load is started.
        MediaUtils.runOffMainThread(new LoadPlaylistsLambda());


        ((AppCompatImageView) findCachedViewById(R.id.create_new_playlist)).setOnClickListener(new TargetActionClickListener(this, 3));


    }

    /**
     * An inner class, so it reaches the fragment through PlaylistsFragment.this.
     */
    private final class LoadPlaylistsLambda extends Lambda implements Function0 {
        public LoadPlaylistsLambda() {
            super(0);
        }

        @Override
        public Object invoke() {
            // Taken once at the start; requireContext throws if the fragment is already detached
            // when the task begins.
            Context context = requireContext();

            // Double-checked creation of the shared database, locked on the SRDatabase Kotlin
            // class. The file "sr_songs.db" is opened with a single-thread query executor and the
            // create callback, and the instance is stored for every later caller.
            if (SRDatabase.database == null) {
                synchronized (Reflection.getOrCreateKotlinClass(SRDatabase.class)) {
                    if (SRDatabase.database == null) {
                        SRDatabase database;
                        RoomDatabase.Builder<SRDatabase> databaseBuilder = Room.databaseBuilder(context.getApplicationContext(), SRDatabase.class, "sr_songs.db");
                        databaseBuilder.setQueryExecutor(Executors.newSingleThreadExecutor());
                        SRDatabase.Companion.DatabaseCreateCallback callback = new SRDatabase.Companion.DatabaseCreateCallback(context);
                        databaseBuilder.addCallback(callback);
                        database = databaseBuilder.build();
                        SRDatabase.database = database;
                    }
                }
            }
            SRDatabase database = SRDatabase.database;
            Intrinsics.checkNotNull(database);
            // The cast throws ClassCastException unless getAll returns an ArrayList at run time.
            ArrayList<Playlist> playlists = (ArrayList<Playlist>) database.playlistDao().getAll();
            PlaylistsFragment fragment = PlaylistsFragment.this;
            // One track-count query per playlist, with the context taken when the load began, so a
            // detach during the loop does not throw here.
            for (Playlist playlist : playlists) {
                // Same locked check as above, run for each playlist before its count query.
                if (SRDatabase.database == null) {
                    synchronized (Reflection.getOrCreateKotlinClass(SRDatabase.class)) {
                        if (SRDatabase.database == null) {
                            SRDatabase database2;
                            RoomDatabase.Builder<SRDatabase> databaseBuilder2 = Room.databaseBuilder(context.getApplicationContext(), SRDatabase.class, "sr_songs.db");
                            databaseBuilder2.setQueryExecutor(Executors.newSingleThreadExecutor());
                            SRDatabase.Companion.DatabaseCreateCallback callback2 = new SRDatabase.Companion.DatabaseCreateCallback(context);
                            databaseBuilder2.addCallback(callback2);
                            database2 = databaseBuilder2.build();
                            SRDatabase.database = database2;
                        }
                    }
                }
                SRDatabase database2 = SRDatabase.database;
                Intrinsics.checkNotNull(database2);
                // Each playlist's count comes from the tracks stored under its id.
                playlist.setTrackCount(database2.trackDao().count(playlist.getId()));
            }
            // Playlist.sortMode is a static field set just before the sort; with no stored
            // "playlist_sorting" value it is 1.
            Playlist.sortMode = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE).getInt("playlist_sorting", 1);
            // Sorts the list in place by Playlist's own ordering.
            CollectionsKt.sort(playlists);
            // A result that is ready after the fragment has left is dropped instead of posted.
            if (PlaylistsFragment.this.getContext() != null && PlaylistsFragment.this.isAdded()) {
                FragmentActivity activity = PlaylistsFragment.this.requireActivity();
                activity.runOnUiThread(new PlaylistsUpdateRunnable(playlists, PlaylistsFragment.this));
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Empties the same cache that onDestroyView clears.
     */
    @Override
    public void clearViewCache() {
        viewCache.clear();  // Clear the cache
    }
}
