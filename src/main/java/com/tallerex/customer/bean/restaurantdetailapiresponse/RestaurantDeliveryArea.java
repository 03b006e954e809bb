/*
 * One latitude/longitude point of a restaurant delivery area as Gson reads it.
 */
package com.tallerex.customer.bean.restaurantdetailapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RestaurantDeliveryArea {

    /**
     * Coordinates arrive as strings, so map code must parse them first; for example,
     * Double.parseDouble("12.5") gives 12.5 and throws on non-numeric text.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
