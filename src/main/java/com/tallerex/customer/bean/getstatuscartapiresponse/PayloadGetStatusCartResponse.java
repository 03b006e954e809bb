/*
 * Cart status summary read by Gson: the restaurant id and name, a currency string under the
 * "currancy" key, the item count and a subtotal.
 */
package com.tallerex.customer.bean.getstatuscartapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayloadGetStatusCartResponse {
    @SerializedName("restaurant_id")
    @Expose
    private String restaurantId;
    @SerializedName("restaurant_name")
    @Expose
    private String restaurant_name;

    /**
     * The JSON key must be spelled exactly "currancy" for Gson to fill this field.
     */
    @SerializedName("currancy")
    @Expose
    private String currancy;


    public String getCurrancy() {
        return currancy;
    }

    public void setCurrancy(String currancy) {
        this.currancy = currancy;
    }

    @SerializedName("total_item")
    @Expose
    private Integer totalItem;
    /**
     * This key is camelCase "subTotal", unlike the snake_case keys above; both the Integer and
     * Double fields stay null when their key is absent.
     */
    @SerializedName("subTotal")
    @Expose
    private Double subTotal;

    public String getRestaurant_name() {
        return restaurant_name;
    }

    public void setRestaurant_name(String restaurant_name) {
        this.restaurant_name = restaurant_name;
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    public void setRestaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
    }

    public Double getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(Double subTotal) {
        this.subTotal = subTotal;
    }

    public Integer getTotalItem() {
        return totalItem;
    }

    public void setTotalItem(Integer totalItem) {
        this.totalItem = totalItem;
    }
}
