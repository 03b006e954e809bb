/*
 * Envelope for the order-list call, where "payload" is a JSON array rather than one object. Gson
 * turns each element into a Payload_OrderListApiReponse and keeps the order the server sent.
 */
package com.tallerex.customer.bean.orderlistapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderListApiReponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("payload")
    @Expose
    private List<Payload_OrderListApiReponse> payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Payload_OrderListApiReponse> getPayload() {
        return payload;
    }

    public void setPayload(List<Payload_OrderListApiReponse> payload) {
        this.payload = payload;
    }
}
