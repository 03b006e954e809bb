/*
 * Gson target for a change-notification reply, keeping only its status string.
 */
package com.tallerex.customer.bean.changenotificationapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangeNotificationStatus {
    @SerializedName("status")
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
