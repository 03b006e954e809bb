/*
 * Maps one selectable option from JSON through Gson: an id, a title object, a price, a compair
 * price, an offer, a weight, a unit and a status.
 */
package com.tallerex.customer.bean;

import com.google.gson.annotations.SerializedName;

public class ItemOptionList {
    /**
     * Declared Long, so it holds only whole numbers, unlike price, which is a Double.
     */
    @SerializedName("compair_price") 
    private Long mCompairPrice;
    @SerializedName("item_option_id") 
    private String mItemOptionId;
    @SerializedName("offer") 
    private Long mOffer;
    /**
     * Boxed Double, so it is null if the key is absent, and any comparison on it with < or >
     * unboxes it and then throws a NullPointerException.
     */
    @SerializedName("price") 
    private Double mPrice;
    @SerializedName("status") 
    private String mStatus;
    @SerializedName("title") 
    private Title mTitle;
    /**
     * Unit is kept as a free string beside the numeric weight; nothing here combines or converts
     * the two.
     */
    @SerializedName("unit") 
    private String mUnit;
    @SerializedName("weight") 
    private Long mWeight;

    public Long getCompairPrice() {
        return mCompairPrice;
    }

    public void setCompairPrice(Long CompairPrice) {
        mCompairPrice = CompairPrice;
    }

    public String getItemOptionId() {
        return mItemOptionId;
    }

    public void setItemOptionId(String ItemOptionId) {
        mItemOptionId = ItemOptionId;
    }

    public Long getOffer() {
        return mOffer;
    }

    public void setOffer(Long Offer) {
        mOffer = Offer;
    }

    public Double getPrice() {
        return mPrice;
    }

    public void setPrice(Double Price) {
        mPrice = Price;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String Status) {
        mStatus = Status;
    }

    public Title getTitle() {
        return mTitle;
    }

    public void setTitle(Title Title) {
        mTitle = Title;
    }

    public String getUnit() {
        return mUnit;
    }

    public void setUnit(String Unit) {
        mUnit = Unit;
    }

    public Long getWeight() {
        return mWeight;
    }

    public void setWeight(Long Weight) {
        mWeight = Weight;
    }
}
