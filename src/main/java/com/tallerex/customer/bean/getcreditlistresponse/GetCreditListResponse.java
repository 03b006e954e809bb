/*
 * Maps a JSON reply of a status string and one payload object, built by Gson as a
 * Payload_GetCreditListResponse.
 */
package com.tallerex.customer.bean.getcreditlistresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetCreditListResponse {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when the reply has no payload key.
     */
    @SerializedName("payload")
    @Expose
    private Payload_GetCreditListResponse payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Payload_GetCreditListResponse getPayload() {
        return payload;
    }

    public void setPayload(Payload_GetCreditListResponse payload) {
        this.payload = payload;
    }
}
