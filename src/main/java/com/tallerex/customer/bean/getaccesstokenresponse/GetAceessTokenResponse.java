/*
 * Maps a JSON reply of a status string and a plain string payload, with each field bound by its
 * quoted key.
 */
package com.tallerex.customer.bean.getaccesstokenresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

// payload is the access token itself.
public class GetAceessTokenResponse {
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * A String, so a payload sent as an object makes Gson throw JsonSyntaxException.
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
