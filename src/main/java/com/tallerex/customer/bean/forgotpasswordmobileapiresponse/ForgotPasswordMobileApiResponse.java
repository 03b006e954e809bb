/*
 * Maps a JSON reply of a status string and a payload object holding a single otp value; a key
 * missing from the reply leaves its field null.
 */
package com.tallerex.customer.bean.forgotpasswordmobileapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForgotPasswordMobileApiResponse {
    @SerializedName("status")
    @Expose
    private String status;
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
        /**
         * A String, so a code such as "0412" keeps its leading zero.
         */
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
