/*
 * Carries the current map position during a journey; currentLatLng stays null until
 * setCurrentLatLng is called, because no constructor sets it.
 */
package com.tallerex.customer.bean.map_poliline.events;

import com.google.android.gms.maps.model.LatLng;

public class CurrentJourneyEvent{


    private String event = "BEGIN_JOURNEY";

    private LatLng currentLatLng;

    public LatLng getCurrentLatLng() {
        return currentLatLng;
    }

    public void setCurrentLatLng(LatLng currentLatLng) {
        this.currentLatLng = currentLatLng;
    }
}
