/*
 * Envelope for the search call: Gson reads "status" and a single "payload" object of type
 * Payload_SearchApiResponse. getPayload() returns null when the reply carries no payload, so
 * callers check it before reading results.
 */
package com.tallerex.customer.bean.searchapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchApiResponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("payload")
    @Expose
    private Payload_SearchApiResponse payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Payload_SearchApiResponse getPayload() {
        return payload;
    }

    public void setPayload(Payload_SearchApiResponse payload) {
        this.payload = payload;
    }
}
