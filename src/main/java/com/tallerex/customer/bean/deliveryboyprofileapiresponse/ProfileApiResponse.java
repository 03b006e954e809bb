/*
 * Gson target for a profile reply: a status string and one Payload_ProfileApiResponse object.
 */
package com.tallerex.customer.bean.deliveryboyprofileapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileApiResponse {
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when the reply has no payload key.
     */
    @SerializedName("payload")
    @Expose
    private Payload_ProfileApiResponse payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Payload_ProfileApiResponse getPayload() {
        return payload;
    }

    public void setPayload(Payload_ProfileApiResponse payload) {
        this.payload = payload;
    }
}
