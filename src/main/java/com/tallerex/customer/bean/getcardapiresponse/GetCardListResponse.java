/*
 * Maps a JSON reply of a status string and an array of saved cards, each element becoming a
 * PayloadGetCardListResponse in array order.
 */
package com.tallerex.customer.bean.getcardapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetCardListResponse {
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * An empty array gives an empty list; a missing key gives null.
     */
    @SerializedName("payload")
    @Expose
    private List<PayloadGetCardListResponse> payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<PayloadGetCardListResponse> getPayload() {
        return payload;
    }

    public void setPayload(List<PayloadGetCardListResponse> payload) {
        this.payload = payload;
    }
}
