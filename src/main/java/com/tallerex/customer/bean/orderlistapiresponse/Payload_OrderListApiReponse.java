/*
 * Holds one order entry from an order-list API response as Gson-mapped fields, each bound to a
 * JSON key by @SerializedName, with plain getter and setter pairs and no other logic. Gson matches
 * fields by key no matter where they are declared among the accessors, so the interleaved order
 * here has no effect on parsing. Money and tax values use boxed Double and stay null when a key is
 * missing. Ratings use primitive float and flags use primitive boolean, which fall back to 0.0f
 * and false, so an absent value looks the same as a real zero or false.
 */
package com.tallerex.customer.bean.orderlistapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload_OrderListApiReponse {


    /**
     * Kept as text exactly as the server sends it; nothing here converts it to a number.
     */
    @SerializedName("order_id")
    @Expose
    private String orderId;
    /**
     * Boxed, so a missing net_amount leaves null; unboxing the getter's result into a double in
     * that case throws NullPointerException.
     */
    @SerializedName("net_amount")
    @Expose
    private Double netAmount;
    /**
     * Stored as raw text; this class does not map its values to any fixed set of states.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("logo")
    @Expose
    private String logo;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Left as an unparsed string, so formatting and time-zone handling fall to whoever reads it.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * Primitive float: when restaurant_rating is absent the value is 0.0f, the same as an explicit
     * zero.
     */
    @SerializedName("restaurant_rating")
    @Expose
    private float restaurantRating;
    @SerializedName("delivery_boy_rating")
    @Expose
    private float deliveryBoyRating;


    /**
     * The JSON key is matched literally, so it must stay spelled restaurent_id even though the
     * Java field is restaurantId; changing the key string breaks the binding.
     */
    @SerializedName("restaurent_id")
    @Expose
    private String restaurantId;

    @SerializedName("restaurant_mobile_country_code")
    @Expose
    private String restaurantMobileCountryCode;

    /**
     * Java lets accessors appear before the field they use, so this reads delivery_boy_id, which
     * is declared further down.
     */
    public String getDelivery_boy_id() {
        return delivery_boy_id;
    }

    public void setDelivery_boy_id(String delivery_boy_id) {
        this.delivery_boy_id = delivery_boy_id;
    }

    public String getCover_photo() {
        return cover_photo;
    }

    public void setCover_photo(String cover_photo) {
        this.cover_photo = cover_photo;
    }

    @SerializedName("delivery_boy_id")
    @Expose
    private String delivery_boy_id;

    @SerializedName("currency")
    @Expose
    private String currency;

    @SerializedName("payment_with")
    @Expose
    private String paymentWith;


    /**
     * Boxed like netAmount, so null when gross_amount is missing; nothing here relates it to the
     * net, GST or QST values.
     */
    @SerializedName("gross_amount")
    @Expose
    private Double grossAmount;


    public float getAvg_rating_by_consumer() {
        return avg_rating_by_consumer;
    }

    public void setAvg_rating_by_consumer(float avg_rating_by_consumer) {
        this.avg_rating_by_consumer = avg_rating_by_consumer;
    }

    /**
     * Defaults to 0.0f when avg_rating_by_consumer is absent from the response.
     */
    @SerializedName("avg_rating_by_consumer")
    @Expose
    private float avg_rating_by_consumer;

    //cover_photo
    @SerializedName("cover_photo")
    @Expose
    private String cover_photo;

    /**
     * Tax amounts and percentages are stored as received; no tax is computed here or checked
     * against the percentages.
     */
    @SerializedName("gst_amount")
    @Expose
    private Double gstAmount;
    @SerializedName("qst_amount")
    @Expose
    private Double qstAmount;
    @SerializedName("gst_percentage")
    @Expose
    private Double gstPercentage;
    @SerializedName("qst_percentage")
    @Expose
    private Double qstPercentage;

    /**
     * Primitive boolean, so false both when the server sends false and when the key is missing.
     */
    @SerializedName("is_order_ready_by_restaurant")
    @Expose
    private boolean is_order_ready_by_restaurant;
    @SerializedName("delivery_boy_photo")
    @Expose
    private String delivery_boy_photo;


    @SerializedName("is_delivery_boy_rated_by_consumer")
    @Expose
    private boolean is_delivery_boy_rated_by_consumer;

    public float getRestaurant_rated_by_consumer() {
        return restaurant_rated_by_consumer;
    }

    public void setRestaurant_rated_by_consumer(float restaurant_rated_by_consumer) {
        this.restaurant_rated_by_consumer = restaurant_rated_by_consumer;
    }

    @SerializedName("is_restaurant_rated_by_consumer")
    @Expose
    private boolean is_restaurant_rated_by_consumer;

    @SerializedName("restaurant_rated_by_consumer")
    @Expose
    private float restaurant_rated_by_consumer;


    public float getDelivery_boy_rated_by_consumer() {
        return delivery_boy_rated_by_consumer;
    }

    public void setDelivery_boy_rated_by_consumer(float delivery_boy_rated_by_consumer) {
        this.delivery_boy_rated_by_consumer = delivery_boy_rated_by_consumer;
    }

    @SerializedName("delivery_boy_rated_by_consumer")
    @Expose
    private float delivery_boy_rated_by_consumer;


    /**
     * Parsed as a single float, so the server must send a number under rating_list; a JSON array
     * or object there makes Gson throw a syntax exception for the whole response.
     */
    @SerializedName("rating_list")
    @Expose
    private float rating_list;

    public float getRating_given_by_consumer() {
        return rating_given_by_consumer;
    }

    public void setRating_given_by_consumer(float rating_given_by_consumer) {
        this.rating_given_by_consumer = rating_given_by_consumer;
    }

    @SerializedName("rating_given_by_consumer")
    @Expose
    private float rating_given_by_consumer;



    public float getRating_list() {
        return rating_list;
    }

    public void setRating_list(float rating_list) {
        this.rating_list = rating_list;
    }



    /**
     * Named isIs_ because the field itself starts with is_; Gson binds by field and key, not by
     * accessor names, so renaming these methods does not change parsing.
     */
    public boolean isIs_order_ready_by_restaurant() {
        return is_order_ready_by_restaurant;
    }

    public void setIs_order_ready_by_restaurant(boolean is_order_ready_by_restaurant) {
        this.is_order_ready_by_restaurant = is_order_ready_by_restaurant;
    }

    public String getDelivery_boy_photo() {
        return delivery_boy_photo;
    }

    public void setDelivery_boy_photo(String delivery_boy_photo) {
        this.delivery_boy_photo = delivery_boy_photo;
    }

    public boolean isIs_delivery_boy_rated_by_consumer() {
        return is_delivery_boy_rated_by_consumer;
    }

    public void setIs_delivery_boy_rated_by_consumer(boolean is_delivery_boy_rated_by_consumer) {
        this.is_delivery_boy_rated_by_consumer = is_delivery_boy_rated_by_consumer;
    }

    public boolean isIs_restaurant_rated_by_consumer() {
        return is_restaurant_rated_by_consumer;
    }

    public void setIs_restaurant_rated_by_consumer(boolean is_restaurant_rated_by_consumer) {
        this.is_restaurant_rated_by_consumer = is_restaurant_rated_by_consumer;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }


    public String getRestaurantId() {
        return restaurantId;
    }

    public void setRestaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Returns the boxed value as stored, which may be null when the key was missing.
     */
    public Double getNetAmount() {
        return netAmount;
    }

    public void setNetAmount(Double netAmount) {
        this.netAmount = netAmount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public float getRestaurantRating() {
        return restaurantRating;
    }

    public void setRestaurantRating(float restaurantRating) {
        this.restaurantRating = restaurantRating;
    }

    public float getDeliveryBoyRating() {
        return deliveryBoyRating;
    }

    public void setDeliveryBoyRating(float deliveryBoyRating) {
        this.deliveryBoyRating = deliveryBoyRating;
    }

    public String getPaymentWith() {
        return paymentWith;
    }

    public void setPaymentWith(String paymentWith) {
        this.paymentWith = paymentWith;
    }

    public Double getGrossAmount() {
        return grossAmount;
    }

    public void setGrossAmount(Double grossAmount) {
        this.grossAmount = grossAmount;
    }

    public Double getGstAmount() {
        return gstAmount;
    }

    public void setGstAmount(Double gstAmount) {
        this.gstAmount = gstAmount;
    }

    public Double getQstAmount() {
        return qstAmount;
    }

    public void setQstAmount(Double qstAmount) {
        this.qstAmount = qstAmount;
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

    public String getRestaurentMobile() {
        return restaurentMobile;
    }

    public void setRestaurentMobile(String restaurentMobile) {
        this.restaurentMobile = restaurentMobile;
    }


    /**
     * Kept as text, which preserves leading zeros and symbols that a numeric type would drop; the
     * country code is held separately in restaurantMobileCountryCode.
     */
    @SerializedName("restaurent_mobile")
    @Expose
    private String restaurentMobile;

    public String getRestaurantMobileCountryCode() {
        return restaurantMobileCountryCode;
    }

    public void setRestaurantMobileCountryCode(String restaurantMobileCountryCode) {
        this.restaurantMobileCountryCode = restaurantMobileCountryCode;
    }
}
