/*
 * Gson target for the payment filter options: a status string and the payload array mapped to
 * PayloadFilterPaymentApiResponse elements.
 */
package com.tallerex.customer.bean.filterpaymentapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FilterPaymentApiResponse {
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Stays null when the reply omits the key, so a null check comes before use.
     */
    @SerializedName("payload")
    @Expose
    private List<PayloadFilterPaymentApiResponse> payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<PayloadFilterPaymentApiResponse> getPayload() {
        return payload;
    }

    public void setPayload(List<PayloadFilterPaymentApiResponse> payload) {
        this.payload = payload;
    }
}
