/*
 * Models one item category from a restaurant-detail response, holding its title, status, id and
 * the items Gson parses from the itemList key into ItemListRestDetailApiRes objects. A transient
 * flag sits alongside for state set after parsing.
 */
package com.tallerex.customer.bean.restdetapires;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItemCategoryDetailRestDetailApiRes {
    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    /**
     * Transient, so Gson neither reads nor writes it; it is false after every parse and changes
     * only through setClicked.
     */
    transient boolean isClicked;
    @SerializedName("categoryTitle")
    @Expose
    private String categoryTitle;
    @SerializedName("category_status")
    @Expose
    private String categoryStatus;
    @SerializedName("item_category_id")
    @Expose
    private String itemCategoryId;
    /**
     * Stays null when itemList is missing, so callers must check before iterating; the getter
     * returns this same list object, not a copy.
     */
    @SerializedName("itemList")
    @Expose
    private List<ItemListRestDetailApiRes> itemList = null;
    public String getCategoryTitle() {
        return categoryTitle;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public String getCategoryStatus() {
        return categoryStatus;
    }

    public void setCategoryStatus(String categoryStatus) {
        this.categoryStatus = categoryStatus;
    }

    public String getItemCategoryId() {
        return itemCategoryId;
    }

    public void setItemCategoryId(String itemCategoryId) {
        this.itemCategoryId = itemCategoryId;
    }

    public List<ItemListRestDetailApiRes> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemListRestDetailApiRes> itemList) {
        this.itemList = itemList;
    }
}
