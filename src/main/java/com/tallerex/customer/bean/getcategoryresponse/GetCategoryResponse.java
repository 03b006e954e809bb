/*
 * Maps a JSON reply of a status string and an array of categories, each element becoming a
 * Payload_GetCategoryResponse in array order.
 */
package com.tallerex.customer.bean.getcategoryresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetCategoryResponse {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when the key is absent; empty for an empty array.
     */
    @SerializedName("payload")
    @Expose
    private List<Payload_GetCategoryResponse> payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Payload_GetCategoryResponse> getPayload() {
        return payload;
    }

    public void setPayload(List<Payload_GetCategoryResponse> payload) {
        this.payload = payload;
    }
}
