// Stand-in for Google Places (the place service can't be had here): a place with its address and position.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

/** A place as a look-up returns it. */
public final class Place {

    private final String address;
    private final LatLng latLng;

    public Place(String address, LatLng latLng) {
        this.address = address;
        this.latLng = latLng;
    }

    /** The human-readable address, or null if unknown. */
    public String getAddress() {
        return address;
    }

    /** The position, or null if unknown. */
    public LatLng getLatLng() {
        return latLng;
    }
}
