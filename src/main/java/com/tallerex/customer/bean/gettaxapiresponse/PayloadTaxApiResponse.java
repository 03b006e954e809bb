/*
 * Maps one tax line: a title, a percentage rate and a boxed tax amount, each bound by its quoted
 * key.
 */
package com.tallerex.customer.bean.gettaxapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayloadTaxApiResponse {

    @SerializedName("title")
    @Expose
    private String title;
    /**
     * A primitive double, so an absent key reads as 0.0, indistinguishable from a real zero rate.
     */
    @SerializedName("percentage")
    @Expose
    private double percentage;
    // Computed on the client for the basket; sent as part of tax_details
    @SerializedName("tax_amount")
    @Expose
    private Double tax_amount;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getPercentage() {
        return percentage;
    }

    public void setPercentage(double percentage) {
        this.percentage = percentage;
    }

    /**
     * Boxed, so null until set; Gson leaves null fields out of its output by default.
     */
    public Double getTax_amount() {
        return tax_amount;
    }

    public void setTax_amount(Double tax_amount) {
        this.tax_amount = tax_amount;
    }
}
