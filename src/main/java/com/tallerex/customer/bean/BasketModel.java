/*
 * Describes one basket line (image resource id, name, weight text, unit price, line total and
 * count) and supplies a fixed three-entry sample list through getList. The total is passed in
 * rather than computed, so nothing here ties ItemTotal to ItemUnitPrice times mItemCount.
 */
package com.tallerex.customer.bean;

import com.tallerex.customer.R;

import java.util.ArrayList;
import java.util.List;

public class BasketModel {

    /**
     * Arguments are stored exactly as given; the prices are boxed Doubles, so either may be null,
     * and unboxing a null one later throws.
     */
    public BasketModel(int itemImage, String itemName, String itemWeight, Double itemUnitPrice, Double itemTotal, int mItemCount) {
        ItemImage = itemImage;
        ItemName = itemName;
        ItemWeight = itemWeight;
        ItemUnitPrice = itemUnitPrice;
        ItemTotal = itemTotal;
        this.mItemCount = mItemCount;
    }

    int ItemImage;
    String ItemName;
    String ItemWeight;
    Double ItemUnitPrice;
    Double ItemTotal;
    int mItemCount;

    public int getItemImage() {
        return ItemImage;
    }

    public void setItemImage(int itemImage) {
        ItemImage = itemImage;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public String getItemWeight() {
        return ItemWeight;
    }

    public void setItemWeight(String itemWeight) {
        ItemWeight = itemWeight;
    }

    public Double getItemUnitPrice() {
        return ItemUnitPrice;
    }

    public void setItemUnitPrice(Double itemUnitPrice) {
        ItemUnitPrice = itemUnitPrice;
    }

    public Double getItemTotal() {
        return ItemTotal;
    }

    public void setItemTotal(Double itemTotal) {
        ItemTotal = itemTotal;
    }

    public int getmItemCount() {
        return mItemCount;
    }

    /**
     * Changing the count leaves ItemTotal as it was; the total has to be set on its own.
     */
    public void setmItemCount(int mItemCount) {
        this.mItemCount = mItemCount;
    }

    /**
     * Builds a new ArrayList on each call, so a caller may change it without affecting later
     * calls; each sample total equals price times count, e.g. 17.94 × 2 = 35.88 and 4.25 × 1 =
     * 4.25.
     */
    public static List<BasketModel> getList() {
        List<BasketModel> taglist = new ArrayList<>();
        taglist.add(new BasketModel(R.drawable.home_bg, "Red Stake", "454 g / pieces", 17.94, 35.88, 2));
        taglist.add(new BasketModel(R.drawable.home_bg, "Risotto with Rice", "310 g / pieces", 4.25, 4.25, 1));
        taglist.add(new BasketModel(R.drawable.home_bg, "Spinach Soup", "300 g / pieces", 2.78, 2.78, 1));
        return taglist;
    }
}
