/*
 * Maps a JSON reply of a status string and one payload object, built by Gson as a
 * PayloadGetStatusCartResponse.
 */
package com.tallerex.customer.bean.getstatuscartapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetStatusCartResponse {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when the reply has no payload key.
     */
    @SerializedName("payload")
    @Expose
    private PayloadGetStatusCartResponse payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public PayloadGetStatusCartResponse getPayload() {
        return payload;
    }

    public void setPayload(PayloadGetStatusCartResponse payload) {
        this.payload = payload;
    }
}
