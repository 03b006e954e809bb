/*
 * Envelope for a restaurant-items reply whose payload is left untyped.
 */
package com.tallerex.customer.bean.restaurantitemsapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RestaurantItemsResponse {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Declared as Object, so Gson builds generic maps, lists, strings, Double numbers or booleans,
     * and callers must cast or re-serialize the result to reach typed fields.
     */
    @SerializedName("payload")
    @Expose
    private Object payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Object getPayload() {
        return payload;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }
}
