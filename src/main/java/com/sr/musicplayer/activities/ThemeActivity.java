/*
 * Shows the themes screen. onCreate inflates the theme layout and sets the toolbar title to the
 * themes string. When the layout has a toolbar image, it gets an ActionClickListener built with
 * this activity and 2. Views come from a cache keyed by resource id.
 */
package com.sr.musicplayer.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.musicplayer.mp3player.music.player.tet.R;

import java.util.LinkedHashMap;
import java.util.Map;

import ui.handlers.ActionClickListener;
import ui.handlers.BaseSettingsActivity;

public final class ThemeActivity extends BaseSettingsActivity {
    public Map<Integer, View> cachedViews;

    public ThemeActivity() {
        super();
        cachedViews = new LinkedHashMap<>();
    }

    /**
     * Returns the cached view, or asks the delegate and caches what it finds. A null result is not
     * stored, so a missing id is searched again each time.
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
        setContentView(R.layout.activity_theme);
        if (_$_findCachedViewById(R.id.toolbar_image) != null) {
            ((ImageView) _$_findCachedViewById(R.id.toolbar_image)).setOnClickListener(new ActionClickListener(this, 2));
        }
        ((TextView) _$_findCachedViewById(R.id.toolbar_title)).setText(getResources().getString(R.string.themes));
    }
}
