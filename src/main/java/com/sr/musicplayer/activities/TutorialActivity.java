/*
 * Shows the tutorial screen. onCreate inflates the layout, wires an optional toolbar image to
 * ActivityClickListener and loads the top banner with AdConfig.adsEnabled. It then sets the title,
 * colors the four SRTextViews with the settings' text color and picks the tutorial images
 * according to night mode.
 */
package com.sr.musicplayer.activities;

import config.AdConfig;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.srviews.SRTextView;

import java.util.LinkedHashMap;
import java.util.Map;

import ui.handlers.ActivityClickListener;
import ui.handlers.BaseSettingsActivity;

public final class TutorialActivity extends BaseSettingsActivity {
    /**
     * Views already found, keyed by resource id; _$_findCachedViewById fills it on demand for
     * every widget onCreate touches.
     */
    public Map<Integer, View> cachedViews;

    public TutorialActivity() {
        super();
        cachedViews = new LinkedHashMap<>();
    }

    /**
     * Checks the cache first and falls back to the delegate's findViewById. Only found views are
     * cached, so an id the layout lacks means a fresh lookup and a null return on each call.
     */
    @Override
    public View _$_findCachedViewById(int i) {
        Map<Integer, View> map = cachedViews;
        View view = map.get(i);
        if (view == null) {
            view = getDelegate().findViewById(i);
            if (view != null) {
                map.put(i, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_tutorial);
        // Only the toolbar image is checked for null. The later casts to LinearLayout, TextView,
        // SRTextView and ImageView have no check and need those ids to be present in
        // activity_tutorial.
        if (_$_findCachedViewById(R.id.toolbar_image) != null) {
            ((ImageView) _$_findCachedViewById(R.id.toolbar_image)).setOnClickListener(new ActivityClickListener(this, 2));
        }
        // The banner container is the cached view for R.id.banner. It is passed with
        // AdConfig.adsEnabled and the top-of-screen ad unit string.
        loadBanner(AdConfig.adsEnabled, (LinearLayout) _$_findCachedViewById(R.id.banner),
                getResources().getString(R.string.admob_banner_top_of_screen));
        ((TextView) _$_findCachedViewById(R.id.toolbar_title)).setText(getResources().getString(R.string.tutorials));
        ((SRTextView) _$_findCachedViewById(R.id.text1)).setTextColor(getSettings().getTextColor());
        ((SRTextView) _$_findCachedViewById(R.id.text2)).setTextColor(getSettings().getTextColor());
        ((SRTextView) _$_findCachedViewById(R.id.text3)).setTextColor(getSettings().getTextColor());
        ((SRTextView) _$_findCachedViewById(R.id.text4)).setTextColor(getSettings().getTextColor());
        // Dark theme uses the dark variants of the tutorial images
        if (getSettings().isNightMode()) {
            ((ImageView) _$_findCachedViewById(R.id.t_1)).setImageResource(R.drawable.t_1_dark);
            ((ImageView) _$_findCachedViewById(R.id.t_2)).setImageResource(R.drawable.t_2);
            ((ImageView) _$_findCachedViewById(R.id.t_3)).setImageResource(R.drawable.t_3_dark);
            ((ImageView) _$_findCachedViewById(R.id.t_4)).setImageResource(R.drawable.t_4_dark);
        } else {
            ((ImageView) _$_findCachedViewById(R.id.t_1)).setImageResource(R.drawable.t_1);
            ((ImageView) _$_findCachedViewById(R.id.t_2)).setImageResource(R.drawable.t_2);
            ((ImageView) _$_findCachedViewById(R.id.t_3)).setImageResource(R.drawable.t_3);
            ((ImageView) _$_findCachedViewById(R.id.t_4)).setImageResource(R.drawable.t_4);
        }
    }
}
