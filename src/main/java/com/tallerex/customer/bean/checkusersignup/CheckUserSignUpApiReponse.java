/*
 * Gson target for a check-user-sign-up reply: a status string and one
 * Payload_CheckUserSignUpApiReponse object.
 */
package com.tallerex.customer.bean.checkusersignup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckUserSignUpApiReponse {
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * A single object, not a list; a JSON array here makes parsing fail.
     */
    @SerializedName("payload")
    @Expose
    private Payload_CheckUserSignUpApiReponse payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Payload_CheckUserSignUpApiReponse getPayload() {
        return payload;
    }

    public void setPayload(Payload_CheckUserSignUpApiReponse payload) {
        this.payload = payload;
    }
}
