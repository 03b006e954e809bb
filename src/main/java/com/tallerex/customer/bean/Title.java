/*
 * Holds one text in three language variants. Gson fills each private field from the JSON key in
 * its @SerializedName, and a key absent from the JSON leaves that variant null.
 */
package com.tallerex.customer.bean;

import com.google.gson.annotations.SerializedName;

public class Title {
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
