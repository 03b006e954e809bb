/*
 * Gson model for the top level of the search-list reply: a status string and a list of
 * per-restaurant payloads. Each field maps to one JSON key, and Gson leaves a field null when its
 * key is missing.
 */
package com.tallerex.customer.bean.searchlistresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchListApiResponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("payload")
    @Expose
    private List<PayloadSearchListApiResponse> payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<PayloadSearchListApiResponse> getPayload() {
        return payload;
    }

    public void setPayload(List<PayloadSearchListApiResponse> payload) {
        this.payload = payload;
    }
}
