/*
 * Maps a JSON reply of a status string and one payload object, built by Gson as a
 * PayloadItemDetail.
 */
package com.tallerex.customer.bean.itemdetailapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemDetailApiResponse {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when the reply has no payload key.
     */
    @SerializedName("payload")
    @Expose
    private PayloadItemDetail payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public PayloadItemDetail getPayload() {
        return payload;
    }

    public void setPayload(PayloadItemDetail payload) {
        this.payload = payload;
    }
}
