/*
 * Retrofit interface declaring form-encoded POST calls to a payment gateway and a token endpoint.
 * Its string constants are form field names that the @Field annotations use. Both session calls
 * send the same amount, transactionId, posId and identityCard fields, and the complete-session
 * call adds otp. Each payment call returns an RxJava Observable of the full Response, so the
 * caller sees the HTTP status code as well as the body. The token call returns a plain Call
 * instead.
 */
package com.tallerex.customer.mobiCashApiService;

import com.tallerex.customer.bean.getaccesstokenresponse.GetAceessTokenResponse;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiServiceMobiCash {


    //    region <!--Variables Parameters-->
    String consumer_id = "consumer_id";
    String profile_photo = "profile_photo";
    String new_password = "new_password";
    String old_password = "old_password";
    String login_log_id = "login_log_id";
    String email_verification_code = "email_verification_code";
    String login_address = "login_address";
    String login_latitude = "login_latitude";
    String login_longitude = "login_longitude";
    String conform_password = "conform_password";
    String mobile = "mobile";
    String device_token = "device_token";
    String device_type = "device_type";
    String device_name = "device_name";
    String device_id = "device_id";
    String name = "name";
    String register_type = "register_type";
    String social_id = "social_id";
    String password = "password";
    String email = "email";
    String amount = "amount";
    String mobile_country_code = "mobile_country_code";
    String page = "page";
    String latitude = "latitude";
    String longitude = "longitude";
    String size = "size";
    String lang_code = "lang_code";
    String restaurant_id = "restaurant_id";
    String distance = "distance";
    String restaurant_category_id = "restaurant_category_id";
    String cuisine_id = "cuisine_id";
    String exp_year = "exp_year";
    String exp_month = "exp_month";
    String cvc = "cvc";
    String card_number = "card_number";
    String card_name = "card_name";
    String stripe_profile_id = "stripe_profile_id";
    String item_category_id = "item_category_id";
    String stripe_card_id = "stripe_card_id";
    String time = "time";
    String date = "date";
    String slot_type = "slot_type";
    String code = "code";
    String item_id = "item_id";
    String order_id = "order_id";
    String avg_rating = "avg_rating";
    String payment_transaction_id = "payment_transaction_id";
    String rating = "rating";
    String coupon_code = "coupon_code";
    String title = "title";
    String action = "action";
    String apt_name = "apt_name";
    String city = "city";
    String qty = "qty";
    String diet_type_id = "diet_type_id";
    String quntity = "quntity";
    String address_id = "address_id";
    String address = "address";
    String deliver_to_longitude = "deliver_to_longitude";
    String location = "location";
    String deliver_to_latitude = "deliver_to_latitude";
    String landmark = "landmark";
    String from_consumer_id = "from_consumer_id";
    String explore_category_id = "explore_category_id";
    String item_options = "item_options";
    String from_user_id = "from_user_id";
    String type = "type";
    String feedback = "feedback";
    String comment = "comment";
    String value = "value";
    String item_instruction = "item_instruction";
    String from_user_type = "from_user_type";
    String floor = "floor";
    String to_user_id = "to_user_id";
    String place_order_json = "place_order_json";
    String payment_type = "payment_type";
    String payment_type_id = "payment_type_id";
    String rating_value = "rating_value";
    String coupon_id = "coupon_id";
    String to_user_type = "to_user_type";
    String faq_category_id = "faq_category_id";
    String user_type = "user_type";
    String feedback_category_id = "feedback_category_id";
    String user_id = "user_id";
    String app_user_id = "app_user_id";
    String app_type = "app_type";
    String request_type = "request_type";
    String otp = "otp";
    String searchKey = "searchKey";
    String searchKeyword = "searchKeyword";

//    endregion


    @FormUrlEncoded
    @POST("Edfali-DoPTrans")
    Observable<Response<String>> callEdfaliDoPayment(@Field(ApiServiceMobiCash.amount) Double amount,
                                                     @Field(mobile) String mobileNumber,
                                                     @Field(ApiServiceMobiCash.password) String password);


    /**
     * "sessionId" and "pin" are literal keys, while password reuses the constant. Qualifying it as
     * ApiServiceMobiCash.password makes the annotation refer to the constant and not to the
     * parameter of the same name. With Observable<Response<String>>, a non-2xx reply is emitted as
     * a Response instead of an error, so only network or conversion failures reach onError.
     */
    @FormUrlEncoded
    @POST("Edfali-OnlineConfTrans")
    Observable<Response<String>> callEdfaliOnlineConfTrans(@Field("sessionId") String sessionId,
                                                     @Field("pin") String pin,
                                                     @Field(ApiServiceMobiCash.password) String password);

    /**
     * As a Call, nothing is sent until the caller runs execute or enqueue. The parameter user_id
     * has the same name as the constant, hence the qualified ApiServiceMobiCash.user_id in the
     * annotation.
     */
    @FormUrlEncoded
    @POST("token/generate-token")
    Call<GetAceessTokenResponse> callGetAccessTokenRetrofit(@Field(ApiServiceMobiCash.user_id) String user_id);



    @FormUrlEncoded
    @POST("openSession")
    Observable<Response<MobiCashPaymentSuccessResponse>> callOpenSessionApi(@Field(ApiServiceMobiCash.amount) Double amount,
                                                                            @Field("transactionId") String transactionId,
                                                                            @Field("posId") Integer POSID,
                                                                            @Field("identityCard") String identityCard);



    /**
     * Takes the same four fields as callOpenSessionApi plus otp, and parses the reply into the
     * same success response type. The path's letter case is kept exactly as written in the request
     * URL.
     */
    @FormUrlEncoded
    @POST("CompleteSession")
    Observable<Response<MobiCashPaymentSuccessResponse>>  callCompleteSession(  @Field(ApiServiceMobiCash.amount) Double amount,
                                                                                @Field("transactionId") String transactionId,
                                                                                @Field("posId") Integer POSID,
                                                                                @Field("identityCard") String identityCard,
                                                                                @Field(ApiServiceMobiCash.otp) String otp);


}
