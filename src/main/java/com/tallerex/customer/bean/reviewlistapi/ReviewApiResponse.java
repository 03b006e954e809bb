/*
 * Envelope for the review-list call: Gson maps "status" to a string and "payload" to
 * PayloadReviewApiResponse. getPayload() returns null when the reply has no payload.
 */
package com.tallerex.customer.bean.reviewlistapi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReviewApiResponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("payload")
    @Expose
    private PayloadReviewApiResponse payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public PayloadReviewApiResponse getPayload() {
        return payload;
    }

    public void setPayload(PayloadReviewApiResponse payload) {
        this.payload = payload;
    }
}
