/*
 * Builds a feedback form with five issue rows, each with a checkbox, plus a free-text field and
 * cancel and submit actions. Text takes the preference text colour, while the submit label and the
 * checkbox tint take the current theme colour. Night mode switches the field background and makes
 * the tints white. Each action goes to a listener class from ui.handlers, most of them built with
 * this activity and an integer; findCachedView memoizes lookups in cachedViews.
 */
package com.sr.musicplayer.activities;

import config.AdConfig;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import util.AppThemes;

import com.musicplayer.mp3player.music.player.tet.R;

import java.util.LinkedHashMap;
import java.util.Map;

import ui.handlers.BaseSettingsActivity;
import ui.handlers.CheckboxOrTutorialClickListener;
import ui.handlers.FeedbackOrViewToggleClickListener;
import ui.handlers.FinishOrDismissListener;
import ui.handlers.NewFeatureCheckListener;
import ui.handlers.OptionClickListener;
import ui.handlers.PlaybackSettingClickListener;
import ui.handlers.SleepTimerListener;
import ui.handlers.SwitchClickListener;
import ui.handlers.ToggleOrDismissClickListener;

public final class NewFeatureActivity extends BaseSettingsActivity {

    /**
     * Maps view ids to views and is filled lazily by findCachedView; the colour and listener setup
     * below reuses these entries.
     */
    public Map<Integer, View> cachedViews = new LinkedHashMap();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_feature);
        ((TextView) findCachedView(R.id.toolbar_title)).setText(getResources().getString(R.string.new_feature));

        // The toolbar icon is optional in the layout; every other id below is cast and used
        // without a null check.
        if (findCachedView(R.id.toolbar_image) != null) {
            ((ImageView) findCachedView(R.id.toolbar_image)).setOnClickListener(new PlaybackSettingClickListener(this, 1));
        }
        // The banner goes into the banner container, and AdConfig.bannerAdEnabled decides whether
        // it loads.
        loadBanner(AdConfig.bannerAdEnabled, (LinearLayout) findCachedView(R.id.banner),
                getResources().getString(R.string.admob_banner_top_of_screen));

        ((TextView) findCachedView(R.id.audio_problem)).setTextColor(getPrefs().getTextColor());
        ((TextView) findCachedView(R.id.save_formate)).setTextColor(getPrefs().getTextColor());
        ((TextView) findCachedView(R.id.quality_related)).setTextColor(getPrefs().getTextColor());
        ((TextView) findCachedView(R.id.app_crash)).setTextColor(getPrefs().getTextColor());
        ((TextView) findCachedView(R.id.other_issue)).setTextColor(getPrefs().getTextColor());
        ((EditText) findCachedView(R.id.new_feature_edit_text)).setTextColor(getPrefs().getTextColor());
        ((TextView) findCachedView(R.id.submit)).setTextColor(getResources().getColor(AppThemes.getThemeColors().get(getPrefs().getAppTheme()).colorRes));
        ((TextView) findCachedView(R.id.select_type_of_feedback)).setTextColor(getPrefs().getTextColor());
        ((TextView) findCachedView(R.id.audio_problem)).setOnClickListener(new CheckboxOrTutorialClickListener(this, 0));
        ((TextView) findCachedView(R.id.save_formate)).setOnClickListener(new OptionClickListener(this,0));
        ((TextView) findCachedView(R.id.quality_related)).setOnClickListener(new ToggleOrDismissClickListener(this, 0));
        ((TextView) findCachedView(R.id.app_crash)).setOnClickListener(new SwitchClickListener(this, 1));
        ((TextView) findCachedView(R.id.other_issue)).setOnClickListener(new SleepTimerListener(this, 1));
        // Night mode is read once at creation, so the background and tints don't follow a later
        // change until the screen is rebuilt.
        if (getPrefs().isNightMode()) {
            ((EditText) findCachedView(R.id.new_feature_edit_text)).setBackgroundResource(R.drawable.new_feature_edit_text_bg_dark);
        } else {
            ((EditText) findCachedView(R.id.new_feature_edit_text)).setBackgroundResource(R.drawable.new_feature_edit_text_bg);
        }
        ((TextView) findCachedView(R.id.cancel)).setOnClickListener(new FinishOrDismissListener(this, 0));
        ((CheckBox) findCachedView(R.id.other_issue_check_box)).setOnCheckedChangeListener(new NewFeatureCheckListener(this));
        // Only other_issue_check_box got a change listener above, but all five boxes get the same
        // tint here.
        applyCheckBoxTint((CheckBox) findCachedView(R.id.other_issue_check_box));
        applyCheckBoxTint((CheckBox) findCachedView(R.id.audio_problem_checkbox));
        applyCheckBoxTint((CheckBox) findCachedView(R.id.save_formate_checkbox));
        applyCheckBoxTint((CheckBox) findCachedView(R.id.quality_related_checkbox));
        applyCheckBoxTint((CheckBox) findCachedView(R.id.app_crash_checkbox));

        ((TextView) findCachedView(R.id.submit)).setOnClickListener(new FeedbackOrViewToggleClickListener(this, 0));
    }

    /**
     * Tints a checkbox's button white in night mode; otherwise it uses the colour of the entry
     * that AppThemes.getThemeColors() holds for getAppTheme(), resolved from its colorRes id. The
     * submit label uses the same theme lookup.
     */
    public final void applyCheckBoxTint(CheckBox box) {
        if (getPrefs().isNightMode()) {
            box.setButtonTintList(ColorStateList.valueOf(Color.WHITE));
        } else {
            box.setButtonTintList(ColorStateList.valueOf(getResources().getColor(AppThemes.getThemeColors().get(getPrefs().getAppTheme()).colorRes)));
        }
    }

    @Override
    public View findCachedView(int i) {
        // Nulls are not cached, so a missing id is searched again on each call.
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
}
