/*
 * One notification entry in the list held by NotificationsApiReponse: Gson copies the "type" and
 * "message" JSON strings into the two fields, and the getters return them unchanged, or null when
 * a key is absent.
 */
package com.tallerex.customer.bean.notificationsapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload_NotificationsApiReponse {

    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("message")
    @Expose
    private String message;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
