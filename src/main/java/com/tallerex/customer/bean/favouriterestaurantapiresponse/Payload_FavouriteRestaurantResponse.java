/*
 * Carries one restaurant entry from a favourites response, filled by Gson from snake_case JSON
 * keys into plain fields: contact details, pricing, ratings, a favourite flag, a nested timing
 * object and a list of banners. Numbers arrive in mixed forms: some amounts are boxed Doubles that
 * stay null when missing, avg_rating is a primitive float that falls back to 0, and distance,
 * preparation time and delivery charge stay as raw text. Accessors do no conversion or validation.
 * Some fields are declared between methods, which does not change how Gson maps them.
 */
package com.tallerex.customer.bean.favouriterestaurantapiresponse;

import com.tallerex.customer.bean.exploredataapi.BannerData;
import com.tallerex.customer.bean.exploredataapi.TimingExploreDataApiResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Payload_FavouriteRestaurantResponse {
    @SerializedName("restaurant_id")
    @Expose
    private String restaurantId;
    /**
     * This field keeps the JSON key's snake_case spelling, and its accessors repeat it as
     * getAvailability_status and setAvailability_status.
     */
    @SerializedName("availability_status")
    @Expose
    private String availability_status;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * The distance is text, not a number, so any unit or formatting the server adds comes through
     * unchanged.
     */
    @SerializedName("distance")
    @Expose
    private String distance;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("logo")
    @Expose
    private String logo;
    /**
     * This is a boxed Double, so an absent amount reads as null, and unboxing it into arithmetic
     * would throw.
     */
    @SerializedName("minimum_order_amount")
    @Expose
    private Double minimumOrderAmount;
    @SerializedName("discount_value")
    @Expose
    private Double discountValue;
    /**
     * This is a primitive float, so a missing avg_rating becomes 0.0f and looks like a real zero
     * rating.
     */
    @SerializedName("avg_rating")
    @Expose
    private float avgRating;
    /**
     * This field maps the key is_favorite and defaults to false when absent; both
     * isFavourite/setFavourite and getIsFavourite/setIsFavourite read and write this one field.
     */
    @SerializedName("is_favorite")
    @Expose
    private boolean isFavourite;
    @SerializedName("mobile_country_code")
    @Expose
    private String mobileCountryCode;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("bio_data")
    @Expose
    private String bioData;
    @SerializedName("preparation_time")
    @Expose
    private String preparation_time;
    @SerializedName("cover_photo")
    @Expose
    private String cover_photo;
    @SerializedName("currency")
    @Expose
    private String currency;
    /**
     * The delivery charge is held as text, unlike minimumOrderAmount, so comparing the two needs a
     * parse first.
     */
    @SerializedName("delivery_charge")
    @Expose
    private String deliveryCharge;

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getDeliveryCharge() {
        return deliveryCharge;
    }

    public void setDeliveryCharge(String deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }

    public boolean isFavourite() {
        return isFavourite;
    }

    public void setFavourite(boolean favourite) {
        isFavourite = favourite;
    }

    /**
     * The timing field this returns is declared further down and is null when the response has no
     * timing object.
     */
    public TimingExploreDataApiResponse getTiming() {
        return timing;
    }

    public void setTiming(TimingExploreDataApiResponse timing) {
        this.timing = timing;
    }

    /**
     * This nested object is deserialized by Gson into TimingExploreDataApiResponse using that
     * class's own mappings.
     */
    @SerializedName("timing")
    @Expose
    private TimingExploreDataApiResponse timing;

    /**
     * This holds the banner array as BannerData items and is null when the key is absent rather
     * than an empty list.
     */
    @SerializedName("banner")
    @Expose
    private List<BannerData> banner;

    /**
     * This returns the stored list itself, so changes made through it show up in this object.
     */
    public List<BannerData> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerData> banner) {
        this.banner = banner;
    }

    public String getCover_photo() {
        return cover_photo;
    }

    public void setCover_photo(String cover_photo) {
        this.cover_photo = cover_photo;
    }

    public String getPreparation_time() {
        return preparation_time;
    }

    public void setPreparation_time(String preparation_time) {
        this.preparation_time = preparation_time;
    }

    /**
     * This reads avg_rating_by_consumer, a separate value from avg_rating, and is typed Double, so
     * it is null when missing instead of 0.
     */
    public Double getAvg_rating_by_consumer() {
        return avg_rating_by_consumer;
    }

    public void setAvg_rating_by_consumer(Double avg_rating_by_consumer) {
        this.avg_rating_by_consumer = avg_rating_by_consumer;
    }

    @SerializedName("avg_rating_by_consumer")
    @Expose
    private Double avg_rating_by_consumer;

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getAvailability_status() {
        return availability_status;
    }

    public void setAvailability_status(String availability_status) {
        this.availability_status = availability_status;
    }

    /**
     * This is a second getter for the same flag that isFavourite() returns.
     */
    public boolean getIsFavourite() {
        return isFavourite;
    }

    public void setIsFavourite(boolean isFavourite) {
        this.isFavourite = isFavourite;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public Double getMinimumOrderAmount() {
        return minimumOrderAmount;
    }

    public void setMinimumOrderAmount(Double minimumOrderAmount) {
        this.minimumOrderAmount = minimumOrderAmount;
    }

    public Double getDiscountValue() {
        return discountValue;
    }

    public void setDiscountValue(Double discountValue) {
        this.discountValue = discountValue;
    }

    public float getAvgRating() {
        return avgRating;
    }

    public void setAvgRating(float avgRating) {
        this.avgRating = avgRating;
    }

    public String getMobileCountryCode() {
        return mobileCountryCode;
    }

    public void setMobileCountryCode(String mobileCountryCode) {
        this.mobileCountryCode = mobileCountryCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBioData() {
        return bioData;
    }

    public void setBioData(String bioData) {
        this.bioData = bioData;
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    public void setRestaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
    }
}
