/*
 * Gson maps one route object's "overview_polyline" key onto this bean; the field stays null when
 * the key is missing, and callers read it only through the getter.
 */
package com.tallerex.customer.bean.map_poliline;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Route {

    @SerializedName("overview_polyline")
    @Expose
    private OverviewPolyline overviewPolyline;

    public OverviewPolyline getOverviewPolyline() {
        return overviewPolyline;
    }

    public void setOverviewPolyline(OverviewPolyline overviewPolyline) {
        this.overviewPolyline = overviewPolyline;
    }
}
