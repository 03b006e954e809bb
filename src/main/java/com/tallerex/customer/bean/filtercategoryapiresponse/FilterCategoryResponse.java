/*
 * Gson target for a filter-category reply: a status string and one PayloadFilterCategoryResponse
 * object.
 */
package com.tallerex.customer.bean.filtercategoryapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FilterCategoryResponse {
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * A single object rather than the lists its sibling replies hold; a JSON array here makes
     * parsing fail.
     */
    @SerializedName("payload")
    @Expose
    private PayloadFilterCategoryResponse payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public PayloadFilterCategoryResponse getPayload() {
        return payload;
    }

    public void setPayload(PayloadFilterCategoryResponse payload) {
        this.payload = payload;
    }
}
