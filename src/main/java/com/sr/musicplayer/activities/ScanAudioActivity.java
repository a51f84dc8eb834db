/*
 * Sets up the audio-scan screen: ignore-duration and ignore-size radio choices, scan and clear
 * buttons, a native ad and a banner, all tinted from the preferences. The scan and clear taps go
 * to listener classes in ui.handlers. This class itself only reads scanning, to keep the user on
 * the screen while a scan runs.
 */
package com.sr.musicplayer.activities;

import config.AdConfig;

import app.model.Track;

import android.graphics.drawable.Drawable;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import util.AppThemes;

import app.music.support.PlayQueueUtils;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.musicplayer.mp3player.music.player.tet.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import ui.handlers.ScanOrPurchaseClickListener;
import ui.handlers.ActivityClickListener;
import ui.handlers.BaseSettingsActivity;
import ui.handlers.ScanOrUpgradeClick;

public final class ScanAudioActivity extends BaseSettingsActivity {

    /**
     * Neither threshold is assigned in this class; both start at 0.
     */
    public int ignoreDurationSeconds;
    public int ignoreSizeKb;

    /**
     * Static, so one list is shared by every instance and outlives the activity for the life of
     * the process; nothing in this class adds to it or clears it.
     */
    public static final ArrayList<Track> scannedTracks = new ArrayList();
    public boolean scanning;
    // Set to stop a running scan before it opens the result (ScanAudioTask checks it).
    public boolean stopRequested;

    public Map<Integer, View> cachedViews= new LinkedHashMap();
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scane_audio);

        // The native ad gets the rounded background from PlayQueueUtils and the night-mode flag;
        // the other arguments pass through to loadNativeAd as they stand.
        loadNativeAd(true, (LinearLayout) findCachedView(R.id.frame), getString(R.string.admob_native_scan_audio), true, PlayQueueUtils.companion.createRoundedBackground(this), getPrefs().isNightMode());
        loadBanner(AdConfig.bannerAdEnabled, (LinearLayout) findCachedView(R.id.banner), getResources().getString(R.string.admob_banner_top_of_screen));
        // The toolbar icon is optional; the other ids are cast without a check.
        if (findCachedView(R.id.toolbar_image) != null) {
            ((ImageView) findCachedView(R.id.toolbar_image)).setOnClickListener(new ActivityClickListener(this, 1));
        }
        ((TextView) findCachedView(R.id.toolbar_title)).setText(getResources().getString(R.string.scan_audio_files));
        ((TextView) findCachedView(R.id.scan)).setBackground(createButtonBackground());
        ((TextView) findCachedView(R.id.clear)).setBackground(createButtonBackground());
        // The four radio buttons are tinted from the preferences here and get the text colour just
        // below.
        PlayQueueUtils.companion.tintRadioButton(getPrefs(), (RadioButton) findCachedView(R.id.sec_30));
        PlayQueueUtils.companion.tintRadioButton(getPrefs(), (RadioButton) findCachedView(R.id.sec_60));
        PlayQueueUtils.companion.tintRadioButton(getPrefs(), (RadioButton) findCachedView(R.id.k_100));
        PlayQueueUtils.companion.tintRadioButton(getPrefs(), (RadioButton) findCachedView(R.id.k_50));
        ((RadioButton) findCachedView(R.id.sec_30)).setTextColor(getPrefs().getTextColor());
        ((RadioButton) findCachedView(R.id.sec_60)).setTextColor(getPrefs().getTextColor());
        ((RadioButton) findCachedView(R.id.k_100)).setTextColor(getPrefs().getTextColor());
        ((RadioButton) findCachedView(R.id.k_50)).setTextColor(getPrefs().getTextColor());
        ((TextView) findCachedView(R.id.ignore_duration)).setTextColor(getPrefs().getTextColor());
        ((TextView) findCachedView(R.id.ignore_size)).setTextColor(getPrefs().getTextColor());
        ((TextView) findCachedView(R.id.clear)).setOnClickListener(new ScanOrUpgradeClick(this, 0));
        ((TextView) findCachedView(R.id.scan)).setOnClickListener(new ScanOrPurchaseClickListener(this, 1));
    }

    @Override
    public View findCachedView(int i) {
        // Memoized lookup; nulls are not stored, so a missing id is looked up again each time.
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
     * Builds a fresh rounded fill on each call, so scan and clear never share one drawable
     * instance. It also colours circularProgressBar as a side step, with the same colour as the
     * fill: white in night mode, the theme colour otherwise.
     */
    public final Drawable createButtonBackground() {

        GradientDrawable drawable = new GradientDrawable();
        // GradientDrawable takes the radius in pixels, so the rounding varies with screen density.
        drawable.setCornerRadius(50.0f);
        if (getPrefs().isNightMode()) {
            ((CircularProgressBar) findCachedView(R.id.circularProgressBar)).setProgressBarColor(Color.WHITE);
            drawable.setColor(Color.WHITE);
        } else {
            ((CircularProgressBar) findCachedView(R.id.circularProgressBar)).setProgressBarColor(getResources().getColor( AppThemes.getThemeColors().get(getPrefs().getAppTheme()).colorRes));
            drawable.setColor(getResources().getColor( AppThemes.getThemeColors().get(getPrefs().getAppTheme()).colorRes));
        }
            return drawable;
    }

    @Override
    public void onBackPressed() {
        // Leaving is blocked while a scan is running.
        if (this.scanning) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.scaning_in_progress), Toast.LENGTH_SHORT).show();
            return;
        }
        // When no scan is running, the dispatcher runs any enabled back callbacks, or else the
        // default back action, which finishes the screen.
        getOnBackPressedDispatcher().onBackPressed();

    }
}
