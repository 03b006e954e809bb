/*
 * Holds one text value for each weekday from monday to sunday, each mapped from the JSON key of
 * the same name. The hours stay as Strings: nothing here splits them into opening and closing
 * times or checks their format, and any day missing from the JSON stays null.
 */
package com.tallerex.customer.bean.exploredataapi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

// Opening hours per day; travels as JSON into StoreApiNewResponse.Payload.Data.Timing (same names).
public class TimingExploreDataApiResponse {
    /**
     * Each day is independent; null for one day says nothing about the others.
     */
    @SerializedName("monday")
    @Expose
    private String monday;
    @SerializedName("tuesday")
    @Expose
    private String tuesday;
    @SerializedName("wednesday")
    @Expose
    private String wednesday;
    @SerializedName("thursday")
    @Expose
    private String thursday;
    @SerializedName("friday")
    @Expose
    private String friday;
    @SerializedName("saturday")
    @Expose
    private String saturday;
    /**
     * Keys are lowercase English day names, which must match the JSON exactly.
     */
    @SerializedName("sunday")
    @Expose
    private String sunday;

    /**
     * Returns the text unchanged, or null when the day was absent.
     */
    public String getMonday() {
        return monday;
    }

    public void setMonday(String monday) {
        this.monday = monday;
    }

    public String getTuesday() {
        return tuesday;
    }

    public void setTuesday(String tuesday) {
        this.tuesday = tuesday;
    }

    public String getWednesday() {
        return wednesday;
    }

    public void setWednesday(String wednesday) {
        this.wednesday = wednesday;
    }

    public String getThursday() {
        return thursday;
    }

    public void setThursday(String thursday) {
        this.thursday = thursday;
    }

    public String getFriday() {
        return friday;
    }

    public void setFriday(String friday) {
        this.friday = friday;
    }

    public String getSaturday() {
        return saturday;
    }

    public void setSaturday(String saturday) {
        this.saturday = saturday;
    }

    public String getSunday() {
        return sunday;
    }

    public void setSunday(String sunday) {
        this.sunday = sunday;
    }
}
