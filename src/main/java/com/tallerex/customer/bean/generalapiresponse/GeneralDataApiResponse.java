/*
 * Maps a JSON reply of a status string and one payload object; @Expose only takes effect when the
 * Gson instance is built to exclude unannotated fields.
 */
package com.tallerex.customer.bean.generalapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GeneralDataApiResponse {
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Gson builds this object from the payload JSON object; absent key gives null.
     */
    @SerializedName("payload")
    @Expose
    private Payload_GeneralApiResponse payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Payload_GeneralApiResponse getPayload() {
        return payload;
    }

    public void setPayload(Payload_GeneralApiResponse payload) {
        this.payload = payload;
    }
}
