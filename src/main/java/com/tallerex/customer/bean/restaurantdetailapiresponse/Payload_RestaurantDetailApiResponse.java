/*
 * Payload of the restaurant-detail reply that holds only delivery-area points: Gson turns each
 * element of the "restaurant_delivery_area" array into a RestaurantDeliveryArea, in server order.
 */
package com.tallerex.customer.bean.restaurantdetailapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Payload_RestaurantDetailApiResponse {

    @SerializedName("restaurant_delivery_area")
    @Expose
    private List<RestaurantDeliveryArea> restaurantDeliveryArea;

    public List<RestaurantDeliveryArea> getRestaurantDeliveryArea() {
        return restaurantDeliveryArea;
    }

    public void setRestaurantDeliveryArea(List<RestaurantDeliveryArea> restaurantDeliveryArea) {
        this.restaurantDeliveryArea = restaurantDeliveryArea;
    }
}
