/*
 * Shows the widgets help screen. onCreate inflates its layout, wires an optional toolbar image to
 * a FinishActivityClickListener, sets the title and colors three text views with the settings'
 * text color. It loads the top banner with AdConfig.adsEnabled last.
 */
package com.sr.musicplayer.activities;

import config.AdConfig;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.musicplayer.mp3player.music.player.tet.R;

import java.util.LinkedHashMap;
import java.util.Map;

import ui.handlers.BaseSettingsActivity;
import ui.handlers.FinishActivityClickListener;

public final class WidgetActivity extends BaseSettingsActivity {
    /**
     * Views found so far, keyed by resource id.
     */
    public Map<Integer, View> cachedViews;

    public WidgetActivity() {
        super();
        cachedViews = new LinkedHashMap<>();
    }

    /**
     * Checks the cache before calling findViewById on the delegate. Lookups that find nothing are
     * not cached and return null.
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
        setContentView(R.layout.activity_widget);
        // Only this lookup allows a missing view; the text view and banner casts below expect
        // their ids to exist in activity_widget.
        if (_$_findCachedViewById(R.id.toolbar_image) != null) {
            ((ImageView) _$_findCachedViewById(R.id.toolbar_image)).setOnClickListener(new FinishActivityClickListener(this));
        }
        ((TextView) _$_findCachedViewById(R.id.toolbar_title)).setText(getResources().getString(R.string.widgets));
        ((TextView) _$_findCachedViewById(R.id.text1)).setTextColor(getSettings().getTextColor());
        ((TextView) _$_findCachedViewById(R.id.text2)).setTextColor(getSettings().getTextColor());
        ((TextView) _$_findCachedViewById(R.id.text3)).setTextColor(getSettings().getTextColor());
        // Loaded after the title and text colors are set. The container is the cached view for
        // R.id.banner.
        loadBanner(AdConfig.adsEnabled, (LinearLayout) _$_findCachedViewById(R.id.banner),
                getResources().getString(R.string.admob_banner_top_of_screen));
    }
}
