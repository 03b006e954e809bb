/*
 * Gson model for one saved shipping address: its id, type and title, the street, apartment, floor,
 * city and landmark, the coordinates, a primary flag and the delivery zone it falls in. Every
 * scalar value arrives as a string, including the coordinates and the primary flag, so callers
 * parse them before use. The clicked flag is separate from the JSON and lets a list screen mark
 * which address has been picked.
 */
package com.tallerex.customer.bean.shippinglistapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tallerex.customer.bean.PayloadFilterZoneApiResponse;

public class Payload_ShippingAddressApiResponse {
    @SerializedName("address_id")
    @Expose
    private String addressId;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("apt_name")
    @Expose
    private String aptName;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("floor")
    @Expose
    private String floor;
    @SerializedName("landmark")
    @Expose
    private String landmark;
    /**
     * Latitude and longitude are text. Double.parseDouble throws NumberFormatException on an empty
     * or null value, so convert them with a guard.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    /**
     * This is stored as a string rather than a boolean, so any check on it is a string comparison.
     */
    @SerializedName("is_primary")
    @Expose
    private String isPrimary;
    /**
     * The nested zone object is parsed with the shared PayloadFilterZoneApiResponse model. It is
     * null when the address has no "zone_info" key.
     */
    @SerializedName("zone_info")
    @Expose
    private PayloadFilterZoneApiResponse zoneInfo;
    // UI selection state; never in JSON
    private transient boolean clicked;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAptName() {
        return aptName;
    }

    public void setAptName(String aptName) {
        this.aptName = aptName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getLandmark() {
        return landmark;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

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

    public String getIsPrimary() {
        return isPrimary;
    }

    public void setIsPrimary(String isPrimary) {
        this.isPrimary = isPrimary;
    }

    public PayloadFilterZoneApiResponse getZoneInfo() {
        return zoneInfo;
    }

    public void setZoneInfo(PayloadFilterZoneApiResponse zoneInfo) {
        this.zoneInfo = zoneInfo;
    }

    /**
     * Because clicked is transient, Gson neither reads nor writes it. It is false after every
     * parse, so a re-fetched list starts with nothing selected.
     */
    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }
}
