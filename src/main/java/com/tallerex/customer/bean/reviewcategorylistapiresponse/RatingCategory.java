/*
 * Holds one rating entry parsed by Gson: a float score plus the id and title of the rating master
 * it belongs to. Each field is filled from the JSON key in its @SerializedName. A key missing from
 * the payload leaves rating at 0.0 and the strings null.
 */
package com.tallerex.customer.bean.reviewcategorylistapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RatingCategory {
    @SerializedName("rating")
    @Expose
    private float rating;
    @SerializedName("rating_master_id")
    @Expose
    private String ratingMasterId;
    @SerializedName("rating_master_title")
    @Expose
    private String rating_master_title;

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public String getRatingMasterId() {
        return ratingMasterId;
    }

    public void setRatingMasterId(String ratingMasterId) {
        this.ratingMasterId = ratingMasterId;
    }

    public String getRating_master_title() {
        return rating_master_title;
    }

    public void setRating_master_title(String rating_master_title) {
        this.rating_master_title = rating_master_title;
    }
}
