/*
 * One click handler serves three screens: kind 0 closes GenresSubActivity, kind 1 reads the scan
 * thresholds on ScanAudioActivity and starts a background scan, and every other kind starts a
 * premium purchase from UpgradePremiumActivity. The purchase path carries the billing client's
 * launch steps in place. It validates the SKU list, fills BillingFlowParams, checks the client's
 * feature flags, builds an option bundle, requests a buy intent on the client's executor and
 * starts ProxyBillingActivity with it. Invalid SKU input throws IllegalArgumentException. Every
 * other failure is reported through clientImpl.deliverResult with a BillingResponse value and ends
 * the click.
 */
package ui.handlers;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.GenresSubActivity;
import com.sr.musicplayer.activities.ScanAudioActivity;
import com.sr.musicplayer.activities.UpgradePremiumActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.music.support.MediaUtils;
import billing.BillingHelper;
import billingcore.BillingResponse;
import com.android.billingclient.api.BillingResult;
import billingcore.BuyIntentCallable;
import billingcore.LegacyBuyIntentCallable;
import billinginternal.BillingLog;
import billinginternal.DefaultProducts;
import billinginternal.ProductIterator;
import billinginternal.ProductList;
import billinginternal.ProductListIterator;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler shared by the genre, scan and upgrade screens. kind selects the branch, and target
 * must be the activity class that branch casts to.
 */
public final class ScanOrPurchaseClickListener implements android.view.View.OnClickListener {
    public final int kind;
    /**
     * Kept as Object and cast afresh in each branch on every click.
     */
    public final Object target;

