/*
 * Holds the payload of a search response as two separate lists, filled by Gson from the
 * restaurants and item keys: restaurant matches in one list and item matches in the other.
 */
package com.tallerex.customer.bean.searchapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Payload_SearchApiResponse {

    /**
     * Either list is null when its key is absent from the JSON.
     */
    @SerializedName("restaurants")
    @Expose
    private List<Restaurant_SearchApiResponse> restaurants = null;
    @SerializedName("item")
    @Expose
    private List<Item_SearchApiResponse> item = null;

    public List<Restaurant_SearchApiResponse> getRestaurants() {
        return restaurants;
    }

    public void setRestaurants(List<Restaurant_SearchApiResponse> restaurants) {
        this.restaurants = restaurants;
    }

    public List<Item_SearchApiResponse> getItem() {
        return item;
    }

    public void setItem(List<Item_SearchApiResponse> item) {
        this.item = item;
    }

}
