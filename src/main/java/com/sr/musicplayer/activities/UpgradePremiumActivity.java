/*
 * Runs the premium upgrade screen and reacts to billing results. onCreate builds a BillingHelper
 * with this activity as its BillingListener and gives the cross and unlock views their click
 * handlers. onSkuDetailsLoaded shows the price. onPurchaseSuccess posts a PremiumPurchasedEvent
 * and turns premium on in AdConfig and AppPreferences. onPremiumRevoked turns the AdConfig flags
 * back off. onDestroy detaches the helper and closes its billing client.
 */
package com.sr.musicplayer.activities;

import config.AdConfig;
import model.PremiumPurchasedEvent;
import prefs.AppPreferences;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import billing.BillingHelper;

import com.android.billingclient.api.SkuDetails;
import com.musicplayer.mp3player.music.player.tet.R;

import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import ui.handlers.ScanOrPurchaseClickListener;
import ui.handlers.BaseSettingsActivity;
import ui.handlers.ScanOrUpgradeClick;

public final class UpgradePremiumActivity extends BaseSettingsActivity implements BillingHelper.BillingListener {
    /**
     * DEFAULT is set to 0 in the static block; defaultIndex also holds 0.
     */
    public static final int DEFAULT;
    /** DEFAULT under the name the click handlers read. */
    public static final int defaultIndex = 0;
    /**
     * Set in onCreate and nulled in onDestroy.
     */
    public BillingHelper billingHelper;
    /**
     * Stored even when null, so it always holds the latest delivery, including none.
     */
    public SkuDetails skuDetails;
    public Map<Integer, View> cachedViews;

    static {
        DEFAULT = 0;
    }

    public UpgradePremiumActivity() {
        super();
        cachedViews = new LinkedHashMap<>();
    }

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

    /**
     * Resets only the in-memory AdConfig flags; the premium value saved in AppPreferences is left
     * as it is here.
     */
    @Override
    public void onPremiumRevoked() {
        AdConfig.isPremium = false;
        AdConfig.adsDisabled = false;
    }

    @Override
    @android.annotation.SuppressLint(value = {"SetTextI18n"})
    public void onSkuDetailsLoaded(SkuDetails detail) {
        skuDetails = detail;
        // A null detail leaves the price text unchanged.
        if (detail != null) {
            ((TextView) _$_findCachedViewById(R.id.price_text)).setText(detail.getPrice());
        }
    }

    @Override
    public void onPurchaseSuccess() {
        EventBus.getDefault().post(new PremiumPurchasedEvent());
        AdConfig.isPremium = true;
        AdConfig.adsDisabled = true;
        // Saves premium to the preferences as well as to the in-memory flags above.
        AppPreferences.getInstance(this).setPremium(true);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_upgrade_premium_2);
        ((ImageView) _$_findCachedViewById(R.id.cross)).setOnClickListener(new ScanOrUpgradeClick(this, 2));
        billingHelper = new BillingHelper(this, this);
        ((TextView) _$_findCachedViewById(R.id.unlock)).setOnClickListener(new ScanOrPurchaseClickListener(this, 2));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BillingHelper helper = billingHelper;
        // billingHelper is nulled at the end, so a second onDestroy call finds null and does
        // nothing.
        if (helper != null) {
            if (!helper.isReleased()) {
                // Clears the helper's reference to this activity as listener before the client is
                // closed.
                helper.listener = null;
                // Close the billing client's connection to the store service
                if (helper.billingClient.isReady()) {
                    helper.billingClient.endConnection();
                }
                // The client reference is dropped whether or not it was ready to end its
                // connection.
                helper.billingClient = null;
            }
            billingHelper = null;
        }
    }
}
