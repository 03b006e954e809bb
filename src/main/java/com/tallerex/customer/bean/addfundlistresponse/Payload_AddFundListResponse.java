/*
 * Holds one credit request entry that Gson reads from JSON, made of an id, an amount and a
 * creation time, each mapped from a snake_case key and reached through plain getters and setters.
 */
package com.tallerex.customer.bean.addfundlistresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload_AddFundListResponse {
    @SerializedName("credit_request_id")
    @Expose
    private String creditRequestId;
    /**
     * This is a primitive double, so a missing or null credit key leaves 0.0, which cannot be told
     * apart from a real zero amount.
     */
    @SerializedName("credit")
    @Expose
    private double credit;
    /**
     * Kept as raw text with no parsing or format check.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    public String getCreditRequestId() {
        return creditRequestId;
    }

    public void setCreditRequestId(String creditRequestId) {
        this.creditRequestId = creditRequestId;
    }

    public double getCredit() {
        return credit;
    }

    public void setCredit(double credit) {
        this.credit = credit;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
