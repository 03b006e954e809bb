/*
 * Maps the isNewUser flag of a sign-up check response.
 */
package com.tallerex.customer.bean.checkusersignup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload_CheckUserSignUpApiReponse {
    /**
     * Boxed Boolean: an absent key leaves null, so unboxing the getter's result can throw
     * NullPointerException.
     */
    @SerializedName("isNewUser")
    @Expose

    private Boolean isNewUser;

    public Boolean getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(Boolean isNewUser) {
        this.isNewUser = isNewUser;
    }
}
