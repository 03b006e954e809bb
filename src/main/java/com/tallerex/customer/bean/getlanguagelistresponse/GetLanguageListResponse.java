/*
 * Gson fills status and builds one PayloadGetLanguageListResponse per payload element, keeping the
 * order of the JSON array.
 */
package com.tallerex.customer.bean.getlanguagelistresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of GET language/get-languages: the languages the app offers, each with its code and title.
 */
public class GetLanguageListResponse {
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when the key is absent; an empty array yields an empty list with nothing to pick.
     */
    @SerializedName("payload")
    @Expose
    private List<PayloadGetLanguageListResponse> payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<PayloadGetLanguageListResponse> getPayload() {
        return payload;
    }

    public void setPayload(List<PayloadGetLanguageListResponse> payload) {
        this.payload = payload;
    }
}
