/*
 * Top-level payload of the filter-category response: Gson fills a numeric "max_distance" and the
 * "data" array, each element becoming a DatumFilterCategoryResponse.
 */
package com.tallerex.customer.bean.filtercategoryapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayloadFilterCategoryResponse {

    @SerializedName("max_distance")
    @Expose
    private Double maxDistance;
    @SerializedName("data")
    @Expose
    private List<DatumFilterCategoryResponse> data = null;

    public Double getMaxDistance() {
        return maxDistance;
    }

    public void setMaxDistance(Double maxDistance) {
        this.maxDistance = maxDistance;
    }

    public List<DatumFilterCategoryResponse> getData() {
        return data;
    }

    public void setData(List<DatumFilterCategoryResponse> data) {
        this.data = data;
    }

}
