/*
 * Gson fills status and builds one Route per routes element in array order; every other key of the
 * reply is ignored because no field matches it.
 */
package com.tallerex.customer.bean.map_poliline;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

// Google Directions API response (only the members the app reads).
public class Result {

    /**
     * Directions sends outcomes such as "OK" or "ZERO_RESULTS" here; when it is not "OK", routes
     * may be empty.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("routes")
    @Expose
    private List<Route> routes;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Route> getRoutes() {
        return routes;
    }

    public void setRoutes(List<Route> routes) {
        this.routes = routes;
    }
}
