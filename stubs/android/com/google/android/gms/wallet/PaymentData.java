// Stand-in for Google Pay (play-services-wallet, not served here): the payment data a payment sheet returns, as JSON.
package com.google.android.gms.wallet;

import android.content.Intent;

/** The payment data the user chose, in its JSON form. */
public final class PaymentData {

    static final String EXTRA_PAYMENT_DATA = "com.google.android.gms.wallet.PaymentData";

    private final String json;

    private PaymentData(String json) {
        this.json = json;
    }

    /** The payment data carried by a result intent, or null when it carries none. */
    public static PaymentData getFromIntent(Intent data) {
        String json = data == null ? null : data.getStringExtra(EXTRA_PAYMENT_DATA);
        return json == null ? null : new PaymentData(json);
    }

    public String toJson() {
        return json;
    }
}
