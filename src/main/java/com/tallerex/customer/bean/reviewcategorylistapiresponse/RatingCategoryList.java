/*
 * Gson reads a rating-category reply into this envelope: a status string and a nested Payload that
 * names the rated party, gives its cover photo and lists RatingCategory entries. Payload is a
 * static nested class, so Gson can create it without an enclosing RatingCategoryList instance.
 */
package com.tallerex.customer.bean.reviewcategorylistapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RatingCategoryList {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("payload")
    @Expose
    private Payload payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Payload getPayload() {
        return payload;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    // The rated party (restaurant or driver) and its rating categories.
    public static class Payload {
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("cover_photo")
        @Expose
        private String coverPhoto;
        /**
         * Null when "rating_category" is absent and empty when it is [], with elements in JSON
         * array order.
         */
        @SerializedName("rating_category")
        @Expose
        private List<RatingCategory> ratingCategory;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCoverPhoto() {
            return coverPhoto;
        }

        public void setCoverPhoto(String coverPhoto) {
            this.coverPhoto = coverPhoto;
        }

        public List<RatingCategory> getRatingCategory() {
            return ratingCategory;
        }

        public void setRatingCategory(List<RatingCategory> ratingCategory) {
            this.ratingCategory = ratingCategory;
        }
    }
}
