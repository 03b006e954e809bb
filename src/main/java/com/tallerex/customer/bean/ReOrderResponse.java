/*
 * Gson target for a reorder reply. Its payload is an untyped Object, which Gson fills with maps,
 * lists, strings, numbers or booleans according to the JSON.
 */
package com.tallerex.customer.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReOrderResponse {
    /**
     * Read through getStatus.
     */
    @SerializedName("status")
    @Expose
    private String status;
    // Read directly by OrderPastFrag, which only prints it.
    @SerializedName("payload")
    @Expose
    public Object payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
