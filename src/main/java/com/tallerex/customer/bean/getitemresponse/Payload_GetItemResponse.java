/*
 * Maps one element of a product list reply: text fields, a cover photo string, the quantity
 * already in the cart and the item's options. Options are built as ItemOptionItemDetail from the
 * detail package, so list and detail replies share one option type.
 */
package com.tallerex.customer.bean.getitemresponse;

import com.tallerex.customer.bean.itemdetailapiresponse.ItemOptionItemDetail;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

// One item of a product list. coverPhoto, qyt and itemOptions are public because the adapters read the fields directly.
public class Payload_GetItemResponse {

    /**
     * title, description, ingredients and nutrition are plain strings, each null when its key is
     * absent.
     */
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("ingredients")
    @Expose
    private String ingredients;
    @SerializedName("nutrition")
    @Expose
    private String nutrition;
    @SerializedName("cover_photo")
    @Expose
    public String coverPhoto;
    /**
     * Bound to cart_qty despite its name; an Integer, so null when the key is absent, and unboxing
     * it for arithmetic then throws NullPointerException.
     */
    @SerializedName("cart_qty")
    @Expose
    public Integer qyt;
    /**
     * Null when the key is absent and empty for an empty array; the field and getItemOptions
     * return the same list, so changes through either are seen by both.
     */
    @SerializedName("item_options")
    @Expose
    public List<ItemOptionItemDetail> itemOptions;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIngredients() {
        return ingredients;
    }

    public void setIngredients(String ingredients) {
        this.ingredients = ingredients;
    }

    public String getNutrition() {
        return nutrition;
    }

    public void setNutrition(String nutrition) {
        this.nutrition = nutrition;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }

    public void setCoverPhoto(String coverPhoto) {
        this.coverPhoto = coverPhoto;
    }

    public Integer getQyt() {
        return qyt;
    }

    public void setQyt(Integer qyt) {
        this.qyt = qyt;
    }

    public List<ItemOptionItemDetail> getItemOptions() {
        return itemOptions;
    }

    public void setItemOptions(List<ItemOptionItemDetail> itemOptions) {
        this.itemOptions = itemOptions;
    }
}
