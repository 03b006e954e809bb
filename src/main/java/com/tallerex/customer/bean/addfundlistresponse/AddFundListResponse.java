/*
 * Gson target for the add-fund list: a status string and the payload array mapped to
 * Payload_AddFundListResponse elements.
 */
package com.tallerex.customer.bean.addfundlistresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddFundListResponse {
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * An empty array gives an empty list and a missing key leaves null.
     */
    @SerializedName("payload")
    @Expose
    private List<Payload_AddFundListResponse> payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Payload_AddFundListResponse> getPayload() {
        return payload;
    }

    public void setPayload(List<Payload_AddFundListResponse> payload) {
        this.payload = payload;
    }
}
