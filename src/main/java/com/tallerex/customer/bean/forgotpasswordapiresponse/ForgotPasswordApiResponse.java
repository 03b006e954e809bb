/*
 * Maps a JSON reply of a status string and a payload object; Gson binds each field to its quoted
 * key, so Java names may change while the keys must match the server. The nested class keeps only
 * email_verification_code.
 */
package com.tallerex.customer.bean.forgotpasswordapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForgotPasswordApiResponse {
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when the reply has no payload key, so check it before reading the code.
     */
    @SerializedName("payload")
    @Expose
    private Payload payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Payload getPayload() {
        return payload;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    public static class Payload {
        @SerializedName("email_verification_code")
        @Expose
        private String emailVerificationCode;

        public String getEmailVerificationCode() {
            return emailVerificationCode;
        }

        public void setEmailVerificationCode(String emailVerificationCode) {
            this.emailVerificationCode = emailVerificationCode;
        }
    }
}
