// Stand-in for Google Pay (play-services-wallet, not served here): the payment data request, kept as its JSON.
package com.google.android.gms.wallet;

/** A Google Pay API payment data request, built from its JSON form. */
public final class PaymentDataRequest {

    private final String json;

    private PaymentDataRequest(String json) {
        this.json = json;
    }

    public static PaymentDataRequest fromJson(String json) {
        return new PaymentDataRequest(json);
    }

    public String toJson() {
        return json;
    }
}
