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

import app.actions.MultiActionClickListener2;
import app.adapter.PlaylistAdapter;
import config.AdConfig;
import app.callbacks.PlaylistResultCallback;
import app.callbacks.PlaylistOptionsCallback;
import app.model.CoverUpdatedEvent;
import app.model.Playlist;
import app.model.ThemeColor;
import app.music.support.MediaUtils;
import app.music.support.PrefsStore;
import util.CloseUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists playlists from the local database, with options to rename, delete or change a cover, and
 * an ad frame when the list is empty.
 */
public final class PlaylistsFragment extends BaseThemedFragment implements PlaylistOptionsCallback {
    public static final int DEFAULT_FLAGS = 0;
    public PlaylistAdapter adapter;

    public Playlist selectedPlaylist;
    /**
     * -1 means no playlist has been chosen through the options sheet.
     */
    public int selectedPosition = -1;
    /**
     * Views by id, filled by findCachedViewById and cleared along with the view.
     */
    public Map<Integer, View> viewCache20;

    /**
     * Registered at field initialisation because registerForActivityResult must be called before
     * the fragment is created. Results go to PlaylistResultCallback.
     */
    public final ActivityResultLauncher<Intent> imagePickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new PlaylistResultCallback(this));

    public PlaylistsFragment() {
        super();
        this.viewCache20 = new LinkedHashMap();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_playlists, container, false);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the destroyed hierarchy. Clearing stops findCachedViewById
        // from returning them after the view is recreated.
        this.viewCache20.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Each new view triggers a fresh load.
        loadPlaylists();
    }


    @Override
    public void onOptionsClick(Playlist playlist, int i, View view) {
        // Kept for the delete, rename and cover actions, which run after the sheet is shown.
        this.selectedPlaylist = playlist;
        this.selectedPosition = i;
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireActivity());
        bottomSheetDialog.setDismissWithAnimation(true);

        View inflate = requireActivity().getLayoutInflater().inflate(R.layout.playlist_options, (ViewGroup) null);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.delete_icon);
        ImageView imageView2 = (ImageView) inflate.findViewById(R.id.rename_icon);
        ImageView imageView3 = (ImageView) inflate.findViewById(R.id.change_cover_icon);
        TextView textView = (TextView) inflate.findViewById(R.id.playlist_title);
        TextView textView2 = (TextView) inflate.findViewById(R.id.rename);
        TextView textView3 = (TextView) inflate.findViewById(R.id.delete);
        TextView textView4 = (TextView) inflate.findViewById(R.id.change_cover);
        View findViewById = inflate.findViewById(R.id.playlist_options_bg);

        // Night mode here comes from getSaveValues, not from a direct read of the preference file.
        if (getSaveValues().isNightMode()) {
            findViewById.setBackgroundColor(-16777216);
            FragmentActivity activity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(imageView, "deleteIcon");
            imageView.setColorFilter(ContextCompat.getColor(activity, R.color.white));
            FragmentActivity activity2 = requireActivity();
            Intrinsics.checkNotNullExpressionValue(imageView2, "renameIcon");
            imageView2.setColorFilter(ContextCompat.getColor(activity2, R.color.white));
            FragmentActivity activity3 = requireActivity();
            Intrinsics.checkNotNullExpressionValue(imageView3, "changeCoverIcon");
            imageView3.setColorFilter(ContextCompat.getColor(activity3, R.color.white));
        }
        // The delete listener gets the row view and position as well as the playlist.
        textView3.setOnClickListener(new DeleteSongClickListener(bottomSheetDialog, this, playlist, view, i));

        textView2.setOnClickListener(new PlaylistAddClickListener(bottomSheetDialog, this, playlist));
        textView4.setOnClickListener(new ImageEditClickListener(bottomSheetDialog, this));

        textView.setText(playlist.title);
        bottomSheetDialog.setContentView(inflate);
        bottomSheetDialog.show();
    }

    /**
     * Cover updates are delivered on the main thread, where loadPlaylists needs to touch views
     * before moving work off it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void playlistsUpdated(CoverUpdatedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        loadPlaylists();
    }

    @Override
    public void refreshViews() {
        // Until the first load finishes the adapter is null, and only the button background is
        // refreshed.
        RecyclerView.Adapter adapter1 = this.adapter;
        if (adapter1 != null) {
            if (adapter1 != null) {
                adapter1.notifyDataSetChanged();
            }
        }
        ((AppCompatImageView) findCachedViewById(R.id.create_new_playlist)).setBackgroundResource(((ThemeColor) CloseUtils.getThemeColors().get(getSaveValues().getAppTheme())).getBackgroundRes());
    }


    /**
     * Returns the cached view for this id, else looks it up under the current view and caches it.
     * Returns null when there is no view or no such id. Misses are not cached, so a later call
     * looks again.
     */
    public View findCachedViewById(int i) {
        Map map = this.viewCache20;
        View view = (View) map.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            if (view != null) {
                map.put(Integer.valueOf(i), view);
            } else {
                return null;
            }
        }
        return view;
    }

    /**
     * Builds a rounded background in the current theme's fragment colour and loads a native ad
     * into the frame.
     */
    public final void setupNativeAd() {
        boolean adEnabled = AdConfig.playlistNativeAdEnabled;
        LinearLayout linearLayout = (LinearLayout) findCachedViewById(R.id.frame);

        String string = getString(R.string.admob_native_hidden_folder);


        FragmentActivity requireActivity = requireActivity();

        GradientDrawable gradientDrawable = new GradientDrawable();
        // Shape 0 is GradientDrawable.RECTANGLE; the corner radius is in pixels.
        gradientDrawable.setShape(0);
        gradientDrawable.setCornerRadius(15.0f);
        Resources resources = requireActivity.getResources();
        List themeColors = CloseUtils.getThemeColors();
        // The theme index from PrefsStore selects an entry in the theme list; an index past its
        // end throws IndexOutOfBoundsException.
        gradientDrawable.setColor(resources.getColor(((ThemeColor) themeColors.get(new PrefsStore(requireActivity).getAppTheme())).getFragmentBg()));


        loadNativeAd(adEnabled, linearLayout, string, true, gradientDrawable, getSaveValues().isNightMode());

    }

    /**
     * Must run on the main thread while the view exists, since it touches views before and after
     * starting the background load.
     */
    public final void loadPlaylists() {
        ((AppCompatImageView) findCachedViewById(R.id.create_new_playlist)).setBackgroundResource(((ThemeColor) CloseUtils.getThemeColors().get(getSaveValues().getAppTheme())).getBackgroundRes());


        // Database work runs off the main thread; results come back through
        // PlaylistsUpdateRunnable.
        MediaUtils.runOffMainThread(new LoadPlaylistsLambda());


        ((AppCompatImageView) findCachedViewById(R.id.create_new_playlist)).setOnClickListener(new MultiActionClickListener2(this, 3));


    }

    /**
     * Reads all playlists, fills each track count, applies the stored sort mode and posts the
     * result to the UI thread.
     */
    private final class LoadPlaylistsLambda extends Lambda implements Function0 {
        public LoadPlaylistsLambda() {
            super(0);
        }

        @Override
        public Object invoke() {
            // requireContext throws if the fragment detached before this ran.
            Context context = requireContext();

            // Lazy shared database setup; the second check inside the lock keeps a waiting thread
            // from building a second instance.
            if (SRDatabase.database == null) {
                synchronized (Reflection.getOrCreateKotlinClass(SRDatabase.class)) {
                    if (SRDatabase.database == null) {
                        SRDatabase database;
                        RoomDatabase.Builder<SRDatabase> databaseBuilder = Room.databaseBuilder(context.getApplicationContext(), SRDatabase.class, "sr_songs.db");
                        databaseBuilder.setQueryExecutor(Executors.newSingleThreadExecutor());
                        SRDatabase.Companion.DatabaseCreateCallback callback = new SRDatabase.Companion.DatabaseCreateCallback(context);
                        if (callback == null) {
                            callback = new SRDatabase.Companion.DatabaseCreateCallback(context);
                        }
                        databaseBuilder.addCallback(callback);
                        database = (SRDatabase) databaseBuilder.build();
                        SRDatabase.database = database;
                    }
                }
            }
            SRDatabase database = SRDatabase.database;
            Intrinsics.checkNotNull(database);
            ArrayList<Playlist> all = (ArrayList<Playlist>) database.genreDao().getAll();
            PlaylistsFragment fragment = PlaylistsFragment.this;
            // One track-count query per playlist, with the context taken when the load began, so a
            // detach during the loop does not throw here.
            for (Playlist row : all) {
                Context context2 = context;
                if (SRDatabase.database == null) {
                    synchronized (Reflection.getOrCreateKotlinClass(SRDatabase.class)) {
                        if (SRDatabase.database == null) {
                            SRDatabase database2;
                            RoomDatabase.Builder<SRDatabase> databaseBuilder2 = Room.databaseBuilder(context2.getApplicationContext(), SRDatabase.class, "sr_songs.db");
                            databaseBuilder2.setQueryExecutor(Executors.newSingleThreadExecutor());
                            SRDatabase.Companion.DatabaseCreateCallback callback2 = new SRDatabase.Companion.DatabaseCreateCallback(context2);
                            if (callback2 == null) {
                                callback2 = new SRDatabase.Companion.DatabaseCreateCallback(context2);
                            }
                            databaseBuilder2.addCallback(callback2);
                            database2 = (SRDatabase) databaseBuilder2.build();
                            SRDatabase.database = database2;
                        }
                    }
                }
                SRDatabase database2 = SRDatabase.database;
                Intrinsics.checkNotNull(database2);
                row.setTrackCount(database2.recentDao().getTrackCount(row.getId()));
            }
            // Read from "playlist_sorting", default 1 when unset, and set before the list is
            // passed on below. The field is static, so it applies to every Playlist.
            Playlist.sortMode = context.getSharedPreferences("Prefs", 0).getInt("playlist_sorting", 1);
            CollectionsKt.sort(all);
            // Only the UI post is guarded; if the fragment has detached, the result is dropped.
            if (PlaylistsFragment.this.getContext() != null && PlaylistsFragment.this.isAdded()) {
                FragmentActivity activity = PlaylistsFragment.this.requireActivity();
                activity.runOnUiThread(new PlaylistsUpdateRunnable(all, PlaylistsFragment.this));
            }
            return Unit.INSTANCE;
        }
    }

    @Override
    public void clearViewCache() {
        viewCache20.clear();  // Clear the cache
    }
}
