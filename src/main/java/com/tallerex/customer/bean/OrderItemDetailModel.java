/*
 * Holds one ordered item's name, id, photo string and float rating value, read and changed through
 * plain getters and setters.
 */
package com.tallerex.customer.bean;

public class OrderItemDetailModel {
    String name;
    private float ratedValue;
    String itemId;
    String photo;

    /**
     * The rating comes last in the argument list although its field is declared second, so
     * positional calls must pass it after photo.
     */
    public OrderItemDetailModel(String name, String itemId, String photo, float ratedValue) {
        this.name = name;
        this.itemId = itemId;
        this.photo = photo;
        this.ratedValue = ratedValue;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getRatedValue() {
        return ratedValue;
    }

    public void setRatedValue(float ratedValue) {
        this.ratedValue = ratedValue;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
