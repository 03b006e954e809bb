/*
 * Maps one option of an item: id, title, weight and unit as strings, price and comparison price as
 * boxed doubles, an offer number, the cart quantity and stock as ints, plus a click flag the
 * screen sets. Boxed fields become null on absent keys, while the int fields become 0.
 */
package com.tallerex.customer.bean.itemdetailapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemOptionList {

    @SerializedName("item_option_id")
    @Expose
    private String itemOptionId;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Kept as text, so values such as "1.5" are not parsed here.
     */
    @SerializedName("weight")
    @Expose
    private String weight;
    @SerializedName("unit")
    @Expose
    private String unit;
    /**
     * Boxed, so null when absent; arithmetic on getPrice() then throws NullPointerException on
     * unboxing.
     */
    @SerializedName("price")
    @Expose
    private Double price;
    // The key keeps the server's spelling compair_price
    @SerializedName("compair_price")
    @Expose
    private Double compairPrice;
    /**
     * An Integer, null when the key is absent; its number is kept as sent.
     */
    @SerializedName("offer")
    @Expose
    private Integer offer;
    /**
     * Primitive int, so an absent key reads 0, the same as an empty cart.
     */
    @SerializedName("cart_qty")
    @Expose
    private int cart_qty;
    /**
     * Also 0 when absent, so a missing stock count looks the same as no stock.
     */
    @SerializedName("total_stock")
    @Expose
    private int total_stock;
    // UI selection flag, not read from the JSON
    private boolean isClicked;

    public String getItemOptionId() {
        return itemOptionId;
    }

    public void setItemOptionId(String itemOptionId) {
        this.itemOptionId = itemOptionId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public Integer getOffer() {
        return offer;
    }

    public void setOffer(Integer offer) {
        this.offer = offer;
    }

    public int getCart_qty() {
        return cart_qty;
    }

    public void setCart_qty(int cart_qty) {
        this.cart_qty = cart_qty;
    }

    public int getTotal_stock() {
        return total_stock;
    }

    public void setTotal_stock(int total_stock) {
        this.total_stock = total_stock;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean isClicked) {
        this.isClicked = isClicked;
    }
}
