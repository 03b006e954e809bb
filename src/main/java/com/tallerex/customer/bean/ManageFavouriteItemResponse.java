/*
 * Gson target for a favourite-item call, holding an error, a status and a list of
 * Payload_ManageFavItemResponse, readable through both the public fields and the getters.
 */
package com.tallerex.customer.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ManageFavouriteItemResponse {

    /**
     * Typed as Object so any JSON shape can land here, which leaves the caller to check its
     * runtime type.
     */
    @SerializedName("error")
    public Object mError;
    @SerializedName("payload")
    public List<Payload_ManageFavItemResponse> mPayload;
    @SerializedName("status")
    public String mStatus;

    public Object getError() {
        return mError;
    }

    public void setError(Object Error) {
        mError = Error;
    }

    public List<Payload_ManageFavItemResponse> getPayload() {
        return mPayload;
    }

    public void setPayload(List<Payload_ManageFavItemResponse> Payload) {
        mPayload = Payload;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String Status) {
        mStatus = Status;
    }

}
