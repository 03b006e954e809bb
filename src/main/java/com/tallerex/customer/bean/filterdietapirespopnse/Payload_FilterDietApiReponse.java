/*
 * Payload of the diet filter response, wrapping "max_distance" and a "data" list of
 * Datum_FilterDietApiReponse entries.
 */
package com.tallerex.customer.bean.filterdietapirespopnse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Payload_FilterDietApiReponse {
    @SerializedName("max_distance")
    @Expose
    private Integer maxDistance;
    @SerializedName("data")
    @Expose
    private List<Datum_FilterDietApiReponse> data = null;

    public Integer getMaxDistance() {
        return maxDistance;
    }

    public void setMaxDistance(Integer maxDistance) {
        this.maxDistance = maxDistance;
    }

    public List<Datum_FilterDietApiReponse> getData() {
        return data;
    }

    public void setData(List<Datum_FilterDietApiReponse> data) {
        this.data = data;
    }
}
