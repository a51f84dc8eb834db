package app.library;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;

import ads.AdFragment;
import app.ads2.AdManager;
import common.CloseUtils;
import app.model.ThemeColor;
import model.ThemeEvent;
import app.music.support.PrefsStore;

import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps a PrefsStore and an event bus registration for the whole time between L and N.
 */
public abstract class BaseThemedFragment extends AdFragment {

    public PrefsStore saveValues;
    public bc.b_2 eventBus;

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public abstract void refreshViews();


    /**
     * The store is created before registering on the bus, because ThemeChanged reads it through
     * getSaveValues.
     */
    @Override
    public void L(Bundle bundle) {
        super.L(bundle);
        Context context = this.f0();
        this.saveValues = new PrefsStore(context);
        this.eventBus = bc.b_2.b();
        this.eventBus.j(this);
  }

    /**
     * The ad is destroyed first, then this fragment leaves the bus, so later theme events no
     * longer reach it.
     */
    @Override
    public void N() {
        AdManager adManager = this.adManager;
        if (adManager != null) adManager.destroy();

        U = true;
        bc.b_2 eventBus = this.eventBus;
        if (eventBus != null) {
            eventBus.l(this);
        }
    }

    @Override
    public void O() {
        U = true;
        this.clearViewCache();
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * Views are refreshed before the ad is tinted. The corner radius of 15 is in pixels.
     */
    @bc.j_2(threadMode = ThreadMode.MAIN)
    public final void ThemeChanged(ThemeEvent event) {
        a9.b_2.k(event, "event");
        this.refreshViews();

        boolean nightMode = this.getSaveValues().isNightMode();

        Context context = this.e0();

        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setCornerRadius(15f);
        background.setColor(context.getResources()
                .getColor(((ThemeColor) CloseUtils.getThemeColors()
                        .get((new PrefsStore(context)).getAppTheme())).color));

        AdManager adManager = this.adManager;
        if (adManager != null) {
            adManager.updateTheme(nightMode, background);
        }
    }

    /**
     * Used before L has created the store, this ends in a thrown NullPointerException and never
     * returns null.
     */
    public final PrefsStore getSaveValues() {
        PrefsStore saveValues = this.saveValues;
        if (saveValues != null) {
            return saveValues;
        }
        a9.b_2.u("saveValues");
        throw null;
    }
}
