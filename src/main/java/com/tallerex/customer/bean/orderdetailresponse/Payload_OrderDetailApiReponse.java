/*
 * Holds the payload of an order-detail response as Gson builds it from JSON, binding each field to
 * a key through @SerializedName and doing no calculation or validation of its own. Deserialization
 * fills the fields first; callers then read them through getters, while setters simply overwrite
 * the same fields. The nested PickupSlot and DeliverSlot types carry scheduled-window strings as
 * public fields with no accessors. Whether a missing key shows up as null or as a default depends
 * only on declared type: String, Double, Boolean, List and slot fields stay null, while float,
 * double and boolean fields fall back to 0 or false.
 */
package com.tallerex.customer.bean.orderdetailresponse;

import com.tallerex.customer.bean.gettaxapiresponse.PayloadTaxApiResponse;
import com.tallerex.customer.bean.reviewcategorylistapiresponse.RatingCategory;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one runs when Gson creates an instance,
 * the field initializers apply, and only then are the JSON values copied in; keys with no matching
 * field are ignored.
 */
public class Payload_OrderDetailApiReponse {

    @SerializedName("consumer_mobile_country_code")
    @Expose
    private String consumerMobileCountryCode;

    /**
     * Boxed, so an absent "net_amount" key leaves null rather than 0.0; unboxing it into a double
     * without a null check throws NullPointerException.
     */
    @SerializedName("net_amount")
    @Expose
    private Double netAmount;

    /**
     * Primitive float: a missing or null "avg_rating" reads back as 0.0f, the same value a real
     * zero average would give.
     */
    @SerializedName("avg_rating")
    @Expose
    private float avgRating;

    @SerializedName("consumer_name")
    @Expose
    private String consumerName;

    @SerializedName("consumer_mobile")
    @Expose
    private String consumerMobile;

    @SerializedName("consumer_id")
    @Expose
    private String consumerId;

    @SerializedName("deliver_to")
    @Expose
    private String deliverTo;

    @SerializedName("apt_name")
    @Expose
    private String aptName;

    @SerializedName("payment_with")
    @Expose
    private String paymentWith;

    @SerializedName("order_id")
    @Expose
    private String orderId;

    @SerializedName("restaurant_id")
    @Expose
    private String restaurantId;

    @SerializedName("restaurant_name")
    @Expose
    private String restaurantName;

    @SerializedName("restaurant_rating")
    @Expose
    private float restaurantRating;

    /**
     * Stored apart from the boxed isRestaurantRated field bound to "is_restaurant_rated"; the two
     * keys are filled independently and nothing in this class keeps them in agreement. Being
     * primitive, it is false whenever the key is missing.
     */
    @SerializedName("is_restaurant_rated_by_consumer")
    @Expose
    private boolean is_restaurant_rated_by_consumer;
    /**
     * The getter adds an is prefix to a field name that already starts with is_, so the property
     * is exposed as isIs_restaurant_rated_by_consumer; it returns the field unchanged.
     */
    public boolean isIs_restaurant_rated_by_consumer() {
        return is_restaurant_rated_by_consumer;
    }

    public void setIs_restaurant_rated_by_consumer(boolean is_restaurant_rated_by_consumer) {
        this.is_restaurant_rated_by_consumer = is_restaurant_rated_by_consumer;
    }

    /**
     * A missing key also produces 0.0f here, so a zero cannot by itself show that a rating was
     * given.
     */
    @SerializedName("restaurant_rated_by_consumer")
    @Expose
    private float restaurant_rated_by_consumer;

    @SerializedName("delivery_boy_rating")
    @Expose
    private float deliveryBoyRating;

    /**
     * Same arrangement as the restaurant pair above: a primitive flag defaulting to false, with
     * the numeric value at delivery_boy_rated_by_consumer stored separately and defaulting to
     * 0.0f.
     */
    @SerializedName("is_delivery_boy_rated_by_consumer")
    @Expose
    private boolean is_delivery_boy_rated_by_consumer;
    public boolean isIs_delivery_boy_rated_by_consumer() {
        return is_delivery_boy_rated_by_consumer;
    }

