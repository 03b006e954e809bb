/*
 * Envelope for a restaurant-detail call: Gson reads "status" and a "payload" object typed
 * Payload_RestaurantDetailApiResponse, so this reply exposes only the delivery-area list. The
 * fuller restaurant record is held by RestDetailApiRes.
 */
package com.tallerex.customer.bean.restaurantdetailapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RestaurantDetailApiResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("payload")
    @Expose
    private Payload_RestaurantDetailApiResponse payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Payload_RestaurantDetailApiResponse getPayload() {
        return payload;
    }

    public void setPayload(Payload_RestaurantDetailApiResponse payload) {
        this.payload = payload;
    }
}
