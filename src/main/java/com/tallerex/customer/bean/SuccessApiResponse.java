/*
 * Gson target for a reply in which only the status string is mapped; any other keys are ignored.
 */
package com.tallerex.customer.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SuccessApiResponse {
    @SerializedName("status")
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
