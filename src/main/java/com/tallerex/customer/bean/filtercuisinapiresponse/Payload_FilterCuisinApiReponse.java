/*
 * Gson target for one cuisine in a cuisine filter list, pairing "cuisine_id" with "title" and
 * carrying a selection flag that is set only through setClicked.
 */
package com.tallerex.customer.bean.filtercuisinapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload_FilterCuisinApiReponse {
    /**
     * Carries no API key, so it reflects only what callers set; every newly built object starts
     * unselected.
     */
    boolean isClicked = false;

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }
    @SerializedName("cuisine_id")
    @Expose
    private String cuisineId;
    @SerializedName("title")
    @Expose
    private String title;

    public String getCuisineId() {
        return cuisineId;
    }

    public void setCuisineId(String cuisineId) {
        this.cuisineId = cuisineId;
    }
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