    public void setIs_delivery_boy_rated_by_consumer(boolean is_delivery_boy_rated_by_consumer) {
        this.is_delivery_boy_rated_by_consumer = is_delivery_boy_rated_by_consumer;
    }

    @SerializedName("delivery_boy_rated_by_consumer")
    @Expose
    private float delivery_boy_rated_by_consumer;

    /**
     * The blank line between the two annotations has no effect; both still apply, and the boxed
     * field stays null when "is_order_item_rated" is absent.
     */
    @SerializedName("is_order_item_rated")

    @Expose
    private Boolean is_order_item_rated;

    /**
     * Unlike the boxed amount fields, this is a primitive double, so a missing key gives 0.0 and
     * its getter never returns null.
     */
    @SerializedName("credit_deduct_amount")
    @Expose
    private double credit_deduct_amount;

    /**
     * Reached through two accessor pairs, getRestaurantRated/setRestaurantRated and
     * getIsRestaurantRated/setIsRestaurantRated, which all read and write this one field; a value
     * set through either pair is what both getters return.
     */
    @SerializedName("is_restaurant_rated")
    @Expose
    private Boolean isRestaurantRated;

    /**
     * Shared in the same way by getDeliveryBoyRated/setDeliveryBoyRated and
     * getIsDeliveryBoyRated/setIsDeliveryBoyRated.
     */
    @SerializedName("is_delivery_boy_rated")
    @Expose
    private Boolean isDeliveryBoyRated;

    @SerializedName("gross_amount")
    @Expose
    private Double grossAmount;

    @SerializedName("restaurant_mobile")
    @Expose
    private String restaurantMobile;

    @SerializedName("restaurant_mobile_country_code")
    @Expose
    private String restaurantMobileCountryCode;

    @SerializedName("restaurant_cover_photo")
    @Expose
    private String restaurantCoverPhoto;

    @SerializedName("delivery_boy_id")
    @Expose
    private String deliveryBoyId;

    @SerializedName("delivery_boy_name")
    @Expose
    private String deliveryBoyName;

    @SerializedName("delivery_boy_profile_photo")
    @Expose
    private String deliveryBoyProfilePhoto;

    @SerializedName("delivery_boy_mobile")
    @Expose
    private String deliveryBoyMobile;

    /**
     * Coordinates are boxed and bound to separate keys, so latitude and longitude can each be null
     * on its own; a caller that needs a point has to check both.
     */
    @SerializedName("restaurant_latitude")
    @Expose
    private Double restaurantLatitude;

    @SerializedName("restaurant_longitude")
    @Expose
    private Double restaurantLongitude;

    /**
     * Kept as the raw string sent in the response; no set of allowed values is enforced here.
     */
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("logo")
    @Expose
    private String logo;

    @SerializedName("restaurant_address")
    @Expose
    private String restaurantAddress;

    @SerializedName("deliver_to_latitude")
    @Expose
    private Double deliverToLatitude;

    @SerializedName("deliver_to_longitude")
    @Expose
    private Double deliverToLongitude;

    /**
     * Only stored next to the amounts; no amount field is converted or formatted by it in this
     * class.
     */
    @SerializedName("currency")
    @Expose
    private String currency;

    /**
     * The null initializer matches the default. If "order_details" is absent the list stays null,
     * while an empty JSON array gives an empty list, so callers can meet both forms of having no
     * items.
     */
    @SerializedName("order_details")
    @Expose
    private List<OrderDetail> orderDetails = null;


    /**
     * Kept as an unparsed string; no date parsing or time-zone handling happens in this class.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    /**
     * Each fee and discount amount is boxed and filled independently; this class never derives one
     * amount from another, so each getter returns exactly the number sent in the response, or
     * null.
     */
    @SerializedName("delivery_fee")
    @Expose
    private Double deliveryFee;

    @SerializedName("restaurant_discount")
    @Expose
    private Double restaurantDiscount;

    @SerializedName("delivery_boy_per_order_charge")
    @Expose
    private Double deliveryBoyPerOrderCharge;

    @SerializedName("coupon_discount")
    @Expose
    private Double couponDiscount;

    @SerializedName("floor")
    @Expose
    private String floor;

    @SerializedName("landmark")
    @Expose
    private String landmark;

