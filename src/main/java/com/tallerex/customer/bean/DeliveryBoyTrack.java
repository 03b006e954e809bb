/*
 * Holds a delivery rider's latitude, longitude and bearing, with the public no-argument
 * constructor and getter/setter pairs that Firebase's object mapping uses to match the node's
 * keys.
 */
package com.tallerex.customer.bean;

// Firebase realtime-db node deliveryboy/<id>: keys "latitude", "longitude", "bearing".
public class DeliveryBoyTrack {
    /**
     * Preset to 0.0, so a node missing a coordinate leaves 0.0 here rather than null.
     */
    private Double latitude = 0.0;
    private Double longitude = 0.0;
    /**
     * Primitive, so it reads as 0 when the key is absent.
     */
    private float bearing;

    public DeliveryBoyTrack() {
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public float getBearing() {
        return bearing;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }
}
