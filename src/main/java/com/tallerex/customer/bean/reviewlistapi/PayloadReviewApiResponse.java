/*
 * Carries the payload of a review list response as three fields filled by Gson from the named JSON
 * keys: the rating count, the average rating and the list of individual reviews.
 */
package com.tallerex.customer.bean.reviewlistapi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayloadReviewApiResponse {

    @SerializedName("total_ratting")
    @Expose
    private int totalRatting;
    @SerializedName("avg_ratting")
    @Expose
    private float avgRatting;
    /**
     * This list stays null, not empty, when the response has no data key, so callers must check it
     * before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<DatumReviewApiResponse> data = null;

    public int getTotalRatting() {
        return totalRatting;
    }

    public void setTotalRatting(int totalRatting) {
        this.totalRatting = totalRatting;
    }

    public float getAvgRatting() {
        return avgRatting;
    }

    public void setAvgRatting(float avgRatting) {
        this.avgRatting = avgRatting;
    }

    public List<DatumReviewApiResponse> getData() {
        return data;
    }

    public void setData(List<DatumReviewApiResponse> data) {
        this.data = data;
    }

}
