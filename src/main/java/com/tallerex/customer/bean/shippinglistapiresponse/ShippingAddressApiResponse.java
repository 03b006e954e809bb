/*
 * Gson model for the shipping-address list reply: a status string and the saved addresses, each a
 * Payload_ShippingAddressApiResponse. If the payload key is absent, the list is null rather than
 * empty.
 */
package com.tallerex.customer.bean.shippinglistapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShippingAddressApiResponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("payload")
    @Expose
    private List<Payload_ShippingAddressApiResponse> payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Payload_ShippingAddressApiResponse> getPayload() {
        return payload;
    }

    public void setPayload(List<Payload_ShippingAddressApiResponse> payload) {
        this.payload = payload;
    }
}
