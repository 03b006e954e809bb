/*
 * Gson model for the send-money reply: a status string and a nested Payload that holds the sending
 * consumer's id and an OTP, both as text. The nested class is static, so Gson can build it without
 * an outer instance.
 */
package com.tallerex.customer.bean.sendmoneyresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendMoneyResponse {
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
        @SerializedName("from_consumer_id")
        @Expose
        private String fromConsumerId;
        /**
         * This is a String, not a number, so a code such as "0427" keeps its leading zero.
         */
        @SerializedName("otp")
        @Expose
        private String otp;

        public String getFromConsumerId() {
            return fromConsumerId;
        }

        public void setFromConsumerId(String fromConsumerId) {
            this.fromConsumerId = fromConsumerId;
        }

        public String getOtp() {
            return otp;
        }

        public void setOtp(String otp) {
            this.otp = otp;
        }
    }
}
