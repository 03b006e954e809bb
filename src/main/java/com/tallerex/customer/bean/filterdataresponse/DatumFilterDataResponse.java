/*
 * One filter option whose JSON may carry a cuisine, diet type or payment type id alongside a
 * "title"; Gson fills whichever keys are present and leaves the rest null, and a selection flag is
 * tracked beside them.
 */
package com.tallerex.customer.bean.filterdataresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DatumFilterDataResponse {
    /**
     * Each id field is independent: an item with only "diet_type_id" returns null from
     * getCuisineId and getPaymentTypeId.
     */
    @SerializedName("cuisine_id")
    @Expose
    private String cuisineId;

    @SerializedName("diet_type_id")
    @Expose
    private String dietTypeId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("payment_type_id")
    @Expose
    private String paymentTypeId;
    /**
     * Starts false and is never filled from the API keys above.
     */
    boolean isClicked = false;

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }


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
    public String getCuisineId() {
        return cuisineId;
    }

    public void setCuisineId(String cuisineId) {
        this.cuisineId = cuisineId;
    }

    public String getPaymentTypeId() {
        return paymentTypeId;
    }

    public void setPaymentTypeId(String paymentTypeId) {
        this.paymentTypeId = paymentTypeId;
    }
}
