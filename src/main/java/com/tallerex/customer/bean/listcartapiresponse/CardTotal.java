/*
 * Holds the cart's money totals (tax, delivery fees and subtotal) as Gson reads them from a cart
 * list response; each is null when its key is missing.
 */
package com.tallerex.customer.bean.listcartapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardTotal {

    @SerializedName("tax_amount")
    @Expose
    private Double taxAmount;

    @SerializedName("delivery_fees")
    @Expose
    private Double deliveryFees;

    /**
     * This JSON key is camelCase, unlike the other two, and Gson matches names exactly, so a
     * response that sends sub_total leaves this field null.
     */
    @SerializedName("subTotal")
    @Expose
    private Double subTotal;

    public Double getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(Double taxAmount) {
        this.taxAmount = taxAmount;
    }

    public Double getDeliveryFees() {
        return deliveryFees;
    }

    public void setDeliveryFees(Double deliveryFees) {
        this.deliveryFees = deliveryFees;
    }

    public Double getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(Double subTotal) {
        this.subTotal = subTotal;
    }
}
