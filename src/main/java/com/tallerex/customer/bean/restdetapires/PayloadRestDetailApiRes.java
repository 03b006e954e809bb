/*
 * Gson maps the restaurant-detail "payload" object onto this bean: store identity and images,
 * currency, availability, rating and favourite flags, delivery and pickup terms, discount, minimum
 * order, preparation time and coordinates. It also holds nested lists of banners, cuisines,
 * delivery-area points and item categories, plus a timing object typed from the explore-data
 * beans. Primitive fields read as 0 or false when their key is missing, while boxed and object
 * fields read as null, so callers null-check the latter before unboxing or iterating.
 */
package com.tallerex.customer.bean.restdetapires;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tallerex.customer.bean.exploredataapi.TimingExploreDataApiResponse;

import java.util.List;

public class PayloadRestDetailApiRes {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("logo")
    @Expose
    private String logo;
    @SerializedName("cover_photo")
    @Expose
    private String coverPhoto;
    /**
     * The numeric amounts in this payload carry no currency of their own; this string is what
     * travels with them.
     */
    @SerializedName("currency")
    @Expose
    private String currency;
    @SerializedName("availability_status")
    @Expose
    private String availabilityStatus;
    /**
     * Primitive float, so an absent rating reads as 0.0 and cannot be told apart from a real zero.
     */
    @SerializedName("avg_rating_by_consumer")
    @Expose
    private float avgRatingByConsumer;
    /**
     * The JSON key is "is_favorite", but the accessors are getIsFavorite and setIsFavorite. Gson
     * binds by the annotated field, so the accessor names do not affect parsing.
     */
    @SerializedName("is_favorite")
    @Expose
    private boolean isFavorite;
    @SerializedName("is_free_delivery")
    @Expose
    private boolean isFreeDelivery;
    /**
     * Unlike the two flags above, this is a boxed Boolean that is null when absent, so unboxing it
     * in a condition throws NullPointerException when the key was missing.
     */
    @SerializedName("is_pickup_order_available")
    @Expose
    private Boolean is_pickup_order_available;
    /**
     * Both delivery amounts are boxed Doubles that may each be null. The bean does not combine
     * them, so any net charge is worked out by callers.
     */
    @SerializedName("delivery_charge")
    @Expose
    private Double delivery_charge;
    @SerializedName("delivery_charge_discount")
    @Expose
    private Double delivery_charge_discount;
    /**
     * discountType is an uninterpreted string and discountValue a primitive double defaulting to
     * 0.0. Whether the value means a percentage or a flat amount is decided wherever the discount
     * is applied.
     */
    @SerializedName("discount_type")
    @Expose
    private String discountType;
    @SerializedName("discount_value")
    @Expose
    private double discountValue;
    /**
     * Boxed Double, so it is null when the server sends no minimum, and a caller comparing a cart
     * total must treat that apart from 0.
     */
    @SerializedName("minimum_order_amount")
    @Expose
    private Double minimumOrderAmount;
    /**
     * Kept as text rather than a number, so any unit or range in it passes through for display
     * as-is.
     */
    @SerializedName("preparation_time")
    @Expose
    private String preparation_time;
    /**
     * Primitive doubles, unlike the string coordinates in DeliveryAreaRestDetailApiRes. A missing
     * key gives 0.0, which is itself a valid point, so absence cannot be detected here.
     */
    @SerializedName("restaurant_latitude")
    @Expose
    private double restaurantLatitude;
    @SerializedName("restaurant_longitude")
    @Expose
    private double restaurantLongitude;
    /**
     * Each list field is null, not empty, when its key is absent, and Gson keeps the JSON element
     * order.
     */
    @SerializedName("banner")
    @Expose
    private List<BannerRestDetailApiRes> banner;
    @SerializedName("cuisine_list")
    @Expose
    private List<CouisionList> couisionList;
    @SerializedName("delivery_areas")
    @Expose
    private List<DeliveryAreaRestDetailApiRes> deliveryAreas;
    /**
     * This key is camelCase while every other key in this bean is snake_case or a single word, so
     * the annotation must match it exactly or the list stays null.
     */
    @SerializedName("itemCategoryDetails")
    @Expose
    private List<ItemCategoryDetailRestDetailApiRes> itemCategoryDetails;
    /**
     * The timing type lives in the exploredataapi package, so changing that class also changes how
     * this payload's "timing" object is parsed.
     */
    @SerializedName("timing")
    @Expose
    private TimingExploreDataApiResponse timing;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }

    public void setCoverPhoto(String coverPhoto) {
        this.coverPhoto = coverPhoto;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getAvailabilityStatus() {
        return availabilityStatus;
    }

    public void setAvailabilityStatus(String availabilityStatus) {
        this.availabilityStatus = availabilityStatus;
    }

    public float getAvgRatingByConsumer() {
        return avgRatingByConsumer;
    }

    public void setAvgRatingByConsumer(float avgRatingByConsumer) {
        this.avgRatingByConsumer = avgRatingByConsumer;
    }

    public boolean getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public boolean getIsFreeDelivery() {
        return isFreeDelivery;
    }

    public void setIsFreeDelivery(boolean isFreeDelivery) {
        this.isFreeDelivery = isFreeDelivery;
    }

    public Boolean getIs_pickup_order_available() {
        return is_pickup_order_available;
    }

    public void setIs_pickup_order_available(Boolean is_pickup_order_available) {
        this.is_pickup_order_available = is_pickup_order_available;
    }

    public Double getDelivery_charge() {
        return delivery_charge;
    }

    public void setDelivery_charge(Double delivery_charge) {
        this.delivery_charge = delivery_charge;
    }

    public Double getDelivery_charge_discount() {
        return delivery_charge_discount;
    }

    public void setDelivery_charge_discount(Double delivery_charge_discount) {
        this.delivery_charge_discount = delivery_charge_discount;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public double getDiscountValue() {
        return discountValue;
    }

    public void setDiscountValue(double discountValue) {
        this.discountValue = discountValue;
    }

    public Double getMinimumOrderAmount() {
        return minimumOrderAmount;
    }

    public void setMinimumOrderAmount(Double minimumOrderAmount) {
        this.minimumOrderAmount = minimumOrderAmount;
    }

    public String getPreparation_time() {
        return preparation_time;
    }

    public void setPreparation_time(String preparation_time) {
        this.preparation_time = preparation_time;
    }

    public double getRestaurantLatitude() {
        return restaurantLatitude;
    }

    public void setRestaurantLatitude(double restaurantLatitude) {
        this.restaurantLatitude = restaurantLatitude;
    }

    public double getRestaurantLongitude() {
        return restaurantLongitude;
    }

    public void setRestaurantLongitude(double restaurantLongitude) {
        this.restaurantLongitude = restaurantLongitude;
    }

    public List<BannerRestDetailApiRes> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerRestDetailApiRes> banner) {
        this.banner = banner;
    }

    public List<CouisionList> getCouisionList() {
        return couisionList;
    }

    public void setCouisionList(List<CouisionList> couisionList) {
        this.couisionList = couisionList;
    }

    public List<DeliveryAreaRestDetailApiRes> getDeliveryAreas() {
        return deliveryAreas;
    }

    public void setDeliveryAreas(List<DeliveryAreaRestDetailApiRes> deliveryAreas) {
        this.deliveryAreas = deliveryAreas;
    }

    public List<ItemCategoryDetailRestDetailApiRes> getItemCategoryDetails() {
        return itemCategoryDetails;
    }

    public void setItemCategoryDetails(List<ItemCategoryDetailRestDetailApiRes> itemCategoryDetails) {
        this.itemCategoryDetails = itemCategoryDetails;
    }

    public TimingExploreDataApiResponse getTiming() {
        return timing;
    }

    public void setTiming(TimingExploreDataApiResponse timing) {
        this.timing = timing;
    }
}
