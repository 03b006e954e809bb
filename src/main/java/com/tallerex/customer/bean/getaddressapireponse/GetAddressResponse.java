/*
 * Maps a reply with a status string and a results array; Gson builds one ResultAddress per
 * element, in array order.
 */
package com.tallerex.customer.bean.getaddressapireponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

// Google Geocoding API reply (maps/api/geocode/json).
public class GetAddressResponse {
    /**
     * Geocoding sends outcomes such as "OK" or "ZERO_RESULTS" here; results may then be empty, so
     * check before taking index 0.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("results")
    @Expose
    private List<ResultAddress> results;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<ResultAddress> getResults() {
        return results;
    }

    public void setResults(List<ResultAddress> results) {
        this.results = results;
    }
}
