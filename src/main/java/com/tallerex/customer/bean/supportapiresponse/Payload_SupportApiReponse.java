/*
 * Holds support contact details read from a JSON response. For each of three groups (consumer,
 * restaurant and deliveryBoy) it keeps a name, an email and a phone number. Gson fills each field
 * from the exact key in its @SerializedName, so a key spelled differently in the response leaves
 * that field null. The class does no checking or formatting; values come back exactly as received.
 */
package com.tallerex.customer.bean.supportapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload_SupportApiReponse {

    /**
     * These keys mix snake case with a camel-case phoneNumber suffix. Gson matches keys
     * case-sensitively, so each annotation must equal the server's spelling character for
     * character.
     */
    @SerializedName("consumer_support_phoneNumber")
    @Expose
    private String consumerSupportPhoneNumber;
    @SerializedName("consumer_support_name")
    @Expose
    private String consumerSupportName;
    @SerializedName("consumer_support_email")
    @Expose
    private String consumerSupportEmail;
    @SerializedName("restaurant_support_email")
    @Expose
    private String restaurantSupportEmail;
    @SerializedName("restaurant_support_phoneNumber")
    @Expose
    private String restaurantSupportPhoneNumber;
    @SerializedName("restaurant_support_name")
    @Expose
    private String restaurantSupportName;
    /**
     * The deliveryBoy spelling belongs to the JSON keys. A Java field can be renamed freely as
     * long as its annotation value stays the same.
     */
    @SerializedName("deliveryBoy_support_email")
    @Expose
    private String deliveryBoySupportEmail;
    @SerializedName("deliveryBoy_support_phoneNumber")
    @Expose
    private String deliveryBoySupportPhoneNumber;
    @SerializedName("deliveryBoy_support_name")
    @Expose
    private String deliveryBoySupportName;

    /**
     * Getters and setters are not laid out in pairs. The consumer email getter comes first here,
     * and its setter appears further down.
     */
    public String getConsumerSupportEmail() {
        return consumerSupportEmail;
    }

    public String getConsumerSupportPhoneNumber() {
        return consumerSupportPhoneNumber;
    }

    public void setConsumerSupportPhoneNumber(String consumerSupportPhoneNumber) {
        this.consumerSupportPhoneNumber = consumerSupportPhoneNumber;
    }

    public String getConsumerSupportName() {
        return consumerSupportName;
    }

    public void setConsumerSupportName(String consumerSupportName) {
        this.consumerSupportName = consumerSupportName;
    }

    public void setConsumerSupportEmail(String consumerSupportEmail) {
        this.consumerSupportEmail = consumerSupportEmail;
    }

    public String getRestaurantSupportEmail() {
        return restaurantSupportEmail;
    }

    public void setRestaurantSupportEmail(String restaurantSupportEmail) {
        this.restaurantSupportEmail = restaurantSupportEmail;
    }

    public String getRestaurantSupportPhoneNumber() {
        return restaurantSupportPhoneNumber;
    }

    public void setRestaurantSupportPhoneNumber(String restaurantSupportPhoneNumber) {
        this.restaurantSupportPhoneNumber = restaurantSupportPhoneNumber;
    }

    public String getRestaurantSupportName() {
        return restaurantSupportName;
    }

    public void setRestaurantSupportName(String restaurantSupportName) {
        this.restaurantSupportName = restaurantSupportName;
    }

    public String getDeliveryBoySupportEmail() {
        return deliveryBoySupportEmail;
    }

    public void setDeliveryBoySupportEmail(String deliveryBoySupportEmail) {
        this.deliveryBoySupportEmail = deliveryBoySupportEmail;
    }

    public String getDeliveryBoySupportPhoneNumber() {
        return deliveryBoySupportPhoneNumber;
    }

    public void setDeliveryBoySupportPhoneNumber(String deliveryBoySupportPhoneNumber) {
        this.deliveryBoySupportPhoneNumber = deliveryBoySupportPhoneNumber;
    }

    public String getDeliveryBoySupportName() {
        return deliveryBoySupportName;
    }

    public void setDeliveryBoySupportName(String deliveryBoySupportName) {
        this.deliveryBoySupportName = deliveryBoySupportName;
    }

}
