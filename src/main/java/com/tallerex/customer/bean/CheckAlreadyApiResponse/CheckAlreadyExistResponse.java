/*
 * Gson target for a check-already-exists reply: a status string and one payload object. With a
 * default Gson, such as the one GsonConverterFactory.create() builds, Expose is ignored and the
 * mapping rests on SerializedName alone.
 */
package com.tallerex.customer.bean.CheckAlreadyApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckAlreadyExistResponse {
    /**
     * Held as a String; a JSON number here is read by Gson as its text form.
     */
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Stays null when the reply has no payload key.
     */
    @SerializedName("payload")
    @Expose
    private PayloadCheckAlreadyExistResponse payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public PayloadCheckAlreadyExistResponse getPayload() {
        return payload;
    }

    public void setPayload(PayloadCheckAlreadyExistResponse payload) {
        this.payload = payload;
    }
}
