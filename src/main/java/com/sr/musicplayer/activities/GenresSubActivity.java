/*
 * Shows the tracks of one genre that arrives as a JSON string extra, with a placeholder when the
 * genre has no tracks. A track tap hands the genre's whole list and a GenresPlayAction to
 * InitDbAndSaveTask, which runs off the main thread. The options icon opens the track menu, whose
 * callback drops the track from the adapter and shows a toast. View lookups go through
 * findCachedView, which memoizes results in cachedViews.
 */
package com.sr.musicplayer.activities;

import config.AdConfig;

import app.adapter.TrackListAdapter;
import app.actions.SongMenus;
import app.model.Genre;
import app.model.Track;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import app.music.support.MediaUtils;
import app.music.support.PlayQueueUtils;

import kotlin.Unit;

import com.google.gson.Gson;
import com.musicplayer.mp3player.music.player.tet.R;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import app.listeners.TrackActionListener;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ui.handlers.ScanOrPurchaseClickListener;
import ui.handlers.BaseSettingsActivity;

public final class GenresSubActivity extends BaseSettingsActivity implements TrackActionListener {
    /**
     * Maps view ids to views and is filled lazily by findCachedView; nothing in this class removes
     * entries, so each view that is found is looked up through the delegate only once.
     */
    public Map<Integer, View> cachedViews= new LinkedHashMap();

    public TrackListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_genres_sub);
        // findCachedView returns null when the layout lacks an id, so the toolbar icon is
        // optional; the other views below are cast and used without a check.
        if (findCachedView(R.id.toolbar_image) != null) {
            ((ImageView) findCachedView(R.id.toolbar_image)).setOnClickListener(new ScanOrPurchaseClickListener(this, 0));
        }
        loadBanner(AdConfig.bannerAdEnabled, (LinearLayout) findCachedView(R.id.banner), getResources().getString(R.string.admob_banner_top_of_screen));
        // The Type from GenreTypeToken tells fromJson what to build from the string extra.
        Type genreType = new GenreTypeToken().getType();
        Gson gson = new Gson();
        // The extra must be present and hold one serialized Genre. Gson returns null for a null
        // string, and genre is dereferenced on the next line.
        final Genre genre = gson.fromJson(getIntent().getStringExtra("genres"), genreType);
        ((TextView) findCachedView(R.id.toolbar_title)).setText(genre.title);
        // Both branches set visibility explicitly, so the placeholder state is decided once, here,
        // from the list as it arrived.
        if (genre.songList.isEmpty()) {
            ((TextView) findCachedView(R.id.tracks_placeholder)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) findCachedView(R.id.tracks_placeholder)).setVisibility(View.GONE);
        }
        ((RecyclerView) findCachedView(R.id.genres_list)).setLayoutManager(
                new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = (new TrackListAdapter(
                this,
                genre.songList,
                true,
                7,
                new Function1() {

                    // Item-click callback: it always sends genre.songList, captured when the
                    // screen was built, and the tapped item travels inside GenresPlayAction.
                    public Object invoke(Object item) {

                        Context ctx = GenresSubActivity.this.getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(ctx, "applicationContext");
                        Function0 action = new GenresPlayAction(GenresSubActivity.this, item);
                        // The task is queued off the main thread so the tap returns at once; what
                        // it does with the list, and when it runs the action, is up to
                        // InitDbAndSaveTask.
                        MediaUtils.runOffMainThread(
                                new app.music.support.InitDbAndSaveTask(ctx, genre.songList, action)
                        );
                        // Kotlin's Function1 needs a return value; Unit.INSTANCE stands for none.
                        return Unit.INSTANCE;
                    }
                },
                this));
        ((RecyclerView) this.findCachedView(R.id.genres_list)).setAdapter(adapter);
    }
    @Override
    public View findCachedView(int i) {
        // Nulls are never stored, so an id absent from the layout is searched again through the
        // AppCompat delegate on every call.
        View view = this.cachedViews.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = getDelegate().findViewById(i);
        if (findViewById == null) {
            return null;
        }
        this.cachedViews.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
    /**
     * Opens the track options menu; its callback drops the track from the adapter and shows the
     * track_delete_successfully message as a long toast.
     */
    public void onTrackMore(Track track, int position, View v) {

        SongMenus.Companion.showTrackOptions(this, track, false,
        new Function0() {

            public Object invoke() {

                // The track is matched by its path, not by the position given to onTrackMore.
                adapter.removeTrackByPath(track.path);
                Toast.makeText(
                        GenresSubActivity.this,
                        getResources().getString(R.string.track_delete_successfully),
                        Toast.LENGTH_LONG).show();
                return Unit.INSTANCE;
            }
        });
    }

    // TrackListAdapter reports the option-icon tap through TrackActionListener.
    @Override
    public void onArrowClick(Track track, int position, View itemView) {
        onTrackMore(track, position, itemView);
    }
}
