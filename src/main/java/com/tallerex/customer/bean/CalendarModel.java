/*
 * Keeps a date in two string forms, one for display and one for API use, plus a selection flag;
 * both strings are stored as given, with no parsing and no check that they describe the same day.
 */
package com.tallerex.customer.bean;

public class CalendarModel {
    String displayDate;
    String apiDate;
    boolean isClicked;

    public CalendarModel(String displayDate, String apiDate, boolean isClicked) {
        this.displayDate = displayDate;
        this.apiDate = apiDate;
        this.isClicked = isClicked;
    }

    public String getDisplayDate() {
        return displayDate;
    }

    public void setDisplayDate(String displayDate) {
        this.displayDate = displayDate;
    }

    public String getApiDate() {
        return apiDate;
    }

    public void setApiDate(String apiDate) {
        this.apiDate = apiDate;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }
}
