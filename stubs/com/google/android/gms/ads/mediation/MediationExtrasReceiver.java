// Stand-in for com.google.android.gms.ads.mediation.MediationExtrasReceiver (Google Mobile Ads
// SDK): the marker type of mediation adapters that take network extras.
package com.google.android.gms.ads.mediation;

public interface MediationExtrasReceiver {
}
