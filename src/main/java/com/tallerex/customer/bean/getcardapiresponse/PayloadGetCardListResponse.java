/*
 * Maps one card element: its id, customer id, brand and last four digits, all strings bound by
 * their quoted keys, plus a checked flag the screen sets. Every string is null on a blank
 * instance.
 */
package com.tallerex.customer.bean.getcardapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

// A saved card (Stripe card object names). MyBasketFrag also adds blank instances as list rows.
public class PayloadGetCardListResponse {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("customer")
    @Expose
    private String customer;
    @SerializedName("brand")
    @Expose
    private String brand;
    /**
     * A String, so digits like "0042" keep their zeros.
     */
    @SerializedName("last4")
    @Expose
    private String last4;
    // Selection state of the row, set by the app.
    private boolean isChecked = false;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getLast4() {
        return last4;
    }

    public void setLast4(String last4) {
        this.last4 = last4;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
