/*
 * Gson fills status and turns each payload element into a PayloadLanguageLabelResponse holding a
 * code and its text; the list keeps JSON order and may hold the same code twice, since nothing
 * here checks duplicates.
 */
package com.tallerex.customer.bean.languagelabelresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of GET language/get-language-labels: every label of one language, as key and text pairs.
 */
public class LanguageLabelResponse {
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when the key is absent; empty for an empty array.
     */
    @SerializedName("payload")
    @Expose
    private List<PayloadLanguageLabelResponse> payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<PayloadLanguageLabelResponse> getPayload() {
        return payload;
    }

    public void setPayload(List<PayloadLanguageLabelResponse> payload) {
        this.payload = payload;
    }
}
