/*
 * One diet-type entry of the diet filter list, read by Gson from "diet_type_id" and "title", with
 * a selection flag kept alongside.
 */
package com.tallerex.customer.bean.filterdietapirespopnse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum_FilterDietApiReponse {
    @SerializedName("diet_type_id")
    @Expose
    private String dietTypeId;

    /**
     * Sits between annotated fields but carries no annotation itself, so it is not bound to any
     * API key and defaults to false.
     */
    boolean isClicked = false;

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }
    @SerializedName("title")
    @Expose
    private String title;
    public String getDietTypeId() {
        return dietTypeId;
    }

    public void setDietTypeId(String dietTypeId) {
        this.dietTypeId = dietTypeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
