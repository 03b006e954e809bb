/*
 * Has the same three-language shape as Title, as a separate type. Gson maps the ALB, EN and IT
 * keys onto the fields, and a missing key makes that getter return null.
 */
package com.tallerex.customer.bean;

import com.google.gson.annotations.SerializedName;

public class TitleCat {

    @SerializedName("ALB")
    private String mALB;
    @SerializedName("EN")
    private String mEN;
    @SerializedName("IT")
    private String mIT;

    public String getALB() {
        return mALB;
    }

    public void setALB(String ALB) {
        mALB = ALB;
    }

    public String getEN() {
        return mEN;
    }

    public void setEN(String EN) {
        mEN = EN;
    }

    public String getIT() {
        return mIT;
    }

    public void setIT(String IT) {
        mIT = IT;
    }

}
