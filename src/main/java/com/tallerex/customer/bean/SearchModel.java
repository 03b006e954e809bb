package com.tallerex.customer.bean;

// One row of the local SearchData table (DBHelper).
public class SearchModel {
    private int id;
    private String title;

    public SearchModel() {
    }

    public SearchModel(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
