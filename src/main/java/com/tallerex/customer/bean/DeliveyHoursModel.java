package com.tallerex.customer.bean;

// One row of a store's opening hours: day label and its time text.
public class DeliveyHoursModel {
    private String day;
    private String time;

    public DeliveyHoursModel() {
    }

    public DeliveyHoursModel(String day, String time) {
        this.day = day;
        this.time = time;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
