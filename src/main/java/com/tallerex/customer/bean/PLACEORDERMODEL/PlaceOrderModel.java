/*
 * Collects the body of an order placement. It covers order type, pickup or delivery times and
 * slots, taxes, discounts and coupons, payment data, customer and restaurant ids, and the delivery
 * address with coordinates. @SerializedName ties each field to a JSON key, so Java names and wire
 * names can differ, as with languagecode and "code". Values are set one by one through setters,
 * with no constructor and no checks, so anything unset stays null. No method reads another field,
 * so setters can be called in any order.
 */
package com.tallerex.customer.bean.PLACEORDERMODEL;

import com.tallerex.customer.bean.GetTimeSlotResponse;
import com.tallerex.customer.bean.gettaxapiresponse.PayloadTaxApiResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlaceOrderModel {

    /**
     * Sent under "order_type". This class does not restrict the value or tie it to which of
     * pickup_at or deliver_at is filled.
     */
    @SerializedName("order_type")
    @Expose
    private String order_type;

    public String getSelected_zone() {
        return selected_zone;
    }

    public void setSelected_zone(String selected_zone) {
        this.selected_zone = selected_zone;
    }

    /**
     * Stored as plain text and not checked against the coordinates or address fields.
     */
    @SerializedName("selected_zone")
    @Expose
    private String selected_zone;


    /**
     * The delivery time is kept as a String in whatever format the caller supplies. No parsing
     * happens here.
     */
    @SerializedName("deliver_at")
    @Expose
    private String deliver_at;

    public String getDeliver_at() {
        return deliver_at;
    }

    public void setDeliver_at(String deliver_at) {
        this.deliver_at = deliver_at;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getPickup_at() {
        return pickup_at;
    }

    public void setPickup_at(String pickup_at) {
        this.pickup_at = pickup_at;
    }

    /**
     * The pickup counterpart to deliver_at, also unparsed. Both can be set at once, since nothing
     * here makes them exclusive.
     */
    @SerializedName("pickup_at")
    @Expose
    private String pickup_at;

    /**
     * Returns the same Payload object that was set, so changes to it show up in the order body.
     */
    public GetTimeSlotResponse.Payload getPickup_slot() {
        return pickup_slot;
    }

    public void setPickup_slot(GetTimeSlotResponse.Payload pickup_slot) {
        this.pickup_slot = pickup_slot;
    }

    public GetTimeSlotResponse.Payload getDeliver_slot() {
        return deliver_slot;
    }

    public void setDeliver_slot(GetTimeSlotResponse.Payload deliver_slot) {
        this.deliver_slot = deliver_slot;
    }



    /**
     * Both slot fields are typed as GetTimeSlotResponse.Payload, so the JSON nested under these
     * keys takes that type's fields.
     */
    @SerializedName("deliver_slot")
    @Expose
    private GetTimeSlotResponse.Payload deliver_slot;

    @SerializedName("pickup_slot")
    @Expose
    private GetTimeSlotResponse.Payload pickup_slot;


    //-------------------Taxes-----------------------------------------------

    @SerializedName("total_tax_amount")
    @Expose
    private Double total_tax_amount;


    public Double getTotal_tax_amount() {
        return total_tax_amount;
    }

    public void setTotal_tax_amount(Double total_tax_amount) {
        this.total_tax_amount = total_tax_amount;
    }
    /**
     * Each entry is a tax payload serialized as-is, so tax_details becomes a JSON array of those
     * objects. total_tax_amount is set on its own and is not summed from this list.
     */
    @SerializedName("tax_details")
    @Expose
    private List<PayloadTaxApiResponse> taxList;


    /**
     * Returns the stored list itself, not a copy, so edits through it change what is sent.
     */
    public List<PayloadTaxApiResponse> getTaxList() {
        return taxList;
    }

    public void setTaxList(List<PayloadTaxApiResponse> taxList) {
        this.taxList = taxList;
    }

    /**
     * Holds a slot's start and end date-times, its label, and 24-hour start and end times as
     * public fields mapped to snake_case keys. Being static, it needs no PlaceOrderModel instance.
     */
    public static class PickUpSlot {

        @SerializedName("start_date_time")
        @Expose
        public String start_date_time;

        @SerializedName("end_date_time")
        @Expose
        public String end_date_time;

        @SerializedName("slot")
        @Expose
        public String slot;

        @SerializedName("start_time_24hr")
        @Expose
        public String start_time_24hr;

        @SerializedName("end_time_24hr")
        @Expose
        public String end_time_24hr;
    }


    @SerializedName("transaction_id")
    @Expose
    private String transaction_id;

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    /**
     * A boxed Double like the other amounts: it is null until set, and with Gson's default
     * settings a null field is left out of the JSON.
     */
    @SerializedName("credit_deduct_amount")
    @Expose
    private Double credit_deduct_amount;

    public Double getCredit_deduct_amount() {
        return credit_deduct_amount;
    }

    public void setCredit_deduct_amount(Double credit_deduct_amount) {
        this.credit_deduct_amount = credit_deduct_amount;
    }

    @SerializedName("food_allergies_note")
    @Expose
    private String food_allergies_note;

    public String getFood_allergies_note() {
        return food_allergies_note;
    }

    public void setFood_allergies_note(String food_allergies_note) {
        this.food_allergies_note = food_allergies_note;
    }

    @SerializedName("special_instruction")
    @Expose
    private String special_instruction;

    public String getSpecial_instruction() {
        return special_instruction;
    }

    public void setSpecial_instruction(String special_instruction) {
        this.special_instruction = special_instruction;
    }

    /**
     * discountValue and discountType travel as a pair. This class never applies the value, so how
     * it is read depends on the discount_type string.
     */
    @SerializedName("discount_value")
    @Expose
    private Double discountValue;
    @SerializedName("discount_type")
    @Expose
    private String discountType;

    public Double getDiscountValue() {
        return discountValue;
    }

    public void setDiscountValue(Double discountValue) {
        this.discountValue = discountValue;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    /**
     * coupon_type, coupon_value and coupon_discount are separate settable values. None of them is
     * computed from another, or from couponId, inside this class.
     */
    @SerializedName("coupon_type")
    @Expose
    private String coupon_type;
    @SerializedName("coupon_value")
    @Expose
    private Double coupon_value;

    public String getCoupon_type() {
        return coupon_type;
    }

    public Double getCoupon_value() {
        return coupon_value;
    }

    public void setCoupon_value(Double coupon_value) {
        this.coupon_value = coupon_value;
    }

    public void setCoupon_type(String coupon_type) {
        this.coupon_type = coupon_type;
    }

    /**
     * The JSON key "code" fills languagecode. Renaming the Java field leaves the wire format
     * unchanged, but editing the annotation changes it.
     */
    @SerializedName("code")
    @Expose
    private String languagecode;


    public String getLanguagecode() {
        return languagecode;
    }

    public void setLanguagecode(String languagecode) {
        this.languagecode = languagecode;
    }

    @SerializedName("coupon_discount")
    @Expose
    private Double coupon_discount;

    public Double getCoupon_discount() {
        return coupon_discount;
    }

    public void setCoupon_discount(Double coupon_discount) {
        this.coupon_discount = coupon_discount;
    }

    /**
     * The m prefix exists only in the Java names. The keys are landmark, address_type and
     * address_title.
     */
    @SerializedName("landmark")
    @Expose
    private String mLandmark;

    public String getmLandmark() {
        return mLandmark;
    }

    public void setmLandmark(String mLandmark) {
        this.mLandmark = mLandmark;
    }

    @SerializedName("address_type")
    @Expose
    private String mAddressType;

    @SerializedName("address_title")
    @Expose
    private String mAddressTitle;


    public String getmAddressTitle() {
        return mAddressTitle;
    }

    public void setmAddressTitle(String mAddressTitle) {
        this.mAddressTitle = mAddressTitle;
    }


    public String getmAddressType() {
        return mAddressType;
    }

    public void setmAddressType(String mAddressType) {
        this.mAddressType = mAddressType;
    }

    /**
     * gross_amount is a String while net_amount is a Double, so one is written as a quoted string
     * and the other as a number.
     */
    @Expose
    @SerializedName("consumer_id")
    private String consumerId;
    @Expose
    @SerializedName("gross_amount")
    private String grossAmount;
    @Expose
    @SerializedName("payment_with")
    private String paymentWith;

    @Expose
    @SerializedName("restaurant_id")
    private String restaurantId;


    /**
     * Latitude and longitude are separate boxed Doubles declared apart from each other. Setting
     * only one leaves the other null.
     */
    @Expose
    @SerializedName("deliver_to_latitude")
    private Double deliverToLatitude;


    /**
     * Returns the raw String. Callers doing arithmetic must parse it and handle null or
     * non-numeric text.
     */
    public String getGrossAmount() {
        return grossAmount;
    }

    public void setGrossAmount(String grossAmount) {
        this.grossAmount = grossAmount;
    }

    public String getPaymentWith() {
        return paymentWith;
    }

    public void setPaymentWith(String paymentWith) {
        this.paymentWith = paymentWith;
    }

    public String getConsumerId() {
        return consumerId;
    }

    public void setConsumerId(String consumerId) {
        this.consumerId = consumerId;
    }


    public String getRestaurantId() {
        return restaurantId;
    }

    public void setRestaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
    }


    public Double getDeliverToLatitude() {
        return deliverToLatitude;
    }

    public void setDeliverToLatitude(Double deliverToLatitude) {
        this.deliverToLatitude = deliverToLatitude;
    }


    public Double getDeliverToLongitude() {
        return deliverToLongitude;
    }

    public void setDeliverToLongitude(Double deliverToLongitude) {
        this.deliverToLongitude = deliverToLongitude;
    }

    @Expose
    @SerializedName("deliver_to_longitude")
    private Double deliverToLongitude;

    public Double getRestaurantDiscount() {
        return restaurantDiscount;
    }

    public void setRestaurantDiscount(Double restaurantDiscount) {
        this.restaurantDiscount = restaurantDiscount;
    }

    public Double getNetAmount() {
        return netAmount;
    }

    public void setNetAmount(Double netAmount) {
        this.netAmount = netAmount;
    }

    /**
     * restaurant_discount and net_amount are stored as given. net_amount is not derived here from
     * gross_amount, discounts, taxes or delivery_fee.
     */
    @Expose
    @SerializedName("restaurant_discount")
    private Double restaurantDiscount;

    @Expose
    @SerializedName("net_amount")
    private Double netAmount;

    public String getDeliverTo() {
        return deliverTo;
    }

    public void setDeliverTo(String deliverTo) {
        this.deliverTo = deliverTo;
    }


    /**
     * Free-text address. Floor, landmark, address type and title go as separate keys beside it.
     */
    @Expose
    @SerializedName("deliver_to")
    private String deliverTo;

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }


    @Expose
    @SerializedName("floor")
    private String floor;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }


    /**
     * Kept apart from coupon_type and coupon_value, which are not looked up from this id.
     */
    @Expose
    @SerializedName("coupon_id")
    private String couponId;


    public Double getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(Double deliveryFee) {
        this.deliveryFee = deliveryFee;
    }


    /**
     * Another boxed Double. This class adds it to no total.
     */
    @Expose
    @SerializedName("delivery_fee")
    private Double deliveryFee;


}
