/*
 * Gson target for the FAQ categories: a status string and the payload array mapped to
 * PayloadFAQCategoryApiRes elements.
 */
package com.tallerex.customer.bean.faqcategoryapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FAQCategoryApiRes {
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Stays null when the key is missing.
     */
    @SerializedName("payload")
    @Expose
    private List<PayloadFAQCategoryApiRes> payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<PayloadFAQCategoryApiRes> getPayload() {
        return payload;
    }

    public void setPayload(List<PayloadFAQCategoryApiRes> payload) {
        this.payload = payload;
    }
}
