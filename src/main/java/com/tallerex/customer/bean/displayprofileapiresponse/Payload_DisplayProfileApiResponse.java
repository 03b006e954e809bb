package com.tallerex.customer.bean.displayprofileapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tallerex.customer.bean.signinapiresponse.Payload_SignInApiResponse;

/* The signed-in user's profile: the account, as a sign-in sends it, with the user's app settings */
public class Payload_DisplayProfileApiResponse extends Payload_SignInApiResponse {
    @SerializedName("app_settings")
    @Expose
    private AppSettings_DisplayProfileApiResponse appSettings;

    public AppSettings_DisplayProfileApiResponse getAppSettings() {
        return appSettings;
    }

    public void setAppSettings(AppSettings_DisplayProfileApiResponse appSettings) {
        this.appSettings = appSettings;
    }
}
