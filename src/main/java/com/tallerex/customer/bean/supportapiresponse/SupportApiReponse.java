/*
 * Gson model for the support reply: a status string and a Payload_SupportApiReponse object under
 * "payload". The payload is left null when that key is missing from the JSON.
 */
package com.tallerex.customer.bean.supportapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SupportApiReponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("payload")
    @Expose
    private Payload_SupportApiReponse payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Payload_SupportApiReponse getPayload() {
        return payload;
    }

    public void setPayload(Payload_SupportApiReponse payload) {
        this.payload = payload;
    }
}
