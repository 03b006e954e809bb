/*
 * Envelope Gson fills from the pay-amount reply: a status string and one payload object whose only
 * field is the transaction id. Callers read it as getPayload().getTransactionId(), which throws
 * NullPointerException if payload is absent.
 */
package com.tallerex.customer.bean.payamountapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayAmountApiResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("payload")
    @Expose
    private Payload_PayAmountApiResponse payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Payload_PayAmountApiResponse getPayload() {
        return payload;
    }

    public void setPayload(Payload_PayAmountApiResponse payload) {
        this.payload = payload;
    }
}
