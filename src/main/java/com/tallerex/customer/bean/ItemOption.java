/*
 * Maps one option category from JSON through Gson's SerializedName keys: a multi-select flag, an
 * id, a status, a TitleCat and the list of ItemOptionList choices.
 */
package com.tallerex.customer.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItemOption {

    /**
     * Boxed Boolean with no initializer, so it stays null when the key is missing from the JSON,
     * and unboxing it in a plain condition would then throw.
     */
    @SerializedName("is_multi") 
    private Boolean mIsMulti;
    @SerializedName("item_option_category_id") 
    private String mItemOptionCategoryId;
    /**
     * The list is held as parsed, so its order is the order of the JSON array.
     */
    @SerializedName("item_option_list") 
    private List<ItemOptionList> mItemOptionList;
    @SerializedName("status") 
    private String mStatus;
    @SerializedName("title_cat") 
    private TitleCat mTitleCat;

    public Boolean getIsMulti() {
        return mIsMulti;
    }

    public void setIsMulti(Boolean IsMulti) {
        mIsMulti = IsMulti;
    }

    public String getItemOptionCategoryId() {
        return mItemOptionCategoryId;
    }

    public void setItemOptionCategoryId(String ItemOptionCategoryId) {
        mItemOptionCategoryId = ItemOptionCategoryId;
    }

    public List<ItemOptionList> getItemOptionList() {
        return mItemOptionList;
    }

    public void setItemOptionList(List<ItemOptionList> ItemOptionList) {
        mItemOptionList = ItemOptionList;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String Status) {
        mStatus = Status;
    }

    public TitleCat getTitleCat() {
        return mTitleCat;
    }

    public void setTitleCat(TitleCat TitleCat) {
        mTitleCat = TitleCat;
    }

}
