/*
 * Models one option category for a menu item in the restaurant-detail response: a title, a status,
 * an id, an is_multi flag and the ItemOptionList entries Gson parses under item_option_list. The
 * only constructor takes all five values for building instances in code. Without a registered
 * instance creator, Gson allocates objects without calling it, so it plays no part in parsing.
 */
package com.tallerex.customer.bean.restdetapires;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItemOptionRestDetailApiRes{
    /**
     * Static, so Gson does not treat it as a mapped field.
     */
    private static final long serialVersionUID = -3542865605449858804L;
    @SerializedName("title_cat")
    @Expose
    private String titleCat;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("item_option_list")
    @Expose
    private List<ItemOptionList> itemOptionList = null;
    @SerializedName("item_option_category_id")
    @Expose
    private String itemOptionCategoryId;
    /**
     * Boxed Boolean, so it is null rather than false when is_multi is absent; getIsMulti can then
     * return null, and unboxing that in a condition throws NullPointerException.
     */
    @SerializedName("is_multi")
    @Expose
    private Boolean isMulti;

    public ItemOptionRestDetailApiRes(String titleCat, String status, List<ItemOptionList> itemOptionList, String itemOptionCategoryId, Boolean isMulti) {
        this.titleCat = titleCat;
        this.status = status;
        this.itemOptionList = itemOptionList;
        this.itemOptionCategoryId = itemOptionCategoryId;
        this.isMulti = isMulti;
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

    public Boolean getIsMulti() {
        return isMulti;
    }

    public void setIsMulti(Boolean isMulti) {
        this.isMulti = isMulti;
    }
}
