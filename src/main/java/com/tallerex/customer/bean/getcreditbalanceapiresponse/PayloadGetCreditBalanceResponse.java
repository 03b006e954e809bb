/*
 * Wraps the "credit" value; as a primitive double it reads 0.0 rather than null when the key is
 * missing.
 */
package com.tallerex.customer.bean.getcreditbalanceapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayloadGetCreditBalanceResponse {

    @SerializedName("credit")
    @Expose
    double credit;

    public double getCredit() {
        return credit;
    }

    public void setCredit(double credit) {
        this.credit = credit;
    }

}
