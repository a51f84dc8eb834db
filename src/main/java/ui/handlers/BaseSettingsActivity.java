/*
 * Base activity that applies the saved language, theme colors and now-playing bar to each screen
 * built on it. attachBaseContext creates the PrefsStore and rewrites the locale before the
 * activity is set up, so every later read through getSaveValues depends on it having run first.
 * onCreate registers with the default EventBus and onDestroy unregisters it, and in between the
 * three @Subscribe methods keep the track bar and ad frame in step with posted events on the main
 * thread. Views are looked up through findCachedView, whose map is shared by each alias and by
 * subclasses.
 */
package ui.handlers;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.ads2.AdManager;
import app.ads2.AdsActivity;
import app.actions.AppContextWrapper;
import app.model.FlagRef;
import app.model.HideAdEvent;
import app.model.ThemeColor;
import app.model.TrackRef;
import app.music.support.PrefsStore;
import util.AppThemes;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.google.android.material.appbar.AppBarLayout;
import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.services.SRPlayMusicService;
import com.sr.musicplayer.srviews.CurrentTrackBar;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseSettingsActivity extends BaseActivity {
    public EventBus eventBus;
    /**
     * True between onPause and the next onResume.
     */
    public boolean paused;
    /**
     * Created in attachBaseContext and null until then; getSaveValues throws if it is read
     * earlier.
     */
    public PrefsStore saveValues;
    /**
     * Maps view ids to views already found. Only non-null lookups are stored, and LinkedHashMap
     * keeps them in insertion order.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void onResume() {
        super.onResume();
        this.paused = false;
        // Restyles on every resume, so a theme saved while this screen was in the background is
        // applied on return.
        updateWindowStyle();
        if (findCachedView(R.id.current_track_bar) != null) {
            ((CurrentTrackBar) findCachedView(R.id.current_track_bar)).setOnClickListener(new ActionClickListener(this, 1));
            // The bar is shown only when the service has a current track, and its title and play
            // state are filled in from SRPlayMusicService. Otherwise it is set to GONE so it takes
            // no space.
            if (SRPlayMusicService.currentTrack != null) {
                ((CurrentTrackBar) findCachedView(R.id.current_track_bar)).setVisibility(View.VISIBLE);
                ((CurrentTrackBar) findCachedView(R.id.current_track_bar)).setClickListener(this);
                ((CurrentTrackBar) findCachedView(R.id.current_track_bar)).showTrack(SRPlayMusicService.currentTrack);
                ((CurrentTrackBar) findCachedView(R.id.current_track_bar)).showPlaying(SRPlayMusicService.isPlayingNow());
            } else {
                ((CurrentTrackBar) findCachedView(R.id.current_track_bar)).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Throws through Intrinsics if called before attachBaseContext has set the store. The throw
     * null after it is not reached, but it ends the method without a return.
     */
    public final PrefsStore getSaveValues() {
        PrefsStore prefsStore = this.saveValues;
        if (prefsStore != null) {
            return prefsStore;
        }
        Intrinsics.throwUninitializedPropertyAccessException("saveValues");
        throw null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void hideAd(HideAdEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Screens whose layout has no frame view ignore the event.
        if (findCachedView(R.id.frame) != null) {
            ((LinearLayout) findCachedView(R.id.frame)).removeAllViews();
            ((LinearLayout) findCachedView(R.id.frame)).setVisibility(View.GONE);
        }
    }

    public final void updateWindowStyle() {

        Window window = getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "window");
        window.addFlags(Integer.MIN_VALUE);
        // The status bar color comes from the theme color resource that the prefs name.
        window.setStatusBarColor(getResources().getColor(getSaveValues().getThemeColorRes()));

        if (findCachedView(R.id.appbar) != null) {
            LinearLayout appBar = (AppBarLayout) findCachedView(R.id.appbar);
            List<ThemeColor> themes = AppThemes.getThemeColors();
            // getAppTheme is used as an index into the theme list, so it must lie within that
            // list's size or get throws IndexOutOfBoundsException.
            appBar.setBackgroundResource(((ThemeColor) ((ArrayList) themes).get(getSaveValues().getAppTheme())).backgroundRes);
        }
        if (findCachedView(R.id.main_holder) != null) {
            ((RelativeLayout) findCachedView(R.id.main_holder)).setBackgroundColor(getSaveValues().getBackgroundColor());
        }
        if (findCachedView(R.id.current_track_bar) != null) {
            LinearLayout trackBar = (CurrentTrackBar) findCachedView(R.id.current_track_bar);
            List<ThemeColor> trackBarThemes = AppThemes.getThemeColors();
            trackBar.setBackgroundResource(((ThemeColor) ((ArrayList) trackBarThemes).get(getSaveValues().getAppTheme())).backgroundRes);
        }

        // The ad card gets a rounded rectangle (shape 0 with a 15px radius) filled with the
        // theme's colorRes, together with the night-mode flag.
        boolean isNightMode = getSaveValues().isNightMode();
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(0);
        gradientDrawable.setCornerRadius(15.0f);
        Resources resources = getResources();
        List<ThemeColor> adThemes = AppThemes.getThemeColors();
        // Reads the theme index from a new PrefsStore on this activity rather than from
        // saveValues.
        int themeIndex = new PrefsStore(this).getAppTheme();
        gradientDrawable.setColor(resources.getColor(((ThemeColor) ((ArrayList) adThemes).get(themeIndex)).colorRes));
        AdManager adManager = nativeAdManager;
        // Without an ad manager, the drawable is built and then dropped.
        if (adManager != null) {
            adManager.updateTheme(isNightMode, gradientDrawable);
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        Intrinsics.checkNotNull(base);
        // This runs before onCreate in the activity lifecycle, so it is the first point at which
        // the store exists. It is built on the incoming base context, because the activity has no
        // context of its own yet.
        this.saveValues = new PrefsStore(base);
        String language = getSaveValues().getLanguage();
        Configuration configuration = base.getResources().getConfiguration();
        int sdkInt = Build.VERSION.SDK_INT;
        // Above API 24 the first entry of the locale list is taken; at or below it, the single
        // locale field is read.
        Locale currentLocale = sdkInt > 24 ? configuration.getLocales().get(0) : configuration.locale;
        // switch to the saved language when it differs from the current one
        if (!language.equals("") && !currentLocale.getLanguage().equals(language)) {
            Locale locale = new Locale(language);
            Locale.setDefault(locale);
            if (sdkInt >= 24) {
                configuration.setLocale(locale);
            } else {
                configuration.locale = locale;
            }
        }
        // The configuration is applied even when the language was left unchanged. From API 24 a
        // new context is built from it; below that, the resources are updated in place.
        if (sdkInt >= 24) {
            base = base.createConfigurationContext(configuration);
        } else {
            base.getResources().updateConfiguration(configuration, base.getResources().getDisplayMetrics());
        }
        // The resulting context is wrapped in AppContextWrapper before the activity adopts it.
        super.attachBaseContext(new AppContextWrapper(base));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.eventBus = EventBus.getDefault();
        // Registering relies on the @Subscribe methods of this class. Events reach this screen
        // until onDestroy unregisters it.
        this.eventBus.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.paused = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus eventBus = this.eventBus;
        // eventBus is null if onCreate never set it, and then there is nothing to unregister.
        if (eventBus != null) {
            eventBus.unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void trackChangedEvent(final TrackRef trackRef) {
        Intrinsics.checkNotNullParameter(trackRef, "event");
        if (findCachedView(R.id.current_track_bar) != null) {
            ((CurrentTrackBar) findCachedView(R.id.current_track_bar)).showTrack(trackRef.track);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void trackStateChanged(FlagRef event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (findCachedView(R.id.current_track_bar) != null) {
            ((CurrentTrackBar) findCachedView(R.id.current_track_bar)).showPlaying(event.flag);
        }
    }

    /**
     * Returns the cached view for id, or else looks it up with findViewById and caches it. A
     * missing view returns null and is looked up again on the next call. Example: the first call
     * for R.id.frame on a layout that has it stores the view, and later calls skip findViewById.
     */
    public View findCachedView(int id) {
        Map<Integer, View> cache = viewCache;
        View view = cache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                cache.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    // The same store under the other names the screens and listeners call it by.
    public final PrefsStore getPrefs() {
        return getSaveValues();
    }

    public final PrefsStore getPrefsStore() {
        return getSaveValues();
    }

    public final PrefsStore getSettings() {
        return getSaveValues();
    }

    // The cached view lookup under the other names the screens and listeners call it by.
    public View _$_findCachedViewById(int id) {
        return findCachedView(id);
    }

    /**
     * Goes through _$_findCachedViewById, so all three lookup names share viewCache.
     */
    public View findCachedViewById(int id) {
        return _$_findCachedViewById(id);
    }
}
