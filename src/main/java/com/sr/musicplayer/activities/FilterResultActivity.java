/*
 * Lists the tracks from the last audio scan and lets the user play or manage them. onCreate sets
 * the static Track.sortMode to 1, sorts ScanAudioActivity.scannedTracks in place and hands that
 * same list to a TrackListAdapter. Tapping a row saves a one-track list through InitDbAndSaveTask
 * off the main thread, passing a FilterResultPlayAction for that track. The option arrow opens
 * SongMenus with a delete callback that removes the track from the adapter by path. Back presses
 * go through the interstitial manager with BackAction.
 */
package com.sr.musicplayer.activities;

import app.model.Track;

import config.AdConfig;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.musicplayer.mp3player.music.player.tet.R;

import app.music.support.MediaUtils;
import app.music.support.InitDbAndSaveTask;

import app.actions.SongMenus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ui.handlers.ActivityClickListener;
import ui.handlers.BaseSettingsActivity;

import app.adapter.TrackListAdapter;

import app.ads.InterstitialManager;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import app.listeners.TrackActionListener;

import app.navigation.BackAction;

public final class FilterResultActivity extends BaseSettingsActivity implements TrackActionListener {

    /**
     * Assigned at the end of onCreate. The delete callback throws if it runs before then.
     */
    public TrackListAdapter adapter;

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Caches each view lookup by id. A null result is not stored, so a later call looks it up
     * again.
     */
    @Override
    public View findCachedView(int viewId) {
        Map<Integer, View> cache = viewCache;
        View view = cache.get(viewId);
        if (view == null) {
            view = getDelegate().findViewById(viewId);
            if (view != null) {
                cache.put(viewId, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    /**
     * Opens the track's option menu. The callback reads the adapter field when it runs, not when
     * the menu opens.
     */
    public void onItemAction(Track track, int i, View view) {
        final FilterResultActivity filterResultActivity = this;
        final class DeleteTrackAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                TrackListAdapter trackAdapter = FilterResultActivity.this.adapter;
                if (trackAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                // Removes rows by file path, not by list position.
                trackAdapter.removeTrackByPath(track.path);
                Toast.makeText(filterResultActivity, filterResultActivity.getResources().getString(R.string.track_delete_successfully), Toast.LENGTH_LONG).show();
                return Unit.INSTANCE;
            }

            public DeleteTrackAction() {
                super(0);
            }
        }
        SongMenus.Companion.showTrackOptions(filterResultActivity, track, false, new DeleteTrackAction());
    }

    @Override
    public void onBackPressed() {
        // Every back press goes through the interstitial manager, gated by
        // AdConfig.filterInterstitialEnabled, with BackAction handed over for after the ad.
        InterstitialManager.getInstance().show(this, AdConfig.filterInterstitialEnabled, new BackAction(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_filter);

        // The toolbar icon gets a click listener only when the layout has one.
        if (findCachedView(R.id.toolbar_image) != null) {
            ((ImageView) findCachedView(R.id.toolbar_image)).setOnClickListener(new ActivityClickListener(this, 0));
        }

        ((TextView) findCachedView(R.id.toolbar_title)).setText(getResources().getString(R.string.scan_audio_result));

        loadBanner(AdConfig.showBannerAd, (LinearLayout) findCachedView(R.id.banner), getResources().getString(R.string.admob_banner_top_of_screen));

        // Loading the interstitial ad
        InterstitialManager.getInstance().preload(this, AdConfig.filterInterstitialEnabled, getResources().getString(R.string.admob_interstitial_theme_change_and_plyer_theme_change), "key", 0L);

        RecyclerView recycler = (RecyclerView) findCachedView(R.id.filter_result_list);
        recycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // sortMode is static, so the value 1 is set before the sort below and stays set for any
        // other code that reads it.
        Track.sortMode = 1;
        ArrayList list = ScanAudioActivity.scannedTracks;

        // Sorts the shared scannedTracks list itself, so ScanAudioActivity sees the new order as
        // well.
        java.util.Collections.sort(list);
        final class TrackSelectAction extends Lambda implements Function1 {
            @Override
            public Object invoke(Object it) {
                Intrinsics.checkNotNullParameter(it, "it");
                Track track = (Track) it;
                // Only the tapped track goes into the list that InitDbAndSaveTask saves.
                ArrayList arrayList = new ArrayList();
                arrayList.add(it);

                FilterResultActivity activity = FilterResultActivity.this;
                FilterResultPlayAction action = new FilterResultPlayAction(activity, track);
                Intrinsics.checkNotNullParameter(activity, "context");
                MediaUtils.runOffMainThread(new InitDbAndSaveTask(activity, arrayList, action));
                return Unit.INSTANCE;
            }

            public TrackSelectAction() {
                super(1);
            }
        }
        // The activity is passed as the TrackActionListener, so arrow taps come back through
        // onArrowClick.
        TrackListAdapter adapter = new TrackListAdapter(this, list, true, 6, new TrackSelectAction(), this);
        ((RecyclerView) findCachedView(R.id.filter_result_list)).setAdapter(adapter);
        this.adapter = adapter;
    }

    // TrackListAdapter reports the option-icon tap through TrackActionListener.
    @Override
    public void onArrowClick(Track track, int position, View itemView) {
        onItemAction(track, position, itemView);
    }
}
