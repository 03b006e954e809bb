/*
 * Envelope for the full restaurant-detail call: Gson reads "status" and one "payload" object into
 * PayloadRestDetailApiRes, which holds the store data, menu categories and delivery areas.
 * getPayload() is null if the reply lacks a payload.
 */
package com.tallerex.customer.bean.restdetapires;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RestDetailApiRes {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("payload")
    @Expose
    private PayloadRestDetailApiRes payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public PayloadRestDetailApiRes getPayload() {
        return payload;
    }

    public void setPayload(PayloadRestDetailApiRes payload) {
        this.payload = payload;
    }
}
