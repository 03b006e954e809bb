/*
 * Maps the payload of an item detail reply: descriptive strings, an estimated weight, a price with
 * currency, a list of banner strings, a favourite flag, availability text, the restaurant's id and
 * name, and the options as ItemOptionItemDetail objects. Gson fills each field by its quoted key;
 * a missing key leaves reference fields null and is_favourite, the only primitive, false.
 */
package com.tallerex.customer.bean.itemdetailapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayloadItemDetail {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("ingredients")
    @Expose
    private String ingredients;
    @SerializedName("nutrition")
    @Expose
    private String nutrition;
    @SerializedName("est_weight")
    @Expose
    private String estWeight;
    /**
     * Boxed, so null when absent; unboxing it for sums then throws NullPointerException.
     */
    @SerializedName("price")
    @Expose
    private Double price;
    /**
     * Currency text as sent; nothing here pairs or formats it with price.
     */
    @SerializedName("currency")
    @Expose
    private String currency;
    /**
     * Each element is one string; null when the key is absent and empty for an empty array, so
     * both cases need handling.
     */
    @SerializedName("banner")
    @Expose
    private List<String> banner;
    /**
     * A JSON null leaves it false too, since Gson skips nulls for primitive fields.
     */
    @SerializedName("is_favourite")
    @Expose
    private boolean is_favourite;
    /**
     * Text as sent; no set of allowed values is enforced here.
     */
    @SerializedName("availability_status")
    @Expose
    private String availabilityStatus;
    @SerializedName("restaurant_id")
    @Expose
    private String restaurantId;
    @SerializedName("restaurant_name")
    @Expose
    private String restaurantName;
    /**
     * Null when absent; the list keeps the JSON order of options.
     */
    @SerializedName("item_options")
    @Expose
    private List<ItemOptionItemDetail> itemOptions;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIngredients() {
        return ingredients;
    }

    public void setIngredients(String ingredients) {
        this.ingredients = ingredients;
    }

    public String getNutrition() {
        return nutrition;
    }

    public void setNutrition(String nutrition) {
        this.nutrition = nutrition;
    }

    public String getEstWeight() {
        return estWeight;
    }

    public void setEstWeight(String estWeight) {
        this.estWeight = estWeight;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public List<String> getBanner() {
        return banner;
    }

    public void setBanner(List<String> banner) {
        this.banner = banner;
    }

    /**
     * Named getIs_favourite rather than isIs_favourite; returns the primitive, so never null.
     */
    public boolean getIs_favourite() {
        return is_favourite;
    }

    public void setIs_favourite(boolean is_favourite) {
        this.is_favourite = is_favourite;
    }

    public String getAvailabilityStatus() {
        return availabilityStatus;
    }

    public void setAvailabilityStatus(String availabilityStatus) {
        this.availabilityStatus = availabilityStatus;
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    public void setRestaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public void setRestaurantName(String restaurantName) {
        this.restaurantName = restaurantName;
    }

    public List<ItemOptionItemDetail> getItemOptions() {
        return itemOptions;
    }

    public void setItemOptions(List<ItemOptionItemDetail> itemOptions) {
        this.itemOptions = itemOptions;
    }
}
