/*
 * Holds one item name with an on/off click flag; the flag changes only through the constructor or
 * setClicked, and nothing here toggles it.
 */
package com.tallerex.customer.bean;

public class AdditionalItemModel {
    String ItemName;
    boolean isClicked;

    public AdditionalItemModel(String itemName, boolean isClicked) {
        ItemName = itemName;
        this.isClicked = isClicked;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }
}
