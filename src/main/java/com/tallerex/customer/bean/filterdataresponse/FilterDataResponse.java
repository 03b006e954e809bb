/*
 * Gson target for filter data: a status string and the payload array mapped to
 * DatumFilterDataResponse elements.
 */
package com.tallerex.customer.bean.filterdataresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FilterDataResponse {
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * An empty array gives an empty list and a missing key leaves null.
     */
    @SerializedName("payload")
    @Expose
    private List<DatumFilterDataResponse> payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<DatumFilterDataResponse> getPayload() {
        return payload;
    }

    public void setPayload(List<DatumFilterDataResponse> payload) {
        this.payload = payload;
    }
}
