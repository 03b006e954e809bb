/*
 * Gson target for an FAQ list: a status string and the payload array mapped to
 * PayloadFAQApiResponse elements.
 */
package com.tallerex.customer.bean.faqapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FAQApiResponse {
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * An empty array gives an empty list and a missing key leaves null.
     */
    @SerializedName("payload")
    @Expose
    private List<PayloadFAQApiResponse> payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<PayloadFAQApiResponse> getPayload() {
        return payload;
    }

    public void setPayload(List<PayloadFAQApiResponse> payload) {
        this.payload = payload;
    }
}
