/*
 * Maps a JSON reply of a status string and an array of tax lines, each element becoming a
 * PayloadTaxApiResponse in array order.
 */
package com.tallerex.customer.bean.gettaxapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaxApiResponse {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when the key is absent; empty for an empty array.
     */
    @SerializedName("payload")
    @Expose
    private List<PayloadTaxApiResponse> payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<PayloadTaxApiResponse> getPayload() {
        return payload;
    }

    public void setPayload(List<PayloadTaxApiResponse> payload) {
        this.payload = payload;
    }
}
