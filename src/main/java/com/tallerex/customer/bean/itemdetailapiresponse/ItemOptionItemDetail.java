/*
 * Holds one option category of an item as Gson reads it from JSON: the category title, status,
 * multi-selection flag, category id and the list of ItemOptionList entries under it. The fields
 * are public and also have getters and setters, so callers can read them either way. CartItem
 * reuses this type for its cart_item_options, so the item detail and cart responses share the same
 * shape for option categories.
 */
package com.tallerex.customer.bean.itemdetailapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItemOptionItemDetail {

    @SerializedName("title_cat")
    @Expose
    public String titleCat;

    @SerializedName("status")
    @Expose
    public String status;

    /**
     * Boxed Boolean that stays null when the key is missing, and unboxing it into a boolean then
     * throws NullPointerException.
     */
    @SerializedName("is_multi")
    @Expose
    public Boolean isMulti;

    @SerializedName("item_option_list")
    @Expose
    public List<ItemOptionList> itemOptionList = null;

    @SerializedName("item_option_category_id")
    @Expose
    public String itemOptionCategoryId;

    /**
     * No-argument constructor that Gson can use to create the instance before it fills the fields
     * from JSON.
     */
    public ItemOptionItemDetail() {

    }

    /**
     * Stores the given list reference as it is, so later changes to that list show through this
     * object.
     */
    public ItemOptionItemDetail(String titleCat, String status, Boolean isMulti, List<ItemOptionList> itemOptionList, String itemOptionCategoryId) {
        this.titleCat = titleCat;
        this.status = status;
        this.isMulti = isMulti;
        this.itemOptionList = itemOptionList;
        this.itemOptionCategoryId = itemOptionCategoryId;
    }

    public String getTitleCat() {
        return titleCat;
    }

    public void setTitleCat(String titleCat) {
        this.titleCat = titleCat;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Boolean getIsMulti() {
        return isMulti;
    }

    public void setIsMulti(Boolean isMulti) {
        this.isMulti = isMulti;
    }

    public List<ItemOptionList> getItemOptionList() {
        return itemOptionList;
    }

    public void setItemOptionList(List<ItemOptionList> itemOptionList) {
        this.itemOptionList = itemOptionList;
    }

    public String getItemOptionCategoryId() {
        return itemOptionCategoryId;
    }

    public void setItemOptionCategoryId(String itemOptionCategoryId) {
        this.itemOptionCategoryId = itemOptionCategoryId;
    }
}
