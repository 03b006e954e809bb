/*
 * One item category of a restaurant, read by Gson from "restaurant_id", "item_category_id",
 * "title" and "description", plus a selection flag exposed through both primitive and boxed
 * accessors.
 */
package com.tallerex.customer.bean.getcategoryresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload_GetCategoryResponse {


    @SerializedName("restaurant_id")
    @Expose
    private String restaurantId;
    /**
     * Has no initializer and no JSON binding, so it is false until a setter changes it.
     */
    boolean isClicked;
    @SerializedName("item_category_id")
    @Expose
    private String itemCategoryID;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    /**
     * Boxes the primitive field, so it never returns null.
     */
    public Boolean getClicked() {
        return isClicked;
    }

    /**
     * Overloads setClicked(boolean); a literal true or false binds to the primitive version, while
     * setClicked(null) picks this one and throws NullPointerException on unboxing.
     */
    public void setClicked(Boolean clicked) {
        isClicked = clicked;
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    public void setRestaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
    }

    public String getItemCategoryID() {
        return itemCategoryID;
    }

    public void setItemCategoryID(String itemCategoryID) {
        this.itemCategoryID = itemCategoryID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
