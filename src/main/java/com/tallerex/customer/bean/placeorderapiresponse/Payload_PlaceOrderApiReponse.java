/*
 * Payload of the place-order reply: Gson reads the new order's "order_id" as a string and "credit"
 * into a primitive double.
 */
package com.tallerex.customer.bean.placeorderapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload_PlaceOrderApiReponse {

    @SerializedName("order_id")
    @Expose
    private String orderId;
    // Consumer's remaining credit after the order
    @SerializedName("credit")
    @Expose
    private double credit;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Primitive double, so an absent "credit" key yields 0.0 and cannot be told apart from a real
     * zero balance.
     */
    public double getCredit() {
        return credit;
    }

    public void setCredit(double credit) {
        this.credit = credit;
    }
}
