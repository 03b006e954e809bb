/*
 * Holds a user's app preferences as Gson maps them from snake_case JSON keys: a language id, a
 * currency id and five notification switches, namely SMS promotions, SMS order confirmation, SMS
 * delivery notices, mobile push and promotional email. Every value is stored as a String exactly
 * as received. Accessors only read or assign their own field and do no conversion. The same key
 * set is also mapped by AppSettings_DisplayProfileApiResponse, which is a separate type, so a key
 * change must be made in both.
 */
package com.tallerex.customer.bean.changenotificationapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppSettings {
    /**
     * Ids stay as Strings, so numeric ids arrive as text and a missing key leaves null.
     */
    @SerializedName("language_id")
    @Expose
    private String languageId;
    @SerializedName("currency_id")
    @Expose
    private String currencyId;
    /**
     * The switches are Strings rather than booleans, so whatever form the server sends, such as
     * "1" or "true", is stored unchanged, and callers must compare the text themselves.
     */
    @SerializedName("is_sms_announcement_promotion")
    @Expose
    private String isSmsAnnouncementPromotion;
    @SerializedName("is_sms_order_confirmation")
    @Expose
    private String isSmsOrderConfirmation;
    @SerializedName("is_sms_delivery_notification")
    @Expose
    private String isSmsDeliveryNotification;
    @SerializedName("is_mobile_push_notification")
    @Expose
    private String isMobilePushNotification;
    @SerializedName("is_announcement_promotions_email")
    @Expose
    private String isAnnouncementPromotionsEmail;

    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(String currencyId) {
        this.currencyId = currencyId;
    }

    /**
     * The accessor pairs are in a different order from the fields, but each pair touches only the
     * field it names.
     */
    public String getIsAnnouncementPromotionsEmail() {
        return isAnnouncementPromotionsEmail;
    }

    public void setIsAnnouncementPromotionsEmail(String isAnnouncementPromotionsEmail) {
        this.isAnnouncementPromotionsEmail = isAnnouncementPromotionsEmail;
    }

    public String getIsMobilePushNotification() {
        return isMobilePushNotification;
    }

    public void setIsMobilePushNotification(String isMobilePushNotification) {
        this.isMobilePushNotification = isMobilePushNotification;
    }

    public String getIsSmsDeliveryNotification() {
        return isSmsDeliveryNotification;
    }

    public void setIsSmsDeliveryNotification(String isSmsDeliveryNotification) {
        this.isSmsDeliveryNotification = isSmsDeliveryNotification;
    }

    public String getIsSmsOrderConfirmation() {
        return isSmsOrderConfirmation;
    }

    public void setIsSmsOrderConfirmation(String isSmsOrderConfirmation) {
        this.isSmsOrderConfirmation = isSmsOrderConfirmation;
    }

    public String getIsSmsAnnouncementPromotion() {
        return isSmsAnnouncementPromotion;
    }

    public void setIsSmsAnnouncementPromotion(String isSmsAnnouncementPromotion) {
        this.isSmsAnnouncementPromotion = isSmsAnnouncementPromotion;
    }
}
