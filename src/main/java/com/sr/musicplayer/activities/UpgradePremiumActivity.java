package com.sr.musicplayer.activities;

import config.AdConfig;
import model.PremiumPurchasedEvent;
import prefs.AppPreferences;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import billing.BillingHelper;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.SkuDetails;
import com.musicplayer.mp3player.music.player.tet.R;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import ui.handlers.ActionClickListener2;
import ui.handlers.BaseSettingsActivity;
import ui.handlers.ScanOrUpgradeClick;

/**
 * Premium purchase screen. It keeps the price display and the premium flags in step with
 * BillingHelper callbacks.
 */
public final class UpgradePremiumActivity extends BaseSettingsActivity implements BillingHelper.BillingListener {
    public static final int DEFAULT;
    public BillingHelper billingHelper;
    /**
     * Last details received from billing; null until they are loaded.
     */
    public SkuDetails skuDetails;
    public Map<Integer, View> _$_findViewCache8;

    static {
        DEFAULT = 0;
    }

    public UpgradePremiumActivity() {
        super();
        _$_findViewCache8 = new LinkedHashMap<>();
    }

    @Override
    public View _$_findCachedViewById(int i) {
        Map<Integer, View> map = _$_findViewCache8;
        View view = map.get(i);
        if (view == null) {
            view = B().e(i);
            if (view != null) {
                map.put(i, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    @Override
    public void onPremiumRevoked() {
        // Clears only the in-memory flag. The saved preference in AppPreferences is left as it is.
        AdConfig.isPremium = false;
    }

    @Override
    @android.annotation.SuppressLint(value = {"SetTextI18n"})
    public void onSkuDetailsLoaded(SkuDetails detail) {
        skuDetails = detail;
        // Null details leave the previously shown price text unchanged.
        if (detail != null) {
            ((TextView) _$_findCachedViewById(R.id.price_text)).setText(detail.b.optString("price"));
        }
    }

    @Override
    public void onPurchaseSuccess() {
        bc.b_2.b().f(new PremiumPurchasedEvent());
        // Both the in-memory flag and the saved preference are set, so premium state holds after a
        // restart too.
        AdConfig.isPremium = true;
        AppPreferences.getInstance(this).setPremium(true);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_upgrade_premium_2);
        ((ImageView) _$_findCachedViewById(R.id.cross)).setOnClickListener(new ActionClickListener2(this, 1));
        billingHelper = new BillingHelper(this, this);
        ((TextView) _$_findCachedViewById(R.id.unlock)).setOnClickListener(new ScanOrUpgradeClick(this, 2));
    }

    @Override
    public void onDestroy() {
        // Ends the billing connection and drops the references, so nothing keeps reaching this
        // activity after it is destroyed.
        super.onDestroy();
        BillingHelper helper = billingHelper;
        if (helper != null) {
            // A helper that is already released is skipped, so teardown happens once.
            if (!helper.isReleased()) {
                // The listener is cleared first, so no billing callback arrives at the destroyed
                // activity.
                helper.listener = null;
                // Close the billing client's connection to the store service
                if (helper.billingClient.a()) {
                    BillingClientImpl client = (BillingClientImpl) helper.billingClient;
                    try {
                        client.d.a();
                        if (client.g != null) {
                            x2.i_2 connection = client.g;
                            synchronized (connection.a) {
                                connection.c = null;
                                connection.b = true;
                            }
                        }
                        // Unbinds only when both references are set. The reference is cleared
                        // afterwards so the unbind cannot be repeated.
                        if (client.g != null && client.f != null) {
                            i6.i_2.e("BillingClient", "Unbinding from service.");
                            client.e.unbindService(client.g);
                            client.g = null;
                        }
                        client.f = null;
                        ExecutorService executor = client.s;
                        if (executor != null) {
                            executor.shutdownNow();
                            client.s = null;
                        }
                    } catch (Exception e) {
                        i6.i_2.g("BillingClient", "There was an exception while ending connection!", e);
                    } finally {
                        // Runs whether or not the teardown above threw.
                        client.a = 3;
                    }
                }
                helper.billingClient = null;
            }
            billingHelper = null;
        }
    }
}
