/*
 * Lets the user page through the player themes and pick one. The pager's adapter builds a fresh
 * PlayerPreviewFragment for each page, passing the page index as "POSITION". The page count is the
 * size of PlayerLayouts.getPlayerThemes(). The pager opens on the saved theme index, so that index
 * is also a page number. OK and the back arrow go to shared listeners.
 */
package com.sr.musicplayer.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.srviews.CustomViewPager;

import app.layouts.PlayerLayouts;
import app.library.PlayerPreviewFragment;
import ui.handlers.BaseSettingsActivity;
import ui.handlers.DialogClickListener;
import ui.handlers.ThemeDialogCancelListener;

/**
 * Pages through the player themes (a PlayerPreviewFragment each, argument POSITION), starting at
 * the saved one; OK saves the page as "selected_player_theme", the back arrow closes.
 */
public final class SelectPlayerThemeActivity extends BaseSettingsActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_player_theme);
        ((TextView) findCachedView(R.id.toolbar_title)).setText(getString(R.string.screens_player_theme));
        CustomViewPager pager = (CustomViewPager) findCachedView(R.id.pager);
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible preview; the other pages
        // stop at started.
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                PlayerPreviewFragment fragment = new PlayerPreviewFragment();
                Bundle args = new Bundle();
                args.putInt("POSITION", position);
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return PlayerLayouts.getPlayerThemes().size();
            }
        });
        // Set after the adapter, because the page count comes from it. ViewPager clamps an index
        // at or past getCount() to the last page, and a negative one to 0.
        pager.setCurrentItem(getPrefsStore().getSelectedPlayerTheme());
        findCachedView(R.id.ok).setOnClickListener(new DialogClickListener(this, 1));
        findCachedView(R.id.toolbar_image).setOnClickListener(new ThemeDialogCancelListener(this));
    }
}
