/*
 * Binds one restaurant category entry from the restaurant-detail API response: Gson fills the two
 * string fields from the keys restaurant_category_id and title, and the accessors only read and
 * replace them.
 */
package com.tallerex.customer.bean.restaurantdetailapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 *
 * A MODEL CLASS TO CREATE TEMPLATE FOR API'S RESPONSE
 *
 */
public class RestaurantCategory_RestaurantDetailApiResponse {

    /**
     * Kept as a string and left null if the key is absent.
     */
    @SerializedName("restaurant_category_id")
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
