/*
 * Holds general settings from the API: a "currency" string, a "delivery_fee" and three percentage
 * values, each read by Gson into a boxed Double.
 */
package com.tallerex.customer.bean.generalapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload_GeneralApiResponse {

    @SerializedName("currency")
    @Expose
    private String currency;
    /**
     * Boxed values stay null when a key is absent, and unboxing a null one in arithmetic throws
     * NullPointerException.
     */
    @SerializedName("delivery_fee")
    @Expose
    private Double deliveryFee;
    @SerializedName("qst_percentage")
    @Expose
    private Double qstPercentage;
    @SerializedName("gst_percentage")
    @Expose
    private Double gstPercentage;
    /**
     * Gson binds this by the "vat_percentage" key, so renaming the Java field leaves the JSON
     * mapping unchanged; the accessors keep the underscore name.
     */
    @SerializedName("vat_percentage")
    @Expose
    private Double vat_percentage;

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Double getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(Double deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public Double getGstPercentage() {
        return gstPercentage;
    }

    public void setGstPercentage(Double gstPercentage) {
        this.gstPercentage = gstPercentage;
    }

    public Double getQstPercentage() {
        return qstPercentage;
    }

    public void setQstPercentage(Double qstPercentage) {
        this.qstPercentage = qstPercentage;
    }

    public Double getVat_percentage() {
        return vat_percentage;
    }

    public void setVat_percentage(Double vat_percentage) {
        this.vat_percentage = vat_percentage;
    }
}
