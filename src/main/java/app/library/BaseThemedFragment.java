/*
 * An abstract fragment base that creates its preferences store and subscribes to the default
 * EventBus when created. A ThemeChangedEvent then makes the subclass redraw through refreshViews
 * and restyles the ad manager for the new theme. onDestroy releases the ad manager and unregisters
 * from the bus. onDestroyView empties viewCache so views from a torn-down hierarchy are not handed
 * back later.
 */
package app.library;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;


import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;

import ads.AdFragment;
import app.ads2.AdManager;
import util.AppThemes;
import app.model.ThemeChangedEvent;
import app.music.support.PrefsStore;

import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps a PrefsStore and an event bus registration for the whole time between onCreate and onDestroy.
 */
public abstract class BaseThemedFragment extends AdFragment {

    public PrefsStore saveValues;
    public EventBus eventBus;

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public abstract void refreshViews();


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Context context = this.requireContext();
        this.saveValues = new PrefsStore(context);
        this.eventBus = EventBus.getDefault();
        // Registration comes after saveValues is set because a theme event can call ThemeChanged,
        // which reads the store through getSaveValues.
        this.eventBus.register(this);
  }

    @Override
    public void onDestroy() {
        AdManager adManager = this.adManager;
        if (adManager != null) adManager.destroy();

        super.onDestroy();
        EventBus eventBus = this.eventBus;
        // The bus is null only if onCreate never reached its assignment, so unregistering is
        // skipped rather than failing.
        if (eventBus != null) {
            eventBus.unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * MAIN delivery runs this on the UI thread, so the views and the ad container can be touched
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void ThemeChanged(ThemeChangedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        this.refreshViews();

        boolean nightMode = this.getSaveValues().isNightMode();

        // requireActivity throws IllegalStateException if the event arrives while the fragment is
        // detached.
        Context context = this.requireActivity();

        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        // GradientDrawable takes this radius in pixels, not density-independent units.
        background.setCornerRadius(15f);
        // The theme index from a fresh PrefsStore selects an entry of getThemeColors, and an index
        // outside that list throws.
        background.setColor(context.getResources()
                .getColor(AppThemes.getThemeColors()
                        .get((new PrefsStore(context)).getAppTheme()).color));

        AdManager adManager = this.adManager;
        if (adManager != null) {
            adManager.updateTheme(nightMode, background);
        }
    }

    /**
     * Used before onCreate has created the store, this ends in a thrown NullPointerException and never
     * returns null.
     */
    public final PrefsStore getSaveValues() {
        PrefsStore saveValues = this.saveValues;
        if (saveValues != null) {
            return saveValues;
        }
        Intrinsics.throwUninitializedPropertyAccessException("saveValues");
        throw null;
    }
}