    /**
     * Stored as a raw string; nothing here ties it to which of the pickup and deliver fields below
     * are filled, so those groups may be present or absent in any combination.
     */
    @SerializedName("order_type")
    @Expose
    private String order_type;

    @SerializedName("pickup_at")
    @Expose
    private String pickup_at;

    /**
     * Parsed into a nested PickupSlot object; null when "pickup_slot" is missing or null in the
     * JSON.
     */
    @SerializedName("pickup_slot")
    @Expose
    private PickupSlot pickup_slot;

    @SerializedName("deliver_at")
    @Expose
    private String deliver_at;

    /**
     * Parsed into a DeliverSlot, the separate type with the same keys as PickupSlot.
     */
    @SerializedName("deliver_slot")
    @Expose
    private DeliverSlot deliver_slot;

    @SerializedName("discount_type")
    @Expose
    private String discount_type;

    /**
     * Primitive, so it reads 0.0 when absent even though discount_type may then be null; the pair
     * is only stored, and how the value is applied is not decided in this class.
     */
    @SerializedName("discount_value")
    @Expose
    private double discount_value;

    @SerializedName("consumer_to_restaurant_comment")
    @Expose
    private String consumer_to_restaurant_comment;


    /**
     * Element type RatingCategory comes from the review-category package, so a change to that
     * class changes how these entries are parsed.
     */
    @SerializedName("rating_details")
    @Expose
    private List<RatingCategory> rating_details = null;

    /**
     * Elements reuse PayloadTaxApiResponse from the tax-response package, so a field added or
     * renamed there also changes what is read from "tax_details".
     */
    @SerializedName("tax_details")
    @Expose
    private List<PayloadTaxApiResponse> tax_details = null;

    /**
     * The consumer-side pairs follow the same pattern as the restaurant and delivery-boy ones: a
     * primitive flag with an isIs_ getter, and a separate float at consumer_rated_by_restaurant or
     * consumer_rated_by_delivery_boy that is 0.0f when absent.
     */
    @SerializedName("is_consumer_rated_by_restaurant")
    @Expose
    private boolean is_consumer_rated_by_restaurant;
    public boolean isIs_consumer_rated_by_restaurant() {
        return is_consumer_rated_by_restaurant;
    }

    public void setIs_consumer_rated_by_restaurant(boolean is_consumer_rated_by_restaurant) {
        this.is_consumer_rated_by_restaurant = is_consumer_rated_by_restaurant;
    }

    @SerializedName("consumer_rated_by_restaurant")
    @Expose
    private float consumer_rated_by_restaurant;

    @SerializedName("is_consumer_rated_by_delivery_boy")
    @Expose
    private boolean is_consumer_rated_by_delivery_boy;
    public boolean isIs_consumer_rated_by_delivery_boy() {
        return is_consumer_rated_by_delivery_boy;
    }

    public void setIs_consumer_rated_by_delivery_boy(boolean is_consumer_rated_by_delivery_boy) {
        this.is_consumer_rated_by_delivery_boy = is_consumer_rated_by_delivery_boy;
    }

    @SerializedName("consumer_rated_by_delivery_boy")
    @Expose
    private float consumer_rated_by_delivery_boy;

    /**
     * Boxed, so three states arrive: true, false, or null when the key is missing; an if on the
     * getter's result unboxes it and throws on null.
     */
    @SerializedName("is_order_accept_by_restaurant")
    @Expose
    private Boolean is_order_accept_by_restaurant;

    @SerializedName("is_order_ready_by_restaurant")
    @Expose
    private Boolean is_order_ready_by_restaurant;

    /**
     * The annotation value has to match the response key character for character as written here;
     * the Java field can be renamed freely, but editing the string leaves the field null for every
     * response.
     */
    @SerializedName("delivery_boy_mobile_contry_code")
    @Expose
    private String delivery_boy_mobile_contry_code;

    @SerializedName("coupon_id")
    @Expose
    private String couponId;

    @SerializedName("coupon_code")
    @Expose
    private String couponCode;

    /**
     * The key has a double underscore and is matched exactly like every other key; it is also a
     * separate field from delivery_charge_discount below, which is bound to its own key.
     */
    @SerializedName("delivery_fee__discount_value")
    @Expose
    private Double delivery_fee__discount_value;


