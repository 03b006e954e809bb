/*
 * Gson target for the favourite restaurants: a status string and the payload array mapped to
 * Payload_FavouriteRestaurantResponse elements.
 */
package com.tallerex.customer.bean.favouriterestaurantapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FavouriteRestaurantResponse {
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * An empty array gives an empty list and a missing key leaves null, so a null check comes
     * before iterating.
     */
    @SerializedName("payload")
    @Expose
    private List<Payload_FavouriteRestaurantResponse> payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Payload_FavouriteRestaurantResponse> getPayload() {
        return payload;
    }

    public void setPayload(List<Payload_FavouriteRestaurantResponse> payload) {
        this.payload = payload;
    }
}
