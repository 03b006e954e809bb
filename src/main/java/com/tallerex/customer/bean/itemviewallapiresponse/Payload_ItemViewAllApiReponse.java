/*
 * Wraps the data array of the view-all reply; Gson fills the list in JSON order, leaves it null
 * when data is absent and empty for an empty array.
 */
package com.tallerex.customer.bean.itemviewallapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Payload_ItemViewAllApiReponse {

    @SerializedName("data")
    @Expose
    private List<Datum_ItemViewAllApiReponse> data;

    public List<Datum_ItemViewAllApiReponse> getData() {
        return data;
    }

    public void setData(List<Datum_ItemViewAllApiReponse> data) {
        this.data = data;
    }
}