    @SerializedName("delivery_charge_discount")
    @Expose
    private Double delivery_charge_discount;



    public Double getDelivery_charge_discount() {
        return delivery_charge_discount;
    }

    public void setDelivery_charge_discount(Double delivery_charge_discount) {
        this.delivery_charge_discount = delivery_charge_discount;
    }

    public Double getDelivery_fee__discount_value() {
        return delivery_fee__discount_value;
    }

    public void setDelivery_fee__discount_value(Double delivery_fee__discount_value) {
        this.delivery_fee__discount_value = delivery_fee__discount_value;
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

    public PickupSlot getPickup_slot() {
        return pickup_slot;
    }

    public void setPickup_slot(PickupSlot pickup_slot) {
        this.pickup_slot = pickup_slot;
    }

    public String getDeliver_at() {
        return deliver_at;
    }

    public void setDeliver_at(String deliver_at) {
        this.deliver_at = deliver_at;
    }

    public DeliverSlot getDeliver_slot() {
        return deliver_slot;
    }

    public void setDeliver_slot(DeliverSlot deliver_slot) {
        this.deliver_slot = deliver_slot;
    }

    public String getDiscount_type() {
        return discount_type;
    }

    public void setDiscount_type(String discount_type) {
        this.discount_type = discount_type;
    }

    public double getDiscount_value() {
        return discount_value;
    }

    public void setDiscount_value(double discount_value) {
        this.discount_value = discount_value;
    }

    public String getConsumer_to_restaurant_comment() {
        return consumer_to_restaurant_comment;
    }

    public void setConsumer_to_restaurant_comment(String consumer_to_restaurant_comment) {
        this.consumer_to_restaurant_comment = consumer_to_restaurant_comment;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes a caller makes to it show up
     * in this object.
     */
    public List<RatingCategory> getRating_details() {
        return rating_details;
    }

    public void setRating_details(List<RatingCategory> rating_details) {
        this.rating_details = rating_details;
    }

    /**
     * One of two getter pairs over isRestaurantRated; getIsRestaurantRated below returns the same
     * value.
     */
    public Boolean getRestaurantRated() {
        return isRestaurantRated;
    }

    public void setRestaurantRated(Boolean restaurantRated) {
        isRestaurantRated = restaurantRated;
    }

    /**
     * Likewise shares isDeliveryBoyRated with getIsDeliveryBoyRated.
     */
    public Boolean getDeliveryBoyRated() {
        return isDeliveryBoyRated;
    }

    public void setDeliveryBoyRated(Boolean deliveryBoyRated) {
        isDeliveryBoyRated = deliveryBoyRated;
    }

    public double getCredit_deduct_amount() {
        return credit_deduct_amount;
    }

    public void setCredit_deduct_amount(double credit_deduct_amount) {
        this.credit_deduct_amount = credit_deduct_amount;
    }

    public Boolean getIs_order_ready_by_restaurant() {
        return is_order_ready_by_restaurant;
    }

    public void setIs_order_ready_by_restaurant(Boolean is_order_ready_by_restaurant) {
        this.is_order_ready_by_restaurant = is_order_ready_by_restaurant;
    }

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

    public Boolean getIs_order_item_rated() {
        return is_order_item_rated;
    }

    public void setIs_order_item_rated(Boolean is_order_item_rated) {
        this.is_order_item_rated = is_order_item_rated;
    }

    public float getRestaurant_rated_by_consumer() {
        return restaurant_rated_by_consumer;
    }

    public void setRestaurant_rated_by_consumer(float restaurant_rated_by_consumer) {
        this.restaurant_rated_by_consumer = restaurant_rated_by_consumer;
    }

    public float getDelivery_boy_rated_by_consumer() {
        return delivery_boy_rated_by_consumer;
    }

    public void setDelivery_boy_rated_by_consumer(float delivery_boy_rated_by_consumer) {
        this.delivery_boy_rated_by_consumer = delivery_boy_rated_by_consumer;
    }

    public Boolean getIs_order_accept_by_restaurant() {
        return is_order_accept_by_restaurant;
    }

    public void setIs_order_accept_by_restaurant(Boolean is_order_accept_by_restaurant) {
        this.is_order_accept_by_restaurant = is_order_accept_by_restaurant;
    }

    public float getConsumer_rated_by_restaurant() {
        return consumer_rated_by_restaurant;
    }

    public void setConsumer_rated_by_restaurant(float consumer_rated_by_restaurant) {
        this.consumer_rated_by_restaurant = consumer_rated_by_restaurant;
    }

    public float getConsumer_rated_by_delivery_boy() {
        return consumer_rated_by_delivery_boy;
    }

    public void setConsumer_rated_by_delivery_boy(float consumer_rated_by_delivery_boy) {
        this.consumer_rated_by_delivery_boy = consumer_rated_by_delivery_boy;
    }

    public String getDelivery_boy_mobile_contry_code() {
        return delivery_boy_mobile_contry_code;
    }

    public void setDelivery_boy_mobile_contry_code(String delivery_boy_mobile_contry_code) {
        this.delivery_boy_mobile_contry_code = delivery_boy_mobile_contry_code;
    }

    /**
     * Returns the stored reference; it is null when "tax_details" was absent, so iterating it
     * without a check throws.
     */
    public List<PayloadTaxApiResponse> getTax_details() {
        return tax_details;
    }

    public void setTax_details(List<PayloadTaxApiResponse> tax_details) {
        this.tax_details = tax_details;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getLandmark() {
        return landmark;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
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

    /**
     * May return null; the result is a Double, not a double.
     */
    public Double getNetAmount() {
        return netAmount;
    }

    public void setNetAmount(Double netAmount) {
        this.netAmount = netAmount;
    }

    public float getAvgRating() {
        return avgRating;
    }

    public void setAvgRating(float avgRating) {
        this.avgRating = avgRating;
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

    public String getConsumerName() {
        return consumerName;
    }

    public void setConsumerName(String consumerName) {
        this.consumerName = consumerName;
    }

    public String getConsumerMobile() {
        return consumerMobile;
    }

    public void setConsumerMobile(String consumerMobile) {
        this.consumerMobile = consumerMobile;
    }

    public String getConsumerMobileCountryCode() {
        return consumerMobileCountryCode;
    }

    public void setConsumerMobileCountryCode(String consumerMobileCountryCode) {
        this.consumerMobileCountryCode = consumerMobileCountryCode;
    }

    public String getRestaurantAddress() {
        return restaurantAddress;
    }

    public void setRestaurantAddress(String restaurantAddress) {
        this.restaurantAddress = restaurantAddress;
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

    /**
     * Returns the stored list directly: null when the key was missing, possibly empty otherwise,
     * and changes made to it by a caller alter this object.
     */
    public List<OrderDetail> getOrderDetails() {
        return orderDetails;
    }

    public void setOrderDetails(List<OrderDetail> orderDetails) {
        this.orderDetails = orderDetails;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public Double getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(Double deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public Double getRestaurantDiscount() {
        return restaurantDiscount;
    }

    public void setRestaurantDiscount(Double restaurantDiscount) {
        this.restaurantDiscount = restaurantDiscount;
    }

    public Double getDeliveryBoyPerOrderCharge() {
        return deliveryBoyPerOrderCharge;
    }

    public void setDeliveryBoyPerOrderCharge(Double deliveryBoyPerOrderCharge) {
        this.deliveryBoyPerOrderCharge = deliveryBoyPerOrderCharge;
    }

    public Double getCouponDiscount() {
        return couponDiscount;
    }

    public void setCouponDiscount(Double couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public String getDeliverTo() {
        return deliverTo;
    }

    public void setDeliverTo(String deliverTo) {
        this.deliverTo = deliverTo;
    }

    public String getAptName() {
        return aptName;
    }

    public void setAptName(String aptName) {
        this.aptName = aptName;
    }

    public String getPaymentWith() {
        return paymentWith;
    }

    public void setPaymentWith(String paymentWith) {
        this.paymentWith = paymentWith;
    }

    /**
     * Second accessor pair over the same isRestaurantRated field as getRestaurantRated above.
     */
    public Boolean getIsRestaurantRated() {
        return isRestaurantRated;
    }

    public void setIsRestaurantRated(Boolean isRestaurantRated) {
        this.isRestaurantRated = isRestaurantRated;
    }

    public Boolean getIsDeliveryBoyRated() {
        return isDeliveryBoyRated;
    }

    public void setIsDeliveryBoyRated(Boolean isDeliveryBoyRated) {
        this.isDeliveryBoyRated = isDeliveryBoyRated;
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

    /**
     * Returns null when "gross_amount" was missing; nothing here checks it against netAmount.
     */
    public Double getGrossAmount() {
        return grossAmount;
    }

    public void setGrossAmount(Double grossAmount) {
        this.grossAmount = grossAmount;
    }

    public String getRestaurantMobile() {
        return restaurantMobile;
    }

    public void setRestaurantMobile(String restaurantMobile) {
        this.restaurantMobile = restaurantMobile;
    }

    public String getRestaurantMobileCountryCode() {
        return restaurantMobileCountryCode;
    }

    public void setRestaurantMobileCountryCode(String restaurantMobileCountryCode) {
        this.restaurantMobileCountryCode = restaurantMobileCountryCode;
    }

    public String getRestaurantCoverPhoto() {
        return restaurantCoverPhoto;
    }

    public void setRestaurantCoverPhoto(String restaurantCoverPhoto) {
        this.restaurantCoverPhoto = restaurantCoverPhoto;
    }

    public String getDeliveryBoyId() {
        return deliveryBoyId;
    }

    public void setDeliveryBoyId(String deliveryBoyId) {
        this.deliveryBoyId = deliveryBoyId;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public void setRestaurantName(String restaurantName) {
        this.restaurantName = restaurantName;
    }

    public String getDeliveryBoyName() {
        return deliveryBoyName;
    }

    public void setDeliveryBoyName(String deliveryBoyName) {
        this.deliveryBoyName = deliveryBoyName;
    }

    public String getDeliveryBoyProfilePhoto() {
        return deliveryBoyProfilePhoto;
    }

    public void setDeliveryBoyProfilePhoto(String deliveryBoyProfilePhoto) {
        this.deliveryBoyProfilePhoto = deliveryBoyProfilePhoto;
    }

    public String getDeliveryBoyMobile() {
        return deliveryBoyMobile;
    }

    public void setDeliveryBoyMobile(String deliveryBoyMobile) {
        this.deliveryBoyMobile = deliveryBoyMobile;
    }

    public Double getRestaurantLatitude() {
        return restaurantLatitude;
    }

    public void setRestaurantLatitude(Double restaurantLatitude) {
        this.restaurantLatitude = restaurantLatitude;
    }

    public Double getRestaurantLongitude() {
        return restaurantLongitude;
    }

    public void setRestaurantLongitude(Double restaurantLongitude) {
        this.restaurantLongitude = restaurantLongitude;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }



    /**
     * Its five values are public strings that deserialization sets directly; there are no
     * accessors, so callers read slot, start_time_24hr and the rest as plain fields, and nothing
     * checks that the end of the window follows its start.
     */
    public class PickupSlot{
        @SerializedName("slot")
        @Expose
         public String slot;

        /**
         * The 24-hour time and the full date-time for the same boundary come from separate keys
         * and are kept without cross-checking, so they can disagree if the response does.
         */
        @SerializedName("start_time_24hr")
        @Expose
         public String start_time_24hr;

        @SerializedName("end_time_24hr")
        @Expose
         public String end_time_24hr;

        @SerializedName("start_date_time")
        @Expose
         public String start_date_time;

        @SerializedName("end_date_time")
        @Expose
         public String end_date_time;

    }

    /**
     * Declares the same five keys as PickupSlot but is a distinct type, so an instance of one
     * cannot be assigned to a field of the other, and a change to the key set has to be made in
     * both.
     */
    public class DeliverSlot{
        @SerializedName("slot")
        @Expose
         public String slot;

        @SerializedName("start_time_24hr")
        @Expose
        public String start_time_24hr;

        @SerializedName("end_time_24hr")
        @Expose
         public String end_time_24hr;

        /**
         * As in PickupSlot, the date-time strings are stored unparsed.
         */
        @SerializedName("start_date_time")
        @Expose
         public String start_date_time;

        @SerializedName("end_date_time")
        @Expose
         public String end_date_time;
    }

}
