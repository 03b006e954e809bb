/*
 * One cuisine entry in the restaurant-detail payload's "cuisine_list" array; Gson copies only its
 * "title" string.
 */
package com.tallerex.customer.bean.restdetapires;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CouisionList {
    @SerializedName("title")
    @Expose
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
