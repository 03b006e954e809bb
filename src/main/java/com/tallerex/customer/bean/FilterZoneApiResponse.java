/*
 * Gson target for the zone list: a status string and the zones as a list of
 * PayloadFilterZoneApiResponse, each turned into one entry.
 */
package com.tallerex.customer.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FilterZoneApiResponse {
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * A JSON array maps to a list, an empty array to an empty list, and a missing key leaves null.
     */
    @SerializedName("payload")
    @Expose
    private List<PayloadFilterZoneApiResponse> payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<PayloadFilterZoneApiResponse> getPayload() {
        return payload;
    }

    public void setPayload(List<PayloadFilterZoneApiResponse> payload) {
        this.payload = payload;
    }
}
