/*
 * Carries the map position where a journey begins; beginLatLng stays null until setBeginLatLng is
 * called, because no constructor sets it.
 */
package com.tallerex.customer.bean.map_poliline.events;

import com.google.android.gms.maps.model.LatLng;

public class BeginJourneyEvent{


    private String event = "BEGIN_JOURNEY";

    private LatLng beginLatLng;

    public LatLng getBeginLatLng() {
        return beginLatLng;
    }

    public void setBeginLatLng(LatLng beginLatLng) {
        this.beginLatLng = beginLatLng;
    }
}
