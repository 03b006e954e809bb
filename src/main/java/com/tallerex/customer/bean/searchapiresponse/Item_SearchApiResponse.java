/*
 * One item hit in a search reply: Gson fills the id from "item_id", and the title, price and image
 * link from keys of the same names.
 */
package com.tallerex.customer.bean.searchapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Item_SearchApiResponse {
    @SerializedName("item_id")
    @Expose
    private String itemId;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Boxed Double, so a hit without a price yields null, and unboxing it for arithmetic throws
     * NullPointerException.
     */
    @SerializedName("price")
    @Expose
    private Double price;
    @SerializedName("image")
    @Expose
    private String image;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
