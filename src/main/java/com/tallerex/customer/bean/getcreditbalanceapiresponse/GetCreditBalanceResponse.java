/*
 * Maps a JSON reply of a status string and one payload object, built by Gson as a
 * PayloadGetCreditBalanceResponse.
 */
package com.tallerex.customer.bean.getcreditbalanceapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetCreditBalanceResponse {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when the reply has no payload key.
     */
    @SerializedName("payload")
    @Expose
    private PayloadGetCreditBalanceResponse payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public PayloadGetCreditBalanceResponse getPayload() {
        return payload;
    }

    public void setPayload(PayloadGetCreditBalanceResponse payload) {
        this.payload = payload;
    }
}
