/*
 * Gson target for an add-to-cart reply, holding the status and the payload as two Strings.
 */
package com.tallerex.customer.bean.addcartapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddCartApiResponse {
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Typed as String, so a JSON object or array here makes Gson fail instead of mapping it.
     */
    @SerializedName("payload")
    @Expose
    private String payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }
}
