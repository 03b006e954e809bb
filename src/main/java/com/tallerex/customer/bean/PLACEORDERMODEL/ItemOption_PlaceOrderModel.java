/*
 * Describes one chosen option of an item inside an order body, carrying its label, price and
 * identifier under the JSON keys given in @SerializedName. The constructor fills all three fields
 * at once.
 */
package com.tallerex.customer.bean.PLACEORDERMODEL;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemOption_PlaceOrderModel {

    @SerializedName("option")
    @Expose
    private String option;
    @SerializedName("price")
    @Expose
    private Double price;
    @SerializedName("item_option_id")
    @Expose
    private String itemOptionId;


    /**
     * The arguments run id, name, price, which is not the field order: addon_id goes to
     * itemOptionId, addon_name to option and addon_price to price.
     */
    public ItemOption_PlaceOrderModel(String addon_id, String addon_name, Double addon_price) {
        this.itemOptionId = addon_id;
        this.option = addon_name;
        this.price = addon_price;

    }

    public String getItemOptionId() {
        return itemOptionId;
    }

    public void setItemOptionId(String itemOptionId) {
        this.itemOptionId = itemOptionId;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

}
