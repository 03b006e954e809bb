/*
 * Maps a JSON reply of a status string and one payload object, built by Gson as a
 * Payload_ListCartApiResponse.
 */
package com.tallerex.customer.bean.listcartapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListCartApiResponse {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when the reply has no payload key.
     */
    @SerializedName("payload")
    @Expose
    private Payload_ListCartApiResponse payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Payload_ListCartApiResponse getPayload() {
        return payload;
    }

    public void setPayload(Payload_ListCartApiResponse payload) {
        this.payload = payload;
    }
}
