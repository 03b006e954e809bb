/*
 * Keeps one field of a geocoding result element, its formatted_address text; Gson ignores every
 * other key because no field matches it.
 */
package com.tallerex.customer.bean.getaddressapireponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultAddress {
    @SerializedName("formatted_address")
    @Expose
    private String formattedAddress;

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public void setFormattedAddress(String formattedAddress) {
        this.formattedAddress = formattedAddress;
    }
}
