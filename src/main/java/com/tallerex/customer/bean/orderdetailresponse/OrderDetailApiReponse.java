/*
 * Top-level envelope for the order-detail call: Gson reads the "status" string and a single
 * "payload" object typed Payload_OrderDetailApiReponse. Callers reach the order data only through
 * getPayload(), which is null if the reply has no payload.
 */
package com.tallerex.customer.bean.orderdetailresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderDetailApiReponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("payload")
    @Expose
    private Payload_OrderDetailApiReponse payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Payload_OrderDetailApiReponse getPayload() {
        return payload;
    }

    public void setPayload(Payload_OrderDetailApiReponse payload) {
        this.payload = payload;
    }
}
