/*
 * Gson target for one option category of a restaurant item: its "title_cat" object, "status",
 * "item_option_category_id", an "is_multi" flag and the nested "item_option_list" of ItemOption__1
 * entries.
 */
package com.tallerex.customer.bean.filterrestaurantapiresponse;

import com.tallerex.customer.bean.TitleCat;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Package-private, so only classes in this package can name it; Gson still fills it through
 * reflection.
 */
class ItemOption {

    @SerializedName("title_cat")
    @Expose
    private TitleCat titleCat;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("item_option_list")
    @Expose
    private List<ItemOption__1> itemOptionList = null;
    @SerializedName("item_option_category_id")
    @Expose
    private String itemOptionCategoryId;
    /**
     * Boxed Boolean: null when "is_multi" is missing, so unboxing getIsMulti() directly in a
     * condition throws NullPointerException.
     */
    @SerializedName("is_multi")
    @Expose
    private Boolean isMulti;

    public TitleCat getTitleCat() {
        return titleCat;
    }

    public void setTitleCat(TitleCat titleCat) {
        this.titleCat = titleCat;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<ItemOption__1> getItemOptionList() {
        return itemOptionList;
    }

    public void setItemOptionList(List<ItemOption__1> itemOptionList) {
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
