/*
 * Gson model for the sign-up reply: a status and the new account as a Payload_SignUpApiResponse.
 * That payload inherits every field of the sign-in payload, so both replies parse the same way.
 */
package com.tallerex.customer.bean.signup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignUpApiResponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("payload")
    @Expose
    private Payload_SignUpApiResponse payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Payload_SignUpApiResponse getPayload() {
        return payload;
    }

    public void setPayload(Payload_SignUpApiResponse payload) {
        this.payload = payload;
    }
}
