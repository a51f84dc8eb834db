// Stand-in for com.android.billingclient.api.BillingResult (Google Play Billing Library): a
// response code with a debug message. The fields are public because the billing flow inlined into
// ui.handlers.ScanOrPurchaseClickListener fills them directly.
package com.android.billingclient.api;

public final class BillingResult {
    public int responseCode;
    public String debugMessage = "";

    public BillingResult() {
    }

    public int getResponseCode() { return responseCode; }

    public String getDebugMessage() { return debugMessage; }

    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
        private int responseCode;
        private String debugMessage = "";

        public Builder setResponseCode(int responseCode) {
            this.responseCode = responseCode;
            return this;
        }

        public Builder setDebugMessage(String debugMessage) {
            this.debugMessage = debugMessage;
            return this;
        }

        public BillingResult build() {
            BillingResult result = new BillingResult();
            result.responseCode = responseCode;
            result.debugMessage = debugMessage;
            return result;
        }
    }
}
