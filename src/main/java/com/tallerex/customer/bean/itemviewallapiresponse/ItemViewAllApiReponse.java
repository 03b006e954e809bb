/*
 * Maps a JSON reply of a status string and one payload object, built by Gson as a
 * Payload_ItemViewAllApiReponse.
 */
package com.tallerex.customer.bean.itemviewallapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemViewAllApiReponse {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * The item array sits one level down, under payload.data, reached through
     * getPayload().getData().
     */
    @SerializedName("payload")
    @Expose
    private Payload_ItemViewAllApiReponse payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Payload_ItemViewAllApiReponse getPayload() {
        return payload;
    }

    public void setPayload(Payload_ItemViewAllApiReponse payload) {
        this.payload = payload;
    }
}
