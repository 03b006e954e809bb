// Stand-in for Google Pay (play-services-wallet, not served here): the readiness request, kept as its JSON.
package com.google.android.gms.wallet;

/** A Google Pay API readiness request, built from its JSON form. */
public final class IsReadyToPayRequest {

    private final String json;

    private IsReadyToPayRequest(String json) {
        this.json = json;
    }

    public static IsReadyToPayRequest fromJson(String json) {
        return new IsReadyToPayRequest(json);
    }

    public String toJson() {
        return json;
    }
}
