/*
 * One payment type entry, mapping "payment_type_id" and "title" from the API and holding a
 * selection flag that callers toggle with setClicked.
 */
package com.tallerex.customer.bean.filterpaymentapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayloadFilterPaymentApiResponse {


    /**
     * Lives outside the JSON mapping; a new instance reports isClicked() as false until
     * setClicked(true) is called.
     */
    boolean isClicked = false;

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }


    @SerializedName("payment_type_id")
    @Expose
    private String paymentTypeId;
    @SerializedName("title")
    @Expose
    private String title;

    public String getPaymentTypeId() {
        return paymentTypeId;
    }

    public void setPaymentTypeId(String paymentTypeId) {
        this.paymentTypeId = paymentTypeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
