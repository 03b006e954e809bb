/*
 * Carries the map position where a journey ends; endJourneyLatLng stays null until it is set, and
 * the public event field can be read directly.
 */
package com.tallerex.customer.bean.map_poliline.events;

import com.google.android.gms.maps.model.LatLng;

public class EndJourneyEvent {


    public String event = "END_JOURNEY";

    private LatLng endJourneyLatLng;

    public LatLng getEndJourneyLatLng() {
        return endJourneyLatLng;
    }

    public void setEndJourneyLatLng(LatLng endJourneyLatLng) {
        this.endJourneyLatLng = endJourneyLatLng;
    }


}
