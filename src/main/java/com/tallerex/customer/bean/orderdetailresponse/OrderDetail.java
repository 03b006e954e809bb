/*
 * Describes one ordered line in an order-detail reply: Gson fills title, quantity, unit price,
 * image link and a list of ItemOption entries from the matching JSON keys.
 */
package com.tallerex.customer.bean.orderdetailresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderDetail {

    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Integer, not int, so an absent "qty" reads as null, and multiplying qty by itemPrice unboxes
     * both, which throws on null.
     */
    @SerializedName("qty")
    @Expose
    private Integer qty;
    @SerializedName("item_price")
    @Expose
    private Double itemPrice;
    @SerializedName("item_image")
    @Expose
    private String itemImage;
    /**
     * Gson builds each array element as an ItemOption, and the field is null, not empty, when the
     * key is absent.
     */
    @SerializedName("item_options")
    @Expose
    private List<ItemOption> itemOptions;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getQty() {
        return qty;
    }

    public void setQty(Integer qty) {
        this.qty = qty;
    }

    public Double getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(Double itemPrice) {
        this.itemPrice = itemPrice;
    }

    public String getItemImage() {
        return itemImage;
    }

    public void setItemImage(String itemImage) {
        this.itemImage = itemImage;
    }

    public List<ItemOption> getItemOptions() {
        return itemOptions;
    }

    public void setItemOptions(List<ItemOption> itemOptions) {
        this.itemOptions = itemOptions;
    }
}
