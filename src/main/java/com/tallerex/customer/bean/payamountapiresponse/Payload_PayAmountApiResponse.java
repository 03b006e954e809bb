/*
 * Carries the "transaction_id" string Gson reads from the pay-amount payload, kept as text so any
 * id format passes through unchanged.
 */
package com.tallerex.customer.bean.payamountapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload_PayAmountApiResponse {

    @SerializedName("transaction_id")
    @Expose
    private String transactionId;

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
