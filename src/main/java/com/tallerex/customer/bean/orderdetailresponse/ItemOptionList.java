/*
 * One chosen option of an ordered item as Gson reads it: title, weight and unit arrive as strings
 * and price as a boxed Double.
 */
package com.tallerex.customer.bean.orderdetailresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemOptionList {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("weight")
    @Expose
    private String weight;
    @SerializedName("unit")
    @Expose
    private String unit;
    /**
     * Boxed rather than primitive, so a missing or JSON null "price" stays null, and unboxing it
     * straight into a double then throws NullPointerException.
     */
    @SerializedName("price")
    @Expose
    private Double price;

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
}
