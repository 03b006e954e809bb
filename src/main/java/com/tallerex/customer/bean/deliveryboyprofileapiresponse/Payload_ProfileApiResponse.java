/*
 * Holds a profile's name, mobile number, mobile country code and profile photo, all as Strings
 * read from the JSON by Gson.
 */
package com.tallerex.customer.bean.deliveryboyprofileapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload_ProfileApiResponse {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    /**
     * Kept apart from mobile and never combined with it here.
     */
    @SerializedName("mobile_country_code")
    @Expose
    private String mobileCountryCode;
    /**
     * Stored as given; nothing here loads it or checks its form.
     */
    @SerializedName("profile_photo")
    @Expose
    private String profilePhoto;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobileCountryCode() {
        return mobileCountryCode;
    }

    public void setMobileCountryCode(String mobileCountryCode) {
        this.mobileCountryCode = mobileCountryCode;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public void setProfilePhoto(String profilePhoto) {
        this.profilePhoto = profilePhoto;
    }
}
