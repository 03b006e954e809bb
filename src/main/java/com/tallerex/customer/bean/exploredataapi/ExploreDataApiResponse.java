/*
 * Holds an explore-data reply with its payload left as untyped JSON.
 */
package com.tallerex.customer.bean.exploredataapi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

// Only an ApiService return type; nothing reads the payload.
public class ExploreDataApiResponse {
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Gson fills it with maps, lists, Strings, Doubles or booleans according to the JSON.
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
