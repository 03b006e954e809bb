/*
 * Holds a city, address line, apartment and floor for a shipping address. Values are set through
 * the constructor and changed through setters. getList builds a new ArrayList with two fixed
 * entries on each call, so a caller can alter its copy without affecting later calls.
 */
package com.tallerex.customer.bean;

import java.util.ArrayList;
import java.util.List;

public class ShippingModel {
    /**
     * These fields have package access, so classes in the same package can read or write them
     * without the accessors.
     */
    String mCity, mAddressLine, mAppartment, mFloor;

    public ShippingModel(String mCity, String mAddressLine, String mAppartment, String mFloor) {
        this.mCity = mCity;
        this.mAddressLine = mAddressLine;
        this.mAppartment = mAppartment;
        this.mFloor = mFloor;
    }

    public String getmCity() {
        return mCity;
    }

    public void setmCity(String mCity) {
        this.mCity = mCity;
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

    public String getmFloor() {
        return mFloor;
    }

    public void setmFloor(String mFloor) {
        this.mFloor = mFloor;
    }

    public static List<ShippingModel> getList() {
        List<ShippingModel> list = new ArrayList<>();
        // Constructor arguments follow the order city, address line, apartment, floor.
        list.add(new ShippingModel("Auckland", "88 Lermontova Street, 6-B", "St. Petesburg", "2 floor"));
        list.add(new ShippingModel("Chiristchurch", "97 Marvel Street, 9-C", "St. QweenStone", "3 floor"));
        return list;
    }
}
