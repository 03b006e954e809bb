/*
 * Maps one element of a view-all item list: an id, a name, a boxed price, an estimated weight as
 * text and a cover photo string, each bound by its quoted JSON key and null when that key is
 * absent.
 */
package com.tallerex.customer.bean.itemviewallapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum_ItemViewAllApiReponse {

    @SerializedName("item_id")
    @Expose
    private String itemId;
    /**
     * Bound to name, not title as in the detail and list payloads.
     */
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Boxed, so null when the key is missing; unboxing for display or totals then throws
     * NullPointerException.
     */
    @SerializedName("price")
    @Expose
    private Double price;
    @SerializedName("est_weight")
    @Expose
    private String estWeight;
    @SerializedName("cover_photo")
    @Expose
    private String coverPhoto;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getEstWeight() {
        return estWeight;
    }

    public void setEstWeight(String estWeight) {
        this.estWeight = estWeight;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }

    public void setCoverPhoto(String coverPhoto) {
        this.coverPhoto = coverPhoto;
    }
}
