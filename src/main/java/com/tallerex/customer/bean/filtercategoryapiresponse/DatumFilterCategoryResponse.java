/*
 * Gson target for one category entry in a filter-category response, mapping
 * "restaurant_category_id" and "title", plus a local selection flag that the API keys never set.
 */
package com.tallerex.customer.bean.filtercategoryapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DatumFilterCategoryResponse {


    boolean isClicked = false;
    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }
    @SerializedName ("restaurant_category_id")
    @Expose
    private String restaurantCategoryId;
    @SerializedName("title")
    @Expose
    private String title;

    public String getRestaurantCategoryId() {
        return restaurantCategoryId;
    }

    public void setRestaurantCategoryId(String restaurantCategoryId) {
        this.restaurantCategoryId = restaurantCategoryId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
