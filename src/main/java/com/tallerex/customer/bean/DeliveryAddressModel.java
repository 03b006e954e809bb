/*
 * Holds a delivery address as an address line, an apartment string and a latitude/longitude pair
 * of boxed Double values.
 */
package com.tallerex.customer.bean;

public class DeliveryAddressModel {
    String mAddressLine;
    String mAppartment;
    Double mlatitude;
    Double mLongitude;

    /**
     * Coordinates are boxed, so either may be null; nothing here checks their range or that both
     * are set together.
     */
    public DeliveryAddressModel(String mAddressLine, String mAppartment, Double mlatitude, Double mLongitude) {
        this.mAddressLine = mAddressLine;
        this.mAppartment = mAppartment;
        this.mlatitude = mlatitude;
        this.mLongitude = mLongitude;
    }

    public String getmAddressLine() {
        return mAddressLine;
    }

    public void setmAddressLine(String mAddressLine) {
        this.mAddressLine = mAddressLine;
    }

    public String getmAppartment() {
        return mAppartment;
    }

    public void setmAppartment(String mAppartment) {
        this.mAppartment = mAppartment;
    }

    /**
     * Getter names keep the field spellings, so latitude is read through getMlatitude while
     * longitude uses getmLongitude.
     */
    public Double getMlatitude() {
        return mlatitude;
    }

    public void setMlatitude(Double mlatitude) {
        this.mlatitude = mlatitude;
    }

    public Double getmLongitude() {
        return mLongitude;
    }

    public void setmLongitude(Double mLongitude) {
        this.mLongitude = mLongitude;
    }
}
