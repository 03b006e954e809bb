/*
 * Describes one option category of an ordered item as Gson reads it from an order detail response,
 * with its title, status, multi-selection flag, category id and option list. It uses the same JSON
 * keys as ItemOptionItemDetail but keeps its fields private. Its ItemOptionList is this package's
 * class and not the item detail one, so a list of one kind cannot be passed where the other is
 * expected without conversion.
 */
package com.tallerex.customer.bean.orderdetailresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItemOption {

    @SerializedName("title_cat")
    @Expose
    private String titleCat;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when is_multi is missing, and unboxing it then throws NullPointerException.
     */
    @SerializedName("is_multi")
    @Expose
    private Boolean isMulti;
    @SerializedName("item_option_list")
    @Expose
    private List<ItemOptionList> itemOptionList = null;
    @SerializedName("item_option_category_id")
    @Expose
    private String itemOptionCategoryId;

    public Boolean getIsMulti() {
        return isMulti;
    }

    public void setIsMulti(Boolean isMulti) {
        this.isMulti = isMulti;
    }

    public String getItemOptionCategoryId() {
        return itemOptionCategoryId;
    }

    public void setItemOptionCategoryId(String itemOptionCategoryId) {
        this.itemOptionCategoryId = itemOptionCategoryId;
    }

    public List<ItemOptionList> getItemOptionList() {
        return itemOptionList;
    }

    public void setItemOptionList(List<ItemOptionList> itemOptionList) {
        this.itemOptionList = itemOptionList;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitleCat() {
        return titleCat;
    }

    public void setTitleCat(String titleCat) {
        this.titleCat = titleCat;
    }

}
