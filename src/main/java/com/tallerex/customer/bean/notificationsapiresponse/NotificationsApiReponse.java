/*
 * Gson fills this envelope from a notifications reply: a status string plus the JSON array under
 * "payload", each element becoming a Payload_NotificationsApiReponse.
 */
package com.tallerex.customer.bean.notificationsapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationsApiReponse {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * A missing "payload" key leaves this null rather than an empty list, so callers check it
     * before iterating.
     */
    @SerializedName("payload")
    @Expose
    private List<Payload_NotificationsApiReponse> payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Payload_NotificationsApiReponse> getPayload() {
        return payload;
    }

    public void setPayload(List<Payload_NotificationsApiReponse> payload) {
        this.payload = payload;
    }
}
