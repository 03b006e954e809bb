/*
 * Gson target for the feedback categories: a status string and the payload array mapped to
 * PayloadFeedbackCategoryApiResponse elements.
 */
package com.tallerex.customer.bean.feedbackapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeedbackCategoryApiResponse {
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Stays null when the reply has no payload key.
     */
    @SerializedName("payload")
    @Expose
    private List<PayloadFeedbackCategoryApiResponse> payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<PayloadFeedbackCategoryApiResponse> getPayload() {
        return payload;
    }

    public void setPayload(List<PayloadFeedbackCategoryApiResponse> payload) {
        this.payload = payload;
    }
}