    public ScanOrPurchaseClickListener(BaseActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The clicked view is not read; the branch depends only on kind and target.
     */
    @Override
    public final void onClick(View view) {
        // kind never changes after construction, so a given listener always takes the same branch.
        // Each branch ends in a return, so no case falls through into the next.
        switch (this.kind) {
            case 0:
                GenresSubActivity genresSubActivity = (GenresSubActivity) this.target;
                // checkNotNullParameter throws NullPointerException if target is null. target is
                // never reassigned, so this tests the constructor argument.
                Intrinsics.checkNotNullParameter(genresSubActivity, "this$0");
                // finish closes the genre screen, and the return that follows keeps the scan and
                // purchase branches from running.
                genresSubActivity.finish();
                return;
            case 1:
                ScanAudioActivity scanAudioActivity = (ScanAudioActivity) this.target;
                Intrinsics.checkNotNullParameter(scanAudioActivity, "this$0");
                // A click during a running scan is ignored.
                if (!scanAudioActivity.scanning) {
                    // The checked radio id maps to a threshold: sec_30 gives 30 and sec_60 gives
                    // 60 seconds, k_100 gives 100 and k_50 gives 50 KB. With nothing checked in a
                    // group, that field keeps its current value; nothing here sets it back to 0.
                    if (((RadioGroup) scanAudioActivity.findCachedViewById(R.id.time_radio_group)).getCheckedRadioButtonId() == R.id.sec_30) {
                        // For example, checking sec_30 sets 30 seconds, and a later click with
                        // sec_60 checked replaces it with 60.
                        scanAudioActivity.ignoreDurationSeconds = 30;
                    } else if (((RadioGroup) scanAudioActivity.findCachedViewById(R.id.time_radio_group)).getCheckedRadioButtonId() == R.id.sec_60) {
                        scanAudioActivity.ignoreDurationSeconds = 60;
                    }
                    // The size group is read independently of the time group, so one click can set
                    // both thresholds, one of them, or neither.
                    if (((RadioGroup) scanAudioActivity.findCachedViewById(R.id.size_radio_group)).getCheckedRadioButtonId() == R.id.k_100) {
                        // For example, k_100 checked with no time chosen gives ignoreSizeKb 100
                        // and leaves ignoreDurationSeconds unchanged.
                        scanAudioActivity.ignoreSizeKb = 100;
                    } else if (((RadioGroup) scanAudioActivity.findCachedViewById(R.id.size_radio_group)).getCheckedRadioButtonId() == R.id.k_50) {
                        scanAudioActivity.ignoreSizeKb = 50;
                    }
                    // At least one threshold must be nonzero to start a scan. With both at 0 only
                    // a toast appears, and no button is disabled.
                    if (scanAudioActivity.ignoreDurationSeconds == 0 && scanAudioActivity.ignoreSizeKb == 0) {
                        // Since unchecked groups keep old values, a threshold set on an earlier
                        // click lets a later click pass this check even with both groups now
                        // unchecked.
                        Toast.makeText(scanAudioActivity.getApplicationContext(), scanAudioActivity.getResources().getString(R.string.select_at_least_one_option), Toast.LENGTH_SHORT).show();
                        // Returning here leaves the option buttons enabled, so the user can pick a
                        // threshold and click again.
                        return;
                    }
                    ((RadioButton) scanAudioActivity.findCachedViewById(R.id.sec_30)).setEnabled(false);
                    ((RadioButton) scanAudioActivity.findCachedViewById(R.id.sec_60)).setEnabled(false);
                    ((RadioButton) scanAudioActivity.findCachedViewById(R.id.k_50)).setEnabled(false);
                    ((RadioButton) scanAudioActivity.findCachedViewById(R.id.k_100)).setEnabled(false);
                    // The option buttons were disabled before the task is queued, so the
                    // thresholds cannot be changed while it runs off the main thread.
                    MediaUtils.runOffMainThread(new ScanAudioTask(scanAudioActivity));
                    // What happens after queuing, including the scan result, is left to
                    // ScanAudioTask.
                    return;
                }
                // Reached only when a scan is already running.
                return;
            default:
                // Every kind other than 0 and 1 lands here, so an unexpected kind is treated as a
                // purchase click.
                UpgradePremiumActivity upgradePremiumActivity = (UpgradePremiumActivity) this.target;
                int i2 = UpgradePremiumActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(upgradePremiumActivity, "this$0");
                // The helper is read from the activity at click time, so one created or released
                // after this listener was built is still seen.
                BillingHelper billingHelper = upgradePremiumActivity.billingHelper;
                // A purchase starts only if the helper exists and is not released, its client is
                // ready and SKU details are loaded. Otherwise the click does nothing.
                if (billingHelper != null && !billingHelper.isReleased() && billingHelper.billingClient.isReady() && upgradePremiumActivity.skuDetails != null) {
                    // Read again from the activity rather than reusing billingHelper; checkNotNull
                    // restates the guard's non-null result.
                    BillingHelper billingHelper2 = upgradePremiumActivity.billingHelper;
                    Intrinsics.checkNotNull(billingHelper2);
                    // The activity's current product, which the condition above required to be
                    // non-null.
                    SkuDetails skuDetails = upgradePremiumActivity.skuDetails;
                    // Builds the flow parameters and launches the purchase screen for the selected SKU
                    if (!billingHelper2.isReleased()) {
                        // Client and activity come from the helper, so the purchase screen is
                        // started from the helper's activity, which need not be
                        // upgradePremiumActivity.
                        BillingClient billingClient = billingHelper2.billingClient;
                        Activity activity = billingHelper2.activity;
                        // The list always holds just the one selected SKU, so the multi-SKU checks
                        // below never run from this handler.
                        ArrayList skuList = new ArrayList();
                        // Exactly one entry, the activity's skuDetails as read after the guard.
                        skuList.add(skuDetails);
                        // These input checks throw IllegalArgumentException, unlike the
                        // client-capability checks further down, which deliver a result and
                        // return.
                        if (skuList.isEmpty()) {
                            throw new IllegalArgumentException("Details of the products must be provided.");
                        } else if (!skuList.contains((Object) null)) {
                            // With several SKUs, all must share the first one's type and package
                            // name. A play_pass_subs SKU on either side exempts that pair from
                            // both checks.
                            if (skuList.size() > 1) {
                                // The first SKU is the reference for both loops; at index 0 it is
                                // compared with itself, which always passes.
                                SkuDetails firstDetails = (SkuDetails) skuList.get(0);
                                // firstType is read once and reused by the package-name loop for
                                // its play_pass_subs test.
                                String firstType = firstDetails.getType();
                                int size = skuList.size();
                                for (int i3 = 0; i3 < size; i3++) {
                                    SkuDetails details = (SkuDetails) skuList.get(i3);
                                    // For example, a subs first SKU with an inapp second throws,
                                    // while play_pass_subs on either side lets the pair through.
                                    if (!firstType.equals("play_pass_subs") && !details.getType().equals("play_pass_subs") && !firstType.equals(details.getType())) {
                                        throw new IllegalArgumentException("SKUs should have the same type.");
                                    }
                                }
                                String firstPackageName = firstDetails.getPackageName();
                                int size2 = skuList.size();
                                for (int i4 = 0; i4 < size2; i4++) {
                                    SkuDetails details = (SkuDetails) skuList.get(i4);
                                    if (!firstType.equals("play_pass_subs") && !details.getType().equals("play_pass_subs") && !firstPackageName.equals(details.getPackageName())) {
                                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                                    }
                                }
                            }
                            // Only the SKU list is filled. Account id, profile id and old token
                            // stay null and no ProductDetails are given, so the flow is SKU-based.
                            BillingFlowParams flowParams = new BillingFlowParams();
                            // A non-empty package name on the first SKU counts as an extra
                            // parameter, so it requires extraParamsSupported below.
                            flowParams.hasPackageName = !((SkuDetails) skuList.get(0)).getPackageName().isEmpty();
                            flowParams.accountId = null;
                            flowParams.obfuscatedProfileId = null;
                            flowParams.oldSkuPurchaseToken = null;
                            // prorationMode 0 means none throughout: it neither demands extra
                            // params nor goes into the bundle.
                            flowParams.prorationMode = 0;
                            // A copy of skuList is stored, so changing skuList afterwards would
                            // not reach the flow parameters.
                            flowParams.skuDetailsList = new ArrayList(skuList);
                            // false keeps the vr key out of the bundle and, in the final API
                            // version fallback, picks 6 over 7.
                            flowParams.vrPurchaseFlow = false;
                            ProductListIterator emptyIterator = ProductList.EMPTY_ITERATOR;
                            // The product details list feeds two later decisions: a non-empty list
                            // requires productDetailsSupported and makes API version 17 the
                            // choice.
                            flowParams.productDetailsParamsList = DefaultProducts.EMPTY;
                            // The cast assumes the helper's client is a BillingClientImpl, whose
                            // feature flags, executor and deliverResult are used below.
                            BillingClientImpl clientImpl = (BillingClientImpl) billingClient;
                            // A disconnected client gets SERVICE_DISCONNECTED through
                            // deliverResult rather than an exception.
                            if (!clientImpl.isReady()) {
                                // The click guard already checked isReady on this same client, so
                                // this line is reached only if the connection dropped between the
                                // two checks.
                                clientImpl.deliverResult(BillingResponse.SERVICE_DISCONNECTED);
                            } else {
                                // A working copy of the stored SKU list, used to pick the primary
                                // SKU and for the multi-item size test.
                                ArrayList skuDetailsList = new ArrayList();
                                skuDetailsList.addAll(flowParams.skuDetailsList);
                                // The same list object stored in the flow parameters; the
                                // product-details check and the API version choice both read it.
                                ProductList productDetailsList = flowParams.productDetailsParamsList;
                                Iterator skuIterator = skuDetailsList.iterator();
                                // Only the first SKU's id and type go into the buy request itself;
                                // any later SKUs travel in the bundle as additionalSkus.
                                SkuDetails primaryDetails = (SkuDetails) (skuIterator.hasNext() ? skuIterator.next() : null);
                                ProductIterator productIterator = (ProductIterator) productDetailsList.iterator();
                                // productParams is the first product details entry, or null when
                                // that list is empty.
                                BillingFlowParams.ProductDetailsParams productParams = (BillingFlowParams.ProductDetailsParams) (productIterator.hasNext() ? productIterator.next() : null);
                                // skuList was checked to be non-empty and free of nulls above, so
                                // a primary SKU is present here.
                                Objects.requireNonNull(primaryDetails);
                                String sku = primaryDetails.getSku();
                                // sku and skuType identify the purchase in both request kinds;
                                // skuType alone drives the subscriptions check that follows.
                                String skuType = primaryDetails.getType();
                                // These checks run in a fixed order, and the first unsupported
                                // feature decides the result: subscriptions, extra params,
                                // multi-item, product details, then alternative billing. No
                                // request is sent in any of these cases.
                                if (skuType.equals("subs") && !clientImpl.subscriptionsSupported) {
                                    // For example, a subs SKU on a client without subscription
                                    // support ends here, ahead of the other feature checks.
                                    BillingLog.logWarning("BillingClient", "Current client doesn't support subscriptions.");
                                    clientImpl.deliverResult(BillingResponse.SUBSCRIPTIONS_NOT_SUPPORTED);
                                } else if ((!flowParams.vrPurchaseFlow && flowParams.accountId == null && flowParams.obfuscatedProfileId == null && flowParams.prorationMode == 0 && !flowParams.hasPackageName) || clientImpl.extraParamsSupported) {
                                    // More than one SKU needs multi-item support.
                                    if (skuDetailsList.size() <= 1 || clientImpl.multiItemPurchasesSupported) {
                                        // An empty product details list passes this check whatever
                                        // the client supports.
                                        if (productDetailsList.isEmpty() || clientImpl.productDetailsSupported) {
                                            // When alternative billing is enabled, extra params
                                            // are required, because it is signalled by a flag in
                                            // the bundle.
                                            if (!clientImpl.alternativeBillingEnabled || clientImpl.extraParamsSupported) {
                                                // Both request kinds below assign future, and the
                                                // wait further down reads it.
                                                Future<Bundle> future;
                                                // With extra params the request carries an option
                                                // bundle. Otherwise LegacyBuyIntentCallable sends
                                                // only the sku and its type.
                                                if (clientImpl.extraParamsSupported) {
                                                    // These client settings are read once, so the bundle
                                                    // reflects their values at the time of the click.
                                                    boolean api9Supported = clientImpl.api9Supported;
                                                    boolean pendingPurchasesEnabled = clientImpl.pendingPurchasesEnabled;
                                                    // libraryVersion is written with no condition, the
                                                    // only key in the SKU path that always goes into the
                                                    // bundle.
                                                    String libraryVersion = clientImpl.libraryVersion;
                                                    int i5 = BillingLog.threadPoolSize;
                                                    // A fresh bundle on every click, so nothing from an
                                                    // earlier launch carries over.
                                                    Bundle bundle = new Bundle();
                                                    // Each optional key below is added only when its
                                                    // value is set, so the bundle carries only what this
                                                    // request uses.
                                                    bundle.putString("playBillingLibraryVersion", libraryVersion);
                                                    int prorationMode = flowParams.prorationMode;
                                                    if (prorationMode != 0) {
                                                        bundle.putInt("prorationMode", prorationMode);
                                                    }
                                                    // TextUtils.isEmpty treats null and an empty string
                                                    // alike, so an unset or blank value is left out here
                                                    // and in the checks below.
                                                    if (!TextUtils.isEmpty(flowParams.accountId)) {
                                                        bundle.putString("accountId", flowParams.accountId);
                                                    }
                                                    if (!TextUtils.isEmpty(flowParams.obfuscatedProfileId)) {
                                                        bundle.putString("obfuscatedProfileId", flowParams.obfuscatedProfileId);
                                                    }
                                                    if (flowParams.vrPurchaseFlow) {
                                                        bundle.putBoolean("vr", true);
                                                    }
                                                    if (!TextUtils.isEmpty((CharSequence) null)) {
                                                        bundle.putStringArrayList("skusToReplace", new ArrayList(Arrays.asList(new String[]{null})));
                                                    }
                                                    if (!TextUtils.isEmpty(flowParams.oldSkuPurchaseToken)) {
                                                        bundle.putString("oldSkuPurchaseToken", flowParams.oldSkuPurchaseToken);
                                                    }
                                                    if (!TextUtils.isEmpty((CharSequence) null)) {
                                                        bundle.putString("oldSkuPurchaseId", (String) null);
                                                    }
                                                    if (!TextUtils.isEmpty((CharSequence) null)) {
                                                        bundle.putString("paymentsPurchaseParams", (String) null);
                                                    }
                                                    // Pending purchases are requested only when both the
                                                    // API 9 support flag and the client's
                                                    // pending-purchase flag are on.
                                                    if (api9Supported && pendingPurchasesEnabled) {
                                                        bundle.putBoolean("enablePendingPurchases", true);
                                                    }
                                                    // This branch runs only with extra-params support,
                                                    // which is what lets the alternative-billing flag
                                                    // travel in the bundle.
                                                    if (clientImpl.alternativeBillingEnabled) {
                                                        bundle.putBoolean("enableAlternativeBilling", true);
                                                    }
                                                    // From this handler the list always holds the
                                                    // selected SKU, so this branch is the one taken.
                                                    if (!flowParams.skuDetailsList.isEmpty()) {
                                                        ArrayList skuDetailsTokens = new ArrayList();
                                                        ArrayList offerIdTokens = new ArrayList();
                                                        ArrayList offerIds = new ArrayList();
                                                        ArrayList offerTypes = new ArrayList();
                                                        ArrayList serializedDocids = new ArrayList();
                                                        // The four per-SKU lists stay index-aligned: every
                                                        // SKU adds one entry to each, even an empty string
                                                        // or 0. A list is sent only if at least one entry in
                                                        // it is non-empty or nonzero. skuDetailsTokens
                                                        // differs, because empty tokens are left out.
                                                        Iterator it = flowParams.skuDetailsList.iterator();
                                                        // Each flag turns true at the first SKU with a
                                                        // non-empty value and then stays true.
                                                        boolean hasOfferIdTokens = false;
                                                        boolean hasOfferIds = false;
                                                        boolean hasSerializedDocids = false;
                                                        int hasOfferTypes = 0;
                                                        while (it.hasNext()) {
                                                            SkuDetails details = (SkuDetails) it.next();
                                                            // Missing fields come back from optString as an
                                                            // empty string and from optInt as 0, so absent and
                                                            // empty values are treated alike in this loop.
                                                            if (!details.parsedJson.optString("skuDetailsToken").isEmpty()) {
                                                                skuDetailsTokens.add(details.parsedJson.optString("skuDetailsToken"));
                                                            }
                                                            String offerIdToken = details.parsedJson.optString("offerIdToken");
                                                            if (offerIdToken.isEmpty()) {
                                                                // An empty offerIdToken falls back to the
                                                                // offer_id_token key.
                                                                offerIdToken = details.parsedJson.optString("offer_id_token");
                                                            }
                                                            // offer_id and serializedDocid are read the same way
                                                            // and may be empty strings.
                                                            String offerId = details.parsedJson.optString("offer_id");
                                                            // For example, two SKUs with offer types 0 and 2
                                                            // give [0, 2] and the list is sent, while [0, 0] is
                                                            // not sent.
                                                            int optInt = details.parsedJson.optInt("offer_type");
                                                            String serializedDocid = details.parsedJson.optString("serializedDocid");
                                                            offerIdTokens.add(offerIdToken);
                                                            hasOfferIdTokens |= !TextUtils.isEmpty(offerIdToken);
                                                            offerIds.add(offerId);
                                                            // Same effect as the |= updates on the other flags:
                                                            // once true, it stays true.
                                                            if (!TextUtils.isEmpty(offerId)) {
                                                                hasOfferIds = true;
                                                            }
                                                            offerTypes.add(Integer.valueOf(optInt));
                                                            // hasOfferTypes works as a flag: any nonzero
                                                            // offer_type makes it 1.
                                                            hasOfferTypes |= optInt != 0 ? 1 : 0;
                                                            hasSerializedDocids |= !TextUtils.isEmpty(serializedDocid);
                                                            serializedDocids.add(serializedDocid);
                                                        }
                                                        // For example, a single SKU without a
                                                        // skuDetailsToken leaves this list empty, and the
                                                        // key is omitted.
                                                        if (!skuDetailsTokens.isEmpty()) {
                                                            bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                                        }
                                                        if (hasOfferIdTokens) {
                                                            // This key is what the offer-token support check
                                                            // after the loop looks for.
                                                            bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                                        }
                                                        if (hasOfferIds) {
                                                            // For example, SKUs with offer ids "" and "x" send
                                                            // ["", "x"], keeping the empty slot for index
                                                            // alignment.
                                                            bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                                        }
                                                        if (hasOfferTypes != 0) {
                                                            bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                                        }
                                                        if (hasSerializedDocids) {
                                                            bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids);
                                                        }
                                                        // SKUs from index 1 on go as additionalSkus, with
                                                        // their types in the same order. For example, three
                                                        // SKUs give two entries in each list.
                                                        if (flowParams.skuDetailsList.size() > 1) {
                                                            // Capacity is size minus one because index 0 is the
                                                            // primary SKU, which is sent separately as sku.
                                                            ArrayList additionalSkus = new ArrayList(flowParams.skuDetailsList.size() - 1);
                                                            ArrayList additionalSkuTypes = new ArrayList(flowParams.skuDetailsList.size() - 1);
                                                            for (int i8 = 1; i8 < flowParams.skuDetailsList.size(); i8++) {
                                                                additionalSkus.add(((SkuDetails) flowParams.skuDetailsList.get(i8)).getSku());
                                                                additionalSkuTypes.add(((SkuDetails) flowParams.skuDetailsList.get(i8)).getType());
                                                            }
                                                            // The two lists are put together and in the same
                                                            // order, so additionalSkus and additionalSkuTypes
                                                            // pair up by index.
                                                            bundle.putStringArrayList("additionalSkus", additionalSkus);
                                                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                                        }
                                                    } else {
                                                        ArrayList additionalSkus = new ArrayList(productDetailsList.size() - 1);
                                                        ArrayList additionalSkuTypes = new ArrayList(productDetailsList.size() - 1);
                                                        ArrayList skuDetailsTokens = new ArrayList();
                                                        ArrayList offerIdTokens = new ArrayList();
                                                        if (productDetailsList.size() > 0) {
                                                            BillingFlowParams.ProductDetailsParams firstProductParams = (BillingFlowParams.ProductDetailsParams) productDetailsList.get(0);
                                                            throw null;
                                                        }
                                                        bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                                        if (!skuDetailsTokens.isEmpty()) {
                                                            bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                                        }
                                                        if (!additionalSkus.isEmpty()) {
                                                            bundle.putStringArrayList("additionalSkus", additionalSkus);
                                                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                                        }
                                                    }
                                                    // If offer tokens were added but the client cannot
                                                    // accept them, OFFER_TOKEN_NOT_SUPPORTED is
                                                    // delivered and no request is made.
                                                    if (!bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") || clientImpl.offerTokensSupported) {
                                                        // Becomes true only when the first SKU's package
                                                        // name goes into the bundle.
                                                        boolean hasSkuPackageName = false;
                                                        // hasSkuPackageName feeds the API version choice
                                                        // below.
                                                        if (!TextUtils.isEmpty(primaryDetails.getPackageName())) {
                                                            // Only the first SKU's package name is sent. In a
                                                            // multi-SKU list the others were required to match
                                                            // it unless a play_pass_subs SKU was involved.
                                                            bundle.putString("skuPackageName", primaryDetails.getPackageName());
                                                            hasSkuPackageName = true;
                                                        } else if (productParams != null) {
                                                            throw null;
                                                        }
                                                        if (!TextUtils.isEmpty((CharSequence) null)) {
                                                            bundle.putString("accountName", (String) null);
                                                        }
                                                        // When the launching activity's intent carries
                                                        // PROXY_PACKAGE, that name and its installed
                                                        // versionName are forwarded. A package that is not
                                                        // installed is reported as "package not found"
                                                        // instead of failing.
                                                        Intent intent = activity.getIntent();
                                                        // A null intent is only logged; the request still
                                                        // goes ahead, without proxy keys.
                                                        if (intent == null) {
                                                            BillingLog.logWarning("BillingClient", "Activity's intent is null.");
                                                        } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                                            String stringExtra = intent.getStringExtra("PROXY_PACKAGE");
                                                            // The proxy package name is forwarded as it is; only
                                                            // its version needs a PackageManager lookup.
                                                            bundle.putString("proxyPackage", stringExtra);
                                                            try {
                                                                // getPackageInfo with flags 0 fetches basic package
                                                                // information, which includes versionName. A missing
                                                                // package throws NameNotFoundException, which is
                                                                // caught below.
                                                                bundle.putString("proxyPackageVersion", clientImpl.context.getPackageManager().getPackageInfo(stringExtra, 0).versionName);
                                                            } catch (PackageManager.NameNotFoundException unused) {
                                                                bundle.putString("proxyPackageVersion", "package not found");
                                                            }
                                                        }
                                                        // The highest level the client supports is chosen,
                                                        // tried in this order: 17 with product details, 15
                                                        // with a SKU package name, 9, and finally 7 for VR
                                                        // or 6.
                                                        int apiVersion;
                                                        // For example, with no product details, a client
                                                        // with skuPackageNameSupported and api9Supported
                                                        // gets 15 when the first SKU has a package name and
                                                        // 9 when it does not.
                                                        if (clientImpl.productDetailsSupported && !productDetailsList.isEmpty()) {
                                                            apiVersion = 17;
                                                        } else if (clientImpl.skuPackageNameSupported && hasSkuPackageName) {
                                                            apiVersion = 15;
                                                        } else if (clientImpl.api9Supported) {
                                                            apiVersion = 9;
                                                        } else {
                                                            // With vrPurchaseFlow false as set above, a client
                                                            // lacking all three flags gets 6.
                                                            apiVersion = flowParams.vrPurchaseFlow ? 7 : 6;
                                                        }
                                                        // The request runs on the client's executor. The
                                                        // 5000 passed here and the 5000 ms wait below bound
                                                        // it to five seconds.
                                                        future = clientImpl.executeAsync(new BuyIntentCallable(clientImpl, apiVersion, sku, skuType, flowParams, bundle), 5000, (Runnable) null, clientImpl.handler);
                                                    } else {
                                                        // The bundle built above is dropped, and the click
                                                        // ends with only this result delivered.
                                                        clientImpl.deliverResult(BillingResponse.OFFER_TOKEN_NOT_SUPPORTED);
                                                        return;
                                                    }
                                                } else {
                                                    // Same timeout and handler as the bundle request, so
                                                    // the five-second bound and the failure handling
                                                    // below apply to both paths.
                                                    future = clientImpl.executeAsync(new LegacyBuyIntentCallable(clientImpl, sku, skuType), 5000, (Runnable) null, clientImpl.handler);
                                                }
                                                // Whatever goes wrong while waiting, from a timeout
                                                // to an error inside the callable, is caught below
                                                // and turned into a delivered result, so no
                                                // Exception escapes onClick from this block.
                                                try {
                                                    // onClick runs on the main thread, so get blocks the
                                                    // UI for up to five seconds.
                                                    Bundle bundle2 = future.get(5000, TimeUnit.MILLISECONDS);
                                                    int responseCode = BillingLog.getResponseCode(bundle2, "BillingClient");
                                                    // Code and message are both taken from the returned
                                                    // bundle.
                                                    String debugMessage = BillingLog.getDebugMessage(bundle2, "BillingClient");
                                                    // A nonzero response code is delivered together with
                                                    // the debug message. Only code 0 goes on to read
                                                    // BUY_INTENT from the bundle.
                                                    if (responseCode != 0) {
                                                        BillingLog.logWarning("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                                        // A fresh BillingResult carries the service's own
                                                        // code and message, unlike the fixed BillingResponse
                                                        // values used for the local checks.
                                                        BillingResult billingResult = new BillingResult();
                                                        billingResult.responseCode = responseCode;
                                                        billingResult.debugMessage = debugMessage;
                                                        // deliverResult hands the result on, and the click
                                                        // ends without starting any activity.
                                                        clientImpl.deliverResult(billingResult);
                                                        return;
                                                    }
                                                    // The PendingIntent is launched through
                                                    // ProxyBillingActivity. This method does not wait
                                                    // for the purchase outcome.
                                                    Intent intent2 = new Intent(activity, ProxyBillingActivity.class);
                                                    // The buy intent travels to ProxyBillingActivity as
                                                    // its BUY_INTENT extra.
                                                    intent2.putExtra("BUY_INTENT", (PendingIntent) bundle2.getParcelable("BUY_INTENT"));
                                                    activity.startActivity(intent2);
                                                } catch (TimeoutException | CancellationException e) {
                                                    // TimeoutException comes from the five-second get,
                                                    // and CancellationException from a future cancelled
                                                    // before it finished. Both map to SERVICE_TIMEOUT.
                                                    BillingLog.logException("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                                                    // For example, a service that does not answer within
                                                    // 5000 ms ends the click here.
                                                    clientImpl.deliverResult(BillingResponse.SERVICE_TIMEOUT);
                                                    return;
                                                } catch (Exception e2) {
                                                    // Any other failure, including an ExecutionException
                                                    // that wraps an error thrown inside the callable,
                                                    // maps to SERVICE_DISCONNECTED.
                                                    BillingLog.logException("BillingClient", "Exception while launching billing flow. Try to reconnect", e2);
                                                    clientImpl.deliverResult(BillingResponse.SERVICE_DISCONNECTED);
                                                    return;
                                                }
                                                BillingResult okResult = BillingResponse.OK;
                                            } else {
                                                BillingLog.logWarning("BillingClient", "Current client doesn't support alternative billing.");
                                                // Reached only with alternative billing on and no
                                                // extra-params support.
                                                clientImpl.deliverResult(BillingResponse.ALTERNATIVE_BILLING_NOT_SUPPORTED);
                                            }
                                        } else {
                                            BillingLog.logWarning("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                                            // Reached only with a non-empty product details list
                                            // on a client without that support.
                                            clientImpl.deliverResult(BillingResponse.PRODUCT_DETAILS_NOT_SUPPORTED);
                                        }
                                    } else {
                                        BillingLog.logWarning("BillingClient", "Current client doesn't support multi-item purchases.");
                                        // Reached only with more than one SKU on a client without
                                        // multi-item support; the single-SKU list built here never
                                        // takes this path.
                                        clientImpl.deliverResult(BillingResponse.MULTI_ITEM_NOT_SUPPORTED);
                                        return;
                                    }
                                } else {
                                    // Here only a non-empty SKU package name can make the request
                                    // need extra params, since the other inputs were fixed above.
                                    // Such a SKU on a client without extra-params support ends
                                    // here.
                                    BillingLog.logWarning("BillingClient", "Current client doesn't support extra params for buy intent.");
                                    clientImpl.deliverResult(BillingResponse.EXTRA_PARAMS_NOT_SUPPORTED);
                                }
                            }
                        } else {
                            // Reached only if the list holds null, which the guard's skuDetails
                            // check rules out unless that field changes between the two reads.
                            throw new IllegalArgumentException("SKU cannot be null.");
                        }
                    }
                    // Reached after a launch attempt that did not return early, or when the helper
                    // was released between the guard and the second isReleased check.
                    return;
                }
                // Reached when the guard fails, for example before SKU details have loaded;
                // nothing is shown to the user.
                return;
        }
    }
}
