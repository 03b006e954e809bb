/*
 * One purchasable variant of a menu item: Gson reads the option id, price, compare price, offer,
 * weight, unit and cart quantity, and toString() renders weight and unit for display.
 */
package com.tallerex.customer.bean.restdetapires;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemOptionList {
    // not read by the app, but sent back when options are serialized into a cart request
    @SerializedName("item_option_id")
    @Expose
    private String itemOptionId;
    /**
     * price, compairPrice and offer are boxed Doubles that stay null when absent, so arithmetic on
     * any of them needs a null check before unboxing.
     */
    @SerializedName("price")
    @Expose
    private Double price;
    @SerializedName("compair_price")
    @Expose
    private Double compairPrice;
    @SerializedName("offer")
    @Expose
    private Double offer;
    @SerializedName("weight")
    @Expose
    private String weight;
    @SerializedName("unit")
    @Expose
    private String unit;
    /**
     * Primitive int, so a missing "cart_qty" reads as 0. setCart_qty lets the app change the count
     * in memory without a new reply.
     */
    @SerializedName("cart_qty")
    @Expose
    private int cart_qty;

    // ArrayAdapter (ProductAdapter's variant spinner) shows toString().
    @Override
    public String toString() {
        // Plain concatenation with one space: weight "500" and unit "g" give "500 g", and a null
        // field appears as the text "null".
        return weight + " " + unit;
    }

    public String getItemOptionId() {
        return itemOptionId;
    }

    public void setItemOptionId(String itemOptionId) {
        this.itemOptionId = itemOptionId;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getCompairPrice() {
        return compairPrice;
    }

    public void setCompairPrice(Double compairPrice) {
        this.compairPrice = compairPrice;
    }

    public Double getOffer() {
        return offer;
    }

    public void setOffer(Double offer) {
        this.offer = offer;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getCart_qty() {
        return cart_qty;
    }

    public void setCart_qty(int cart_qty) {
        this.cart_qty = cart_qty;
    }
}
