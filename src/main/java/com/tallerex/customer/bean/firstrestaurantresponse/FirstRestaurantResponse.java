/*
 * Gson target for a first-restaurant reply, whose payload is reduced to a single restaurant id
 * held in the nested Payload class.
 */
package com.tallerex.customer.bean.firstrestaurantresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FirstRestaurantResponse {
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when the payload key is missing, so reading the restaurant id needs a null check first.
     */
    @SerializedName("payload")
    @Expose
    private Payload payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Payload getPayload() {
        return payload;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    /**
     * Static, so Gson can create it on its own; only restaurant_id is mapped, and any other
     * payload keys are dropped.
     */
    public static class Payload {
        @SerializedName("restaurant_id")
        @Expose
        private String restaurantId;

        public String getRestaurantId() {
            return restaurantId;
        }

        public void setRestaurantId(String restaurantId) {
            this.restaurantId = restaurantId;
        }
    }
}
