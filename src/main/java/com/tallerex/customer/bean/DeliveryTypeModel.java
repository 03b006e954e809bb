/*
 * Describes one choice with an icon, a name and a date text, plus a selected flag that can be read
 * either as the public field or through getClicked and setClicked.
 */
package com.tallerex.customer.bean;

// A pickup/delivery choice in the basket; isClicked is read directly by MyBasketFrag.
public class DeliveryTypeModel {
    private int icon;
    private String name;
    /**
     * Plain text, never parsed here.
     */
    private String mDate;
    /**
     * Both the public field and getClicked/setClicked touch the same value, so a change through
     * either is seen by the other.
     */
    public boolean isClicked;

    /**
     * Leaves icon at 0, name and mDate null, and the choice unselected.
     */
    public DeliveryTypeModel() {
    }

    /**
     * A new choice always starts unselected.
     */
    public DeliveryTypeModel(int icon, String name, String mDate) {
        this.icon = icon;
        this.name = name;
        this.mDate = mDate;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getmDate() {
        return mDate;
    }

    public void setmDate(String mDate) {
        this.mDate = mDate;
    }

    public boolean getClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }
}
