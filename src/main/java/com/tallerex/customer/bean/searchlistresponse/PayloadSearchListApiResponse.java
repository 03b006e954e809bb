/*
 * Gson model for one restaurant entry in a search-list reply: the restaurant's id and name, plus
 * the list of matching items, each a DatumSearchListApiResponse. Gson fills each field from the
 * JSON key named in its @SerializedName, and the accessors only read and write those fields.
 */
package com.tallerex.customer.bean.searchlistresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayloadSearchListApiResponse {
    @SerializedName("restaurant_id")
    @Expose
    private String restaurantId;
    @SerializedName("restaurant_name")
    @Expose
    private String restaurantName;
    /**
     * Gson leaves this null, not empty, when the reply has no "data" key, so check it before
     * iterating.
     */
    @SerializedName("data")
    @Expose
    private List<DatumSearchListApiResponse> data;

    public String getRestaurantId() {
        return restaurantId;
    }

    public void setRestaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public void setRestaurantName(String restaurantName) {
        this.restaurantName = restaurantName;
    }

    public List<DatumSearchListApiResponse> getData() {
        return data;
    }

    public void setData(List<DatumSearchListApiResponse> data) {
        this.data = data;
    }
}
