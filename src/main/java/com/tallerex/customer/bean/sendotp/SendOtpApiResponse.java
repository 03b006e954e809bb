/*
 * Gson model for OTP replies: a status, a message and a nested Payload whose only field is the OTP
 * as text. Gson matches each field to its JSON key through @SerializedName, so renaming a Java
 * field has no effect on parsing, but changing a key string breaks it.
 */
package com.tallerex.customer.bean.sendotp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendOtpApiResponse {
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * This is text meant for the user. It is null when the reply has no "message" key.
     */
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("payload")
    @Expose
    private Payload payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Payload getPayload() {
        return payload;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    // Only OTP-sending calls fill it; other calls may leave it null.
    public static class Payload {
        @SerializedName("otp")
        @Expose
        private String otp;

        public String getOtp() {
            return otp;
        }

        public void setOtp(String otp) {
            this.otp = otp;
        }
    }
}
