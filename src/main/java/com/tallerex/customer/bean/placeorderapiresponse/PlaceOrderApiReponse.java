/*
 * Envelope for the place-order call: Gson maps "status" to a string and "payload" to a
 * Payload_PlaceOrderApiReponse, which callers reach through getPayload() for the order id and
 * remaining credit.
 */
package com.tallerex.customer.bean.placeorderapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlaceOrderApiReponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("payload")
    @Expose
    private Payload_PlaceOrderApiReponse payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Payload_PlaceOrderApiReponse getPayload() {
        return payload;
    }

    public void setPayload(Payload_PlaceOrderApiReponse payload) {
        this.payload = payload;
    }
}
