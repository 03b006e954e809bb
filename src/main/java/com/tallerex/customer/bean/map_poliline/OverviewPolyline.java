/*
 * Maps an object with one points string, kept exactly as sent; nothing here decodes it into
 * coordinates.
 */
package com.tallerex.customer.bean.map_poliline;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OverviewPolyline {

    // Encoded polyline
    @SerializedName("points")
    @Expose
    private String points;

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }
}
