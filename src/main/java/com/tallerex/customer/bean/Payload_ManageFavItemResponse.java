/*
 * Gson target for one favourite item: title, description, cover photo, currency, restaurant id,
 * item id and a nested list of ItemOption groups.
 */
package com.tallerex.customer.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Payload_ManageFavItemResponse {

    /**
     * The only field without the m prefix; its getter and setter keep that name, while the other
     * accessors drop the m.
     */
    @SerializedName("currency")
    public String currency;
    @SerializedName("cover_photo")
    public String mCoverPhoto;
    @SerializedName("description")
    public String mDescription;
    @SerializedName("item_id")
    public String mItemId;
    /**
     * Nests two levels deep, since each ItemOption holds its own list of ItemOptionList entries,
     * and those entries carry the prices.
     */
    @SerializedName("item_options")
    public List<ItemOption> mItemOptions;
    @SerializedName("restaurant_id")
    public String mRestaurantId;
    @SerializedName("title")
    public String mTitle;

    /**
     * The fields are public, so values can also be read or written directly, bypassing these
     * accessors.
     */
    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCoverPhoto() {
        return mCoverPhoto;
    }

    public void setCoverPhoto(String CoverPhoto) {
        mCoverPhoto = CoverPhoto;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String Description) {
        mDescription = Description;
    }

    public String getItemId() {
        return mItemId;
    }

    public void setItemId(String ItemId) {
        mItemId = ItemId;
    }

    public List<ItemOption> getItemOptions() {
        return mItemOptions;
    }

    public void setItemOptions(List<ItemOption> ItemOptions) {
        mItemOptions = ItemOptions;
    }

    public String getRestaurantId() {
        return mRestaurantId;
    }

    public void setRestaurantId(String RestaurantId) {
        mRestaurantId = RestaurantId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String Title) {
        mTitle = Title;
    }

}
