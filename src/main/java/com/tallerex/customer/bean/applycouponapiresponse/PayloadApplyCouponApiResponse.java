/*
 * Holds an applied coupon's id, code and discount type as Strings and its value, minimum amount
 * and maximum discount as boxed Doubles. The class does no discount arithmetic; it only carries
 * what Gson reads from the JSON.
 */
package com.tallerex.customer.bean.applycouponapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayloadApplyCouponApiResponse {
    @SerializedName("coupon_id")
    @Expose
    private String couponId;
    @SerializedName("coupon_code")
    @Expose
    private String couponCode;
    /**
     * Plain text, never checked against a fixed set here.
     */
    @SerializedName("discount_type")
    @Expose
    private String discountType;
    /**
     * Boxed Double, so a missing key leaves null, and unboxing it into a double then throws. Gson
     * also parses a quoted number such as "10.5" into 10.5.
     */
    @SerializedName("value")
    @Expose
    private Double value;
    /**
     * Like value, this is null when absent and must be checked before any comparison with a total.
     */
    @SerializedName("minimum_amount_value")
    @Expose
    private Double minimum_amount_value;
    /**
     * Also nullable; the name is kept in snake case as it appears in the JSON.
     */
    @SerializedName("maximum_discount_value")
    @Expose
    private Double maximum_discount_value;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    public Double getMinimum_amount_value() {
        return minimum_amount_value;
    }

    public void setMinimum_amount_value(Double minimum_amount_value) {
        this.minimum_amount_value = minimum_amount_value;
    }

    public Double getMaximum_discount_value() {
        return maximum_discount_value;
    }

    public void setMaximum_discount_value(Double maximum_discount_value) {
        this.maximum_discount_value = maximum_discount_value;
    }
}
