/*
 * Gson model for the sign-in reply: a status string and the consumer's account as a
 * Payload_SignInApiResponse. The payload stays null when the reply has no "payload" key.
 */
package com.tallerex.customer.bean.signinapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignInApiResponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("payload")
    @Expose
    private Payload_SignInApiResponse payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Payload_SignInApiResponse getPayload() {
        return payload;
    }

    public void setPayload(Payload_SignInApiResponse payload) {
        this.payload = payload;
    }
}
