/*
 * Gson target for a display-profile reply: a status string and the profile payload, which is the
 * sign-in account plus app settings.
 */
package com.tallerex.customer.bean.displayprofileapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DisplayProfileApiResponse {
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when the key is missing; otherwise it also holds every field inherited from the sign-in
     * payload.
     */
    @SerializedName("payload")
    @Expose
    private Payload_DisplayProfileApiResponse payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Payload_DisplayProfileApiResponse getPayload() {
        return payload;
    }

    public void setPayload(Payload_DisplayProfileApiResponse payload) {
        this.payload = payload;
    }
}
