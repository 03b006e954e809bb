/*
 * Gson target for an apply-coupon reply: a status string and one PayloadApplyCouponApiResponse
 * holding the coupon's terms.
 */
package com.tallerex.customer.bean.applycouponapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApplyCouponApiResponse {
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when the reply carries no payload key.
     */
    @SerializedName("payload")
    @Expose
    private PayloadApplyCouponApiResponse payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public PayloadApplyCouponApiResponse getPayload() {
        return payload;
    }

    public void setPayload(PayloadApplyCouponApiResponse payload) {
        this.payload = payload;
    }
}
