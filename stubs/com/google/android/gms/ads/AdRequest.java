// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads SDK): an empty request
// built by AdRequest.Builder.
package com.google.android.gms.ads;

import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private final Bundle networkExtras;

    protected AdRequest(Builder builder) {
        this.networkExtras = builder.networkExtras;
    }

    public static class Builder {
        Bundle networkExtras;

        public Builder() {}

        /**
         * Ignores adapterClass, keeping only the last bundle; the SDK keeps one per adapter.
         */
        public Builder addNetworkExtrasBundle(Class<? extends MediationExtrasReceiver> adapterClass, Bundle networkExtras) {
            this.networkExtras = networkExtras;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
