// Stand-in for com.google.ads.mediation.facebook.FacebookAdapter (the Meta Audience Network
// mediation adapter of Google Mobile Ads): only its class is used, as the key of network extras.
package com.google.ads.mediation.facebook;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

public class FacebookAdapter implements MediationExtrasReceiver {
}
