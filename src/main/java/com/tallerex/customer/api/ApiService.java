/*
 * Declares the customer app's HTTP contract as a Retrofit service interface, and a Retrofit
 * instance generates the implementation at runtime. Each abstract method stands for one server
 * request. The String constants at the top are shared request key names, and the annotated methods
 * bind their parameters to those keys as query parameters, form fields, multipart parts or path
 * segments. Nearly every method returns an RxJava Observable of a Retrofit Response wrapping a
 * bean; the two map lookups return a Single of the bean, and one token method returns a plain
 * Call. Nothing is sent until the stream is subscribed or the Call executed, and each subscription
 * issues its own request.
 */
package com.tallerex.customer.api;

import com.tallerex.customer.bean.AddFundPaymentTypeListResponse;
import com.tallerex.customer.bean.AddFundWalletResponse;
import com.tallerex.customer.bean.CheckAlreadyApiResponse.CheckAlreadyExistResponse;
import com.tallerex.customer.bean.FilterApiResponse;
import com.tallerex.customer.bean.FilterZoneApiResponse;
import com.tallerex.customer.bean.GetTimeSlotResponse;
import com.tallerex.customer.bean.ManageFavouriteItemResponse;
import com.tallerex.customer.bean.ReOrderResponse;
import com.tallerex.customer.bean.SuccessApiResponse;
import com.tallerex.customer.bean.addcartapiresponse.AddCartApiResponse;
import com.tallerex.customer.bean.addfundlistresponse.AddFundListResponse;
import com.tallerex.customer.bean.applycouponapiresponse.ApplyCouponApiResponse;
import com.tallerex.customer.bean.changenotificationapiresponse.ChangeNotificationStatus;
import com.tallerex.customer.bean.checkusersignup.CheckUserSignUpApiReponse;
import com.tallerex.customer.bean.couponlistapiresponse.CouponListApiResponse;
import com.tallerex.customer.bean.deliveryboyprofileapiresponse.ProfileApiResponse;
import com.tallerex.customer.bean.deliveryfeeapiresponse.DeliveryChargeApiResponse;
import com.tallerex.customer.bean.displayprofileapiresponse.DisplayProfileApiResponse;
import com.tallerex.customer.bean.exploredataapi.ExploreDataApiResponse;
import com.tallerex.customer.bean.faqapiresponse.FAQApiResponse;
import com.tallerex.customer.bean.faqcategoryapiresponse.FAQCategoryApiRes;
import com.tallerex.customer.bean.favouriterestaurantapiresponse.FavouriteRestaurantResponse;
import com.tallerex.customer.bean.feedbackapiresponse.FeedbackCategoryApiResponse;
import com.tallerex.customer.bean.filtercategoryapiresponse.FilterCategoryResponse;
import com.tallerex.customer.bean.filterdataresponse.FilterDataResponse;
import com.tallerex.customer.bean.filterpaymentapiresponse.FilterPaymentApiResponse;
import com.tallerex.customer.bean.filterrestaurantapiresponse.NewViewAllStoreApi;
import com.tallerex.customer.bean.filterrestaurantapiresponse.StoreApiNewResponse;
import com.tallerex.customer.bean.firstrestaurantresponse.FirstRestaurantResponse;
import com.tallerex.customer.bean.forgotpasswordapiresponse.ForgotPasswordApiResponse;
import com.tallerex.customer.bean.forgotpasswordmobileapiresponse.ForgotPasswordMobileApiResponse;
import com.tallerex.customer.bean.generalapiresponse.GeneralDataApiResponse;
import com.tallerex.customer.bean.getaccesstokenresponse.GetAceessTokenResponse;
import com.tallerex.customer.bean.getaddressapireponse.GetAddressResponse;
import com.tallerex.customer.bean.getcardapiresponse.GetCardListResponse;
import com.tallerex.customer.bean.getcategoryresponse.GetCategoryResponse;
import com.tallerex.customer.bean.getcreditbalanceapiresponse.GetCreditBalanceResponse;
import com.tallerex.customer.bean.getcreditlistresponse.GetCreditListResponse;
import com.tallerex.customer.bean.getitemresponse.GetItemResponseNew;
import com.tallerex.customer.bean.getlanguagelistresponse.GetLanguageListResponse;
import com.tallerex.customer.bean.getstatuscartapiresponse.GetStatusCartResponse;
import com.tallerex.customer.bean.gettaxapiresponse.TaxApiResponse;
import com.tallerex.customer.bean.itemdetailapiresponse.ItemDetailApiResponse;
import com.tallerex.customer.bean.itemviewallapiresponse.ItemViewAllApiReponse;
import com.tallerex.customer.bean.languagelabelresponse.LanguageLabelResponse;
import com.tallerex.customer.bean.listcartapiresponse.ListCartApiResponse;
import com.tallerex.customer.bean.map_poliline.Result;
import com.tallerex.customer.bean.notificationsapiresponse.NotificationsApiReponse;
import com.tallerex.customer.bean.orderdetailresponse.OrderDetailApiReponse;
import com.tallerex.customer.bean.orderlistapiresponse.OrderListApiReponse;
import com.tallerex.customer.bean.payamountapiresponse.PayAmountApiResponse;
import com.tallerex.customer.bean.placeorderapiresponse.PlaceOrderApiReponse;
import com.tallerex.customer.bean.restaurantdetailapiresponse.RestaurantDetailApiResponse;
import com.tallerex.customer.bean.restaurantitemsapiresponse.RestaurantItemsResponse;
import com.tallerex.customer.bean.restdetapires.RestDetailApiRes;
import com.tallerex.customer.bean.reviewcategorylistapiresponse.RatingCategoryList;
import com.tallerex.customer.bean.reviewlistapi.ReviewApiResponse;
import com.tallerex.customer.bean.searchapiresponse.SearchApiResponse;
import com.tallerex.customer.bean.searchlistresponse.SearchListApiResponse;
import com.tallerex.customer.bean.sendmoneyresponse.SendMoneyResponse;
import com.tallerex.customer.bean.sendotp.SendOtpApiResponse;
import com.tallerex.customer.bean.shippinglistapiresponse.ShippingAddressApiResponse;
import com.tallerex.customer.bean.signinapiresponse.SignInApiResponse;
import com.tallerex.customer.bean.signup.SignUpApiResponse;
import com.tallerex.customer.bean.supportapiresponse.SupportApiReponse;
import com.tallerex.customer.bean.updateprofileapiresponse.UpdateProfileApiResponse;
import com.tallerex.customer.bean.updateprofilephotoapiresponse.UpdateProfilePhotoApiResponse;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;

public
interface ApiService {

    /*Request parameter keys*/
    String action = "action";
    String address = "address";
    /**
     * Names a stored address: callShippingAddressManageMent sends it to act on one address, and
     * callShippingAddressUpdate sends it with the new address fields, while callShippingAddressAdd
     * has no such field.
     */
    String address_id = "address_id";
    /**
     * Money amounts travel as String form fields, for example "25.50" exactly as the caller
     * formats it. callSendMoney, callVerifySendMoney, callPaymentAmountApi,
     * callApplyCouponCodeApi, callAddFundRequest and callAddFundInWallet send them, and this layer
     * does no numeric parsing or rounding.
     */
    String amount = "amount";
    /**
     * callPostFeedback and callGetFeedbackCategoryApi write this key as the literal "app_type".
     * They produce the same name on the wire, but renaming this constant alone would not change
     * those two methods.
     */
    String app_type = "app_type";
    /**
     * Sent beside order_id by callOrderItemReviewApi and callRatingToDriver. callRatingToDriver
     * also sends user_id, so both identity keys appear in that one body.
     */
    String app_user_id = "app_user_id";
    String apt_name = "apt_name";
    /**
     * callNewFilterApi sends it as a query value. callFilterRestaurantApi sends it as a form field
     * from a parameter named rating, but the wire key there is still avg_rating, not the rating
     * key.
     */
    String avg_rating = "avg_rating";
    /**
     * The card fields for card/add-card are all Strings, so a month such as "07" keeps its leading
     * zero on its way into the form body.
     */
    String card_name = "card_name";
    /**
     * Sent as a String, so a sixteen-digit number cannot overflow a numeric type or lose leading
     * digits before it reaches the form body.
     */
    String card_number = "card_number";
    String city = "city";
    /**
     * The most widely sent key in this interface. GET calls put it in the query string, form calls
     * add it as a field, and the multipart profile calls send it as a RequestBody part.
     * callGetFirstRestaurant and callLanguageLabelListApi write it as the literal "code", which is
     * the same name.
     */
    String code = "code";
    /**
     * Review text for callRatingToRestauarnt, callOrderItemReviewApi and callRatingToDriver. An
     * empty string is still sent as comment=, whereas null leaves the key out of the body.
     */
    String comment = "comment";
    /**
     * Kept with the spelling used as the wire key. callChangePassword, callResetPassword and
     * callResetPasswordWithMobile send it next to new_password, and nothing at this layer compares
     * the two values before sending.
     */
    String conform_password = "conform_password";
    /**
     * Identifies the customer in cart, wallet, credit, favourite, detail and search calls.
     * callGetFundRequestListApi, callAddFundRequest and callAddFundInWallet bind a parameter named
     * user_id to this key. callMoveCartToCustomerLoginApi uses a path placeholder with the same
     * text, which fills a URL segment rather than a field.
     */
    String consumer_id = "consumer_id";
    /**
     * The coupon text, posted by callApplyCouponCodeApi together with user_id and the order
     * amount.
     */
    String coupon_code = "coupon_code";
    /**
     * callRemoveCouponCodeApi identifies the coupon by this id, not by the coupon_code text that
     * callApplyCouponCodeApi sends.
     */
    String coupon_id = "coupon_id";
    /**
     * callFilterRestaurantApi writes this key as a literal, as it also does for diet_type_id,
     * payment_type_id and distance. Those strings match these constants, so the wire keys agree
     * either way.
     */
    String cuisine_id = "cuisine_id";
    /**
     * Sent as a form field to card/add-card together with the number, name and expiry fields.
     */
    String cvc = "cvc";
    /**
     * Used as a query value by callgetTimeSlotApi and the callExploreViewAllApi overloads, and as
     * a form field by callFilterRestaurantApi. The second callOrderList overload writes the
     * literal "date". The value is sent in whatever text format the caller passes.
     */
    String date = "date";
    /**
     * callDeliveryChargeApi sends the delivery point as this field and deliver_to_longitude, not
     * under the plain latitude and longitude keys.
     */
    String deliver_to_latitude = "deliver_to_latitude";
    String deliver_to_longitude = "deliver_to_longitude";
    /**
     * The four sign-in and sign-up methods send it with the other device keys.
     * callRestaurantDetailGuestApi sends it in place of consumer_id, while callItemDetail,
     * callAddItemCartApi and callSearchResturentProduct send both keys.
     */
    String device_id = "device_id";
    /**
     * Sent with device_id, device_token and device_type by callSignIn, callSignInWithMobile,
     * callSignUP and callSignUPWithGoogle.
     */
    String device_name = "device_name";
    /**
     * Sent at sign-in and sign-up. callLogoutApi also sends it, written there as the literal
     * "device_token".
     */
    String device_token = "device_token";
    String device_type = "device_type";
    String diet_type_id = "diet_type_id";
    String distance = "distance";
    /**
     * Carries the address in sign-in, check-user, sign-up, forgot- and reset-password and e-mail
     * verification calls. callUpdateProfileName sends it as a multipart part, and
     * callCheckuserSignUp writes it as a literal.
     */
    String email = "email";
    /**
     * The code posted to auth/verify-email-otp. The e-mail flow uses this key instead of the otp
     * key that the mobile verification calls send.
     */
    String email_verification_code = "email_verification_code";
    String exp_month = "exp_month";
    String exp_year = "exp_year";
    /**
     * callItemViewAllList writes this key as a literal and sends it with page, so one explore
     * category is fetched one page per request.
     */
    String explore_category_id = "explore_category_id";
    String faq_category_id = "faq_category_id";
    /**
     * The free text of a feedback post. callPostFeedbackApi uses this constant, and
     * callPostFeedback uses the matching literal.
     */
    String feedback = "feedback";
    /**
     * callPostFeedback writes this key as a literal, next to the app_type that
     * callGetFeedbackCategoryApi also takes.
     */
    String feedback_category_id = "feedback_category_id";
    /**
     * Extra address detail for the shipping add and update calls. Like landmark and title, null
     * leaves it out of the body, while an empty string still sends floor=.
     */
    String floor = "floor";
    /**
     * callVerifySendMoney writes this key as a literal alongside consumer_id, so that body names
     * two consumers. callSendMoney names the other party by mobile and mobile_country_code
     * instead.
     */
    String from_consumer_id = "from_consumer_id";
    /**
     * With to_user_id, from_user_type and to_user_type, describes both sides of the rating that
     * callRatingToRestauarnt posts for an order.
     */
    String from_user_id = "from_user_id";
    String from_user_type = "from_user_type";
    /**
     * callRestaurantItemWithCategory uses this constant. The callItems overload that filters by
     * category writes the same key as a literal.
     */
    String item_category_id = "item_category_id";
    /**
     * Sent by the cart, item-detail, item-review and favourite-item calls. In
     * callCheckAlreadyExistApi the item is passed as the {itemid} path segment instead.
     */
    String item_id = "item_id";
    /**
     * callAddItemCartApi is the cart call that sends an instruction. callAddNewItemApi,
     * callAddPreviousItemApi and callUpdateItemCartApi have no field for it.
     */
    String item_instruction = "item_instruction";
    /**
     * The chosen options travel as one String field. callAddItemCartApi, callAddNewItemApi and
     * callUpdateItemCartApi send it, but callAddPreviousItemApi has no such field.
     */
    String item_options = "item_options";
    String landmark = "landmark";
    /**
     * The two forgot-password calls send this key and, unlike most calls here, send no code field.
     */
    String lang_code = "lang_code";
    /**
     * Most calls take coordinates as Strings, so the caller controls the decimal format.
     * callFetchAddress takes Double values, which Retrofit turns into text with their string form,
     * so 12.5 becomes "12.5", and a null Double leaves the key out. callCheckStoreService and
     * callFilterCategoryList write the literal "latitude".
     */
    String latitude = "latitude";
    String location = "location";
    /**
     * Sent with login_latitude and login_longitude by callSignIn, callSignInWithMobile and
     * callSignUPWithGoogle. callSignUP has no login-location fields.
     */
    String login_address = "login_address";
    String login_latitude = "login_latitude";
    String login_log_id = "login_log_id";
    String login_longitude = "login_longitude";
    /**
     * Paired with latitude in every call that sends a location. Like latitude, it is a String
     * everywhere except in callFetchAddress.
     */
    String longitude = "longitude";
    /**
     * Each method here that sends this key also sends mobile_country_code, so the number and its
     * country code always travel together.
     */
    String mobile = "mobile";
    /**
     * The methods that send a country code write it as the literal "mobile_country_code". The
     * names agree, but renaming this constant alone would not change those methods.
     */
    String mobile_country_code = "mobile_country_code";
    /**
     * Display name in callSignUP and callSignUPWithGoogle. callUpdateProfileName sends it as a
     * multipart part.
     */
    String name = "name";
    /**
     * With conform_password, carries the new password in the change- and reset-password calls.
     * callChangePassword also sends old_password.
     */
    String new_password = "new_password";
    String old_password = "old_password";
    /**
     * Identifies the order in the detail, rating, review, cancel, re-order, receipt and invoice
     * calls. callOrderDetail writes it as a literal query key.
     */
    String order_id = "order_id";
    /**
     * The one-time code sent by callSignUP, the two verify-otp calls and callVerifySendMoney.
     * callSendOtp and callSendOtpEdit have no otp field.
     */
    String otp = "otp";
    /**
     * Page numbers are Strings such as "1" or "2", so no range or overflow check happens at this
     * layer. A null page leaves the key out of the request.
     */
    String page = "page";
    /**
     * Sent by the sign-in calls and callSignUP. callSignUPWithGoogle has no password field and
     * sends social_id instead.
     */
    String password = "password";
    /**
     * callPaymentAmountApi writes this key as a literal. callAddFundInWallet sends its transaction
     * reference under a separate transaction_id key.
     */
    String payment_transaction_id = "payment_transaction_id";
    String payment_type = "payment_type";
    String payment_type_id = "payment_type_id";
    /**
     * The whole order goes out as a single form field holding a JSON string. This layer does no
     * JSON encoding of its own, so callPlaceOrderApi needs an already serialized String, which is
     * then form-encoded like any other field.
     */
    String place_order_json = "place_order_json";
    String profile_photo = "profile_photo";
    /**
     * Quantity key for the cart calls. Their Java parameter is named size, but the wire key is
     * qty, not the size key used for page size, so size "2" is sent as qty=2.
     */
    String qty = "qty";
    String quntity = "quntity";
    /**
     * callOrderItemReviewApi and callRatingToDriver send the score under this key.
     * callRatingToRestauarnt uses rating_value instead.
     */
    String rating = "rating";
    String rating_value = "rating_value";
    /**
     * Sent by callSignUP and callSignUPWithGoogle. The social variant adds social_id and sends no
     * password, mobile or otp.
     */
    String register_type = "register_type";
    /**
     * Lets one path serve several operations. consumer/manage-fav-restaurant,
     * consumer/manage-fav-items and consumer/manage-shipping-address each back several methods,
     * and those methods differ only in this value and in their field sets.
     */
    String request_type = "request_type";
    /**
     * Sent by the filter, filter-attribute, rating-list and paged view-all calls to narrow results
     * to one restaurant category.
     */
    String restaurant_category_id = "restaurant_category_id";
    /**
     * Identifies the store in the item, category, detail, cart, delivery-charge, store-service and
     * payment-type calls. In callRestaurantReviewListApi the store is passed as the
     * {restaurant_id} path segment instead.
     */
    String restaurant_id = "restaurant_id";
    /**
     * Search key for the explore-data, filter and restaurant-detail calls. It is a different key
     * from searchKeyword below, and the two are not interchangeable.
     */
    String searchKey = "searchKey";
    /**
     * The get-items, consumer/search and explore/search methods write this key as the literal
     * "searchKeyword" rather than referring to this constant.
     */
    String searchKeyword = "searchKeyword";
    /**
     * Page size for callItems and callNewFilterApi, written there as the literal "size". The cart
     * methods' size parameters go out under qty instead.
     */
    String size = "size";
    /**
     * callgetTimeSlotApi writes this key as a literal, next to date.
     */
    String slot_type = "slot_type";
    /**
     * Sent only by callSignUPWithGoogle, together with register_type.
     */
    String social_id = "social_id";
    /**
     * As a form key it is written literally in callDeleteCardApi and callPaymentAmountApi.
     * callSetDefaultCardApi uses the same text only as a path placeholder, so there it appears in
     * the URL, not the body.
     */
    String stripe_card_id = "stripe_card_id";
    /**
     * Same split as stripe_card_id: a literal form field in callDeleteCardApi and
     * callPaymentAmountApi, and a URL segment in callSetDefaultCardApi.
     */
    String stripe_profile_id = "stripe_profile_id";
    /**
     * Sent with date by callFilterRestaurantApi and the callExploreViewAllApi overloads.
     */
    String time = "time";
    /**
     * A label stored with an address in the shipping add and update calls.
     */
    String title = "title";
    /**
     * Together with to_user_type, names the side being rated in callRatingToRestauarnt.
     */
    String to_user_id = "to_user_id";
    String to_user_type = "to_user_type";
    /**
     * Sent by many account, auth, OTP and wallet calls. In callRestaurantReviewListApi this
     * constant names the {type} path placeholder, so there it fills a URL segment and a null value
     * throws.
     */
    String type = "type";
    /**
     * Account key for the auth, profile, notification, coupon and address calls. callRemoveAccount
     * writes it as a literal, and callVerifyOtp and callSendOtpEdit add it to bodies that
     * otherwise describe a mobile number.
     */
    String user_id = "user_id";
    /**
     * Sent by callPostFeedback, callPostFeedbackApi, callRatingToDriver, callChangeLanguageCodeApi
     * and the sign-in and sign-up calls. The cart status and removal calls use a separate
     * {userType} path placeholder instead.
     */
    String user_type = "user_type";
    /**
     * The new setting sent by callChangeNotificationStatus, passed as a String that the caller
     * formats.
     */
    String value = "value";

    /*Get first restaurant*/
    @GET("restaurant/get-first-restaurant")
    public Observable< Response< FirstRestaurantResponse > > callGetFirstRestaurant(@Query("code") String code);

    /*Add card*/
    @FormUrlEncoded
    @POST("card/add-card")
    public Observable< Response< SendOtpApiResponse > > callAddCardApi(@Field(ApiService.consumer_id) String consumer_id,
                                                                       @Field(ApiService.card_number) String card_number,
                                                                       @Field(ApiService.card_name) String card_name,
                                                                       @Field(ApiService.exp_month) String exp_month,
                                                                       @Field(ApiService.exp_year) String exp_year,
                                                                       @Field(ApiService.cvc) String cvc, @Field(ApiService.code) String code
    );

    /*Delete card*/
    @FormUrlEncoded
    @HTTP( method = "DELETE" , path = "card/delete-card",hasBody = true)
    public Observable< Response< SendOtpApiResponse > > callDeleteCardApi(@Field("stripe_profile_id") String stripe_profile_id,
                                                                          @Field("stripe_card_id") String stripe_card_id,
                                                                          @Field(ApiService.code) String code);

    /*SET default card*/
    @FormUrlEncoded
    @PATCH("card/set-default/{stripe_profile_id}/{stripe_card_id}")
    public Observable< Response< GetCardListResponse > > callSetDefaultCardApi(@Path("stripe_profile_id") String stripe_profile_id,
                                                                             @Path("stripe_card_id") String stripe_card_id,
                                                                             @Field(ApiService.code) String code);

    /**
     * Lists the saved cards for the id placed into the {id} segment. Retrofit URL-encodes that
     * value and throws IllegalArgumentException for a null path value, so an id must exist before
     * this request is built. The reply uses the same bean type as callSetDefaultCardApi, so both
     * replies go through one parser.
     */
    @GET("card/{id}")
    public Observable< Response< GetCardListResponse > > callListCardApi(@Path("id") String id, @Query(ApiService.code) String code);


    /**
     * Fetches support contact details with action and code as query values. A null action or code
     * is left out of the URL rather than sent empty.
     */
    @GET("common/get-contact-details")
    public Observable< Response< SupportApiReponse > > callgetSupportApi(@Query("action") String action, @Query(ApiService.code) String code);

    /**
     * Fetches orders filtered by request_type for one consumer, with no date filter. Retrofit
     * leaves out null query values, so a null request_type or consumer_id produces a request
     * without that parameter instead of failing on the client.
     */
    @GET("order/get-order-list")
    public Observable< Response< OrderListApiReponse > > callOrderList(@Query("request_type") String request_type, @Query("consumer_id") String consumer_id, @Query(ApiService.code) String code);
    /**
     * Same endpoint and reply bean as the overload above, with date appended as one more query
     * value. Passing null for date makes the URL identical to the three-argument form.
     */
    @GET("order/get-order-list")
    public Observable< Response< OrderListApiReponse > > callOrderList(@Query("request_type") String request_type, @Query("consumer_id") String consumer_id, @Query(ApiService.code) String code,@Query("date") String date);
    /*Get order detail about particular order*/
    @GET("order/get-order-details")
    Observable< Response< OrderDetailApiReponse > > callOrderDetail(@Query("order_id") String order_id, @Query(ApiService.code) String code);
    /*Api call listing all the notifications which user get in the app order and other*/
    @FormUrlEncoded
    @Streaming
    @POST("notification/manage-notifications")
    public Observable< Response< NotificationsApiReponse > > callNotificationsList(@Field("type") String type,
                                                                                   @Field(ApiService.user_id) String user_id,
                                                                                   @Field(ApiService.request_type) String request_type,
                                                                                   @Field(ApiService.code) String code);

    /*Api call Submit feedback from user about our application*/
    @FormUrlEncoded
    @POST("common/feed-back")
    public Observable< Response< SendOtpApiResponse > > callPostFeedback(@Field("app_type") String app_type,
                                                                         @Field(ApiService.code) String code,
                                                                         @Field(ApiService.user_id) String user_id,
                                                                         @Field(ApiService.user_type) String user_type,
                                                                         @Field("feedback") String feedback,
                                                                         @Field("feedback_category_id") String feedback_category_id

    );

    /**
     * Loads feedback categories for an app_type. It pairs with callPostFeedback, which takes the
     * same app_type and a feedback_category_id.
     */
    @GET("common/feed-back-category")
    public Observable< Response< FeedbackCategoryApiResponse > > callGetFeedbackCategoryApi(@Query("app_type") String app_type, @Query(ApiService.code) String code);

    /*Api call delete user account from application*/
    @FormUrlEncoded
    @HTTP( method = "DELETE" , path = "account/delete-user",hasBody = true)
    public Observable< Response< SendOtpApiResponse > > callRemoveAccount(@Field("user_id") String user_id, @Field(ApiService.type) String type,@Field(ApiService.code) String code);

    /*Api call Request refund*/
    @FormUrlEncoded
    @POST("consumer/request-for-refund")
    public Observable< Response< DeliveryChargeApiResponse > > callRequestRefund(@Field(ApiService.consumer_id) String consumer_id, @Field("credit_id") String credit_id, @Field(ApiService.code) String code);

    /*Api call Get credit balance*/
    @GET("consumer/get-credit")
    public Observable< Response< GetCreditBalanceResponse > > callGetCreditBalanceApi(@Query(ApiService.consumer_id) String consumer_id, @Query(ApiService.code) String code);

    /*Api call Get list of credited amount*/
    @GET("consumer/get-credit-list")
    public Observable< Response< GetCreditListResponse > > callCreditList(@Query(ApiService.consumer_id) String consumer_id, @Query(ApiService.code) String code);

    /*Api call get customer time slot*/
    @GET("common/get-time-slot")
    public Observable< Response< GetTimeSlotResponse > > callgetTimeSlotApi(@Query(ApiService.date) String date,
                                                                            @Query("slot_type") String slot_type
    );

    /*Api call sending money to other user of app*/
    @FormUrlEncoded
    @POST("consumer/send-money")
    public Observable< Response< SendMoneyResponse > > callSendMoney(@Field(ApiService.consumer_id) String consumer_id,
                                                                     @Field(ApiService.code) String code,
                                                                     @Field("mobile_country_code") String mobile_country_code,
                                                                     @Field(ApiService.mobile) String mobile,
                                                                     @Field(ApiService.amount) String amount);

    /*API CALL =====> * Send money verify send money Its a part of sending money*/
    @FormUrlEncoded
    @POST("consumer/verify-send-money")
    public Observable< Response< SuccessApiResponse > > callVerifySendMoney(@Field(ApiService.consumer_id) String consumer_id,
                                                                            @Field(ApiService.code) String code,
                                                                            @Field(ApiService.otp) String otp,
                                                                            @Field("from_consumer_id") String from_consumer_id,
                                                                            @Field(ApiService.amount) String amount);

    /*API CALL =========>  *         Get restaurant items by category*/
    @GET("restaurant/get-items")
    public Observable< Response< GetItemResponseNew > > callItems(@Query(ApiService.consumer_id) String consumer_id
            , @Query(ApiService.restaurant_id) String restaurant_id
            , @Query("item_category_id") String item_category_id
            , @Query(ApiService.code) String code
            , @Query(ApiService.page) String page
            , @Query("size") String size
            , @Query("searchKeyword") String searchKeyword
    );

    /*Get restaurant items with query options*/
    @GET("restaurant/get-items")
    public Observable< Response< GetItemResponseNew > > callItems(@QueryMap HashMap< String, String > option
    );

    /*Search restaurant items with query options*/
    @GET("restaurant/get-items")
    public Observable< Response< StoreApiNewResponse > > callItemsSearch(@QueryMap HashMap< String, String > option
    );
    /*API CALL =========>  *         Get restaurant items*/
    @GET("restaurant/get-items")
    public Observable< Response< GetItemResponseNew > > callItems(@Query(ApiService.consumer_id) String consumer_id,
                                                                  @Query(ApiService.restaurant_id) String restaurant_id,
                                                                  @Query(ApiService.code) String code,
                                                                  @Query(ApiService.page) String page,
                                                                  @Query("size") String size,
                                                                  @Query("searchKeyword") String searchKeyword
    );


    /*API CALL =========>  *         Get Restaurant Category*/
    @GET("restaurant/get-categories")
    public Observable< Response< GetCategoryResponse > > callCategories(@Query(ApiService.restaurant_id) String restaurant_id, @Query(ApiService.code) String code);


    /*Api call method pay amount*/
    @FormUrlEncoded
    @POST("card/pay-amount")
    public Observable< Response< PayAmountApiResponse > > callPaymentAmountApi(@Field("type") String type,
                                                                               @Field(ApiService.amount) String amount,
                                                                               @Field("consumer_id") String consumer_id,
                                                                               @Field("payment_transaction_id") String payment_transaction_id,
                                                                               @Field("stripe_card_id") String stripe_card_id,
                                                                               @Field("stripe_profile_id") String stripe_profile_id,
                                                                               @Field(ApiService.code) String code
    );

    /*Api call method get profile data*/
    @GET("account/get-profile")
    public Observable< Response< ProfileApiResponse > > callDeliveryBoyProfileDataApi(@Query(ApiService.user_id) String user_id, @Query(ApiService.type) String type,@Query(ApiService.code) String code);

    /*Api call method get delivery charge for the delivery location*/
    @FormUrlEncoded
    @POST("order/deliveryBoy_charge")
    public Observable< Response< DeliveryChargeApiResponse > > callDeliveryChargeApi(@Field(ApiService.restaurant_id)
                                                                                             String restaurant_id,
                                                                                     @Field(ApiService.deliver_to_latitude)
                                                                                             String deliver_to_latitude,
                                                                                     @Field(ApiService.deliver_to_longitude)
                                                                                             String deliver_to_longitude,
                                                                                     @Field(ApiService.code) String code
    );


    /*Api call method get signup confirmation for ex on email, phone number this method answer user already exist or not*/
    @FormUrlEncoded
    @POST("auth/check-user")
    public Observable< Response< CheckUserSignUpApiReponse > > callCheckuserSignUp(@Field("mobile_country_code") String mobile_country_code,
                                                                                   @Field(ApiService.mobile) String mobile,
                                                                                   @Field("email") String email,
                                                                                   @Field("request_type") String request_type, @Field(ApiService.type) String type, @Field(ApiService.code) String code);


    /*Api call method which provide rating category  */
    @GET("rating/get-rating-category/{sendFrom}/{sendTo}/{id}")
    public Observable< Response< RatingCategoryList > > callGetReviewCategoryApi(@Path("sendFrom") String sendFrom,
                                                                                 @Path("sendTo") String sendTo,
                                                                                 @Path("id") String id, @Query(ApiService.code) String code
    );

    /*Api call method customer review list*/
    @GET("common/rating/restaurant/{restaurant_id}/{type}")
    public Observable< Response< ReviewApiResponse > > callRestaurantReviewListApi(@Path("restaurant_id") String restaurant_id,
                                                                                   @Path(ApiService.type) String type, @Query(ApiService.code) String code);


    /*Api call method for customer verify otp*/
    @FormUrlEncoded
    @POST("auth/verify-otp")
    public Observable< Response< SendOtpApiResponse > > callVerifyOtpByMobile(@Field(ApiService.type) String type,
                                                                              @Field(ApiService.request_type) String request_type,
                                                                              @Field(ApiService.mobile) String mobile,
                                                                              @Field("mobile_country_code") String mobile_country_code,
                                                                              @Field(ApiService.otp) String otp, @Field(ApiService.code) String code);

    /**
     * Shares auth/verify-otp with callVerifyOtpByMobile and differs by the added user_id field.
     * Retrofit encodes fields in declaration order, so this body starts type=..&user_id=..&otp=..,
     * while the other overload starts type=..&request_type=.. A null user_id is dropped, and the
     * two bodies then carry the same keys.
     */
    @FormUrlEncoded
    @POST("auth/verify-otp")
    public Observable< Response< SendOtpApiResponse > > callVerifyOtp(@Field(ApiService.type) String type, @Field(ApiService.user_id) String user_id, @Field(ApiService.otp) String otp, @Field(ApiService.mobile) String mobile, @Field("mobile_country_code") String mobile_country_code, @Field(ApiService.request_type) String request_type, @Field(ApiService.code) String code);

    /**
     * The Java parameter is named emailid, but the form key is the email constant, so the body
     * reads type=..&email=..&email_verification_code=..&code=... Its reply bean,
     * SendOtpApiResponse, is shared with many other calls in this interface.
     */
    @FormUrlEncoded
    @POST("auth/verify-email-otp")
    public Observable< Response< SendOtpApiResponse > > callVerifyEmailCode(@Field(ApiService.type) String type,
                                                                            @Field(ApiService.email) String emailid,
                                                                            @Field(ApiService.email_verification_code) String email_verification_code,
                                                                            @Field(ApiService.code) String code
    );

    /*Api call method apply coupon code in case of order*/
    @FormUrlEncoded
    @POST("coupon/verify-coupon")
    public Observable< Response< ApplyCouponApiResponse > > callApplyCouponCodeApi(@Field(ApiService.user_id) String user_id,
                                                                                   @Field(ApiService.coupon_code) String coupon_code,
                                                                                   @Field(ApiService.amount) String amount, @Field(ApiService.code) String code);

    /*Api call get general-data   */
    @GET("order/get-additional-cost")
    public Observable< Response< GeneralDataApiResponse > > callGeneralDataApi();


    /*Api call method customer upload profile photo*/
    @Multipart
    @POST("account/update-profile-photo")
    public Observable< Response< UpdateProfilePhotoApiResponse > > callUpdateProfilePhoto(@Part(ApiService.user_id) RequestBody user_id,
                                                                                          @Part(ApiService.type) RequestBody type,
                                                                                          @Part() MultipartBody.Part profile_photo, @Part(ApiService.code) RequestBody code);

    /*Api call method customer update profile*/
    @Multipart
    @POST("account/update-profile")
    public Observable< Response< UpdateProfileApiResponse > > callUpdateProfileName(@Part(ApiService.user_id) RequestBody user_id,
                                                                                    @Part(ApiService.type) RequestBody type,
                                                                                    @Part(ApiService.name) RequestBody name,@Part(ApiService.code) RequestBody code,@Part(ApiService.email) RequestBody email
    ,@Part("selected_zone") RequestBody selected_zone
    );

    /*Api call method customer update selected zone*/
    @Multipart
    @POST("account/update-profile")
    public Observable< Response< UpdateProfileApiResponse > > callUpdateZone(@Part(ApiService.user_id) RequestBody user_id,
                                                                             @Part(ApiService.type) RequestBody type,
                                                                             @Part(ApiService.code) RequestBody code,@Part("selected_zone") RequestBody selected_zone);

    /*Api call method customer change language*/
    @FormUrlEncoded
    @POST("common/change-default-lng-code")
    public Observable< Response< SendOtpApiResponse > > callChangeLanguageCodeApi(@Field("user_type") String user_type,
                                                                                  @Field(ApiService.user_id) String user_id, @Field(ApiService.code) String code);

    /*Api call Retrieve list of fund request*/
    @GET("consumer/list-fund-request")
    public Observable< Response< AddFundListResponse > > callGetFundRequestListApi(@Query(consumer_id) String user_id, @Query(ApiService.code) String code);


    /*Api call request amount from admin */
    @FormUrlEncoded
    @POST("consumer/add-fund-request")
    public Observable< Response< SuccessApiResponse > > callAddFundRequest(@Field(consumer_id) String user_id, @Field(ApiService.amount) String amount, @Field(ApiService.code) String code);

    /*Api call add fund to own wallet*/
    @FormUrlEncoded
    @POST("consumer/add-fund-Wallet")
    public Observable< Response< AddFundWalletResponse > > callAddFundInWallet(@Field(ApiService.type) String type, @Field(ApiService.code) String code, @Field(consumer_id) String user_id, @Field(ApiService.amount) String amount, @Field("transaction_id") String transaction_id);

    /*Api call method get coupon list*/
    @GET("coupon/get-coupon")
    public Observable< Response< CouponListApiResponse > > callCoupanListApi(@Query(ApiService.code) String code);

    /*Api call method remove applied coupon*/
    @FormUrlEncoded
    @POST("coupon/delete-coupon")
    public Observable< Response< SendOtpApiResponse > > callRemoveCouponCodeApi(@Field(ApiService.user_id) String user_id, @Field(ApiService.coupon_id) String coupon_id, @Field(ApiService.code) String code);

    /*Api call  gettaxapi*/

    @GET("common/get-tax")
    public Observable< Response< TaxApiResponse > > callGetTaxApiResponseApi(@Query(ApiService.code) String code);

    /*Api call method Live status of cart*/
    @GET("cart/get-current-cart-status/{userType}/{id}")
    public Observable< Response< GetStatusCartResponse > > callGetStatusCartApi(@Path("userType") String user_id,
                                                                                @Path("id") String cart_id, @Query(ApiService.code) String code);

    /*Api call method available zone list*/
    @GET("explore/get-zone-list")
    public Observable< Response< FilterZoneApiResponse > > callGetZoneList(@Query("city_name") String city_name, @Query(ApiService.code) String code);

    /*Api call method apply filter*/
    @FormUrlEncoded
    @POST("explore/apply-filter")
    public Observable< Response< FilterApiResponse > > callFilterRestaurantApi(@Field(ApiService.restaurant_category_id) String restaurant_category_id,
                                                                               @Field("zone_id") String zone_id
            , @Field(ApiService.page) String page
            , @Field("diet_type_id") String diet_type_id
            , @Field("cuisine_id") String cuisine_id
            , @Field("payment_type_id") String payment_type_id
            , @Field("distance") String distance
            , @Field(ApiService.latitude) String latitude
            , @Field(ApiService.longitude) String longitude
            , @Field(ApiService.code) String code
            , @Field(ApiService.searchKey) String searchKey,
                                                                               @Field(ApiService.date) String date,
                                                                               @Field(ApiService.time) String time,
                                                                               @Field(ApiService.avg_rating) String rating
    );

    /*Api call method get filter attributes*/
    @GET("explore/get-filter-attribute")
    public Observable< Response< FilterDataResponse > > callFilterAttributeApi(@Query(ApiService.restaurant_category_id) String restaurant_category_id, @Query(ApiService.code) String code
    );

    /*Api call method check store service at the location*/
    @FormUrlEncoded
    @POST("restaurant/check-store-service")
    public Observable< Response< FilterCategoryResponse > > callCheckStoreService(@Field(ApiService.restaurant_id) String restaurant_id,
                                                                                  @Field("latitude") String latitude,
                                                                                  @Field("longitude") String longitude, @Field(ApiService.code) String code
    );

    /*Api call method which get the data of available category*/
    @FormUrlEncoded
    @POST("explore/get-filter-restaurant-category")
    public Observable< Response< FilterCategoryResponse > > callFilterCategoryList(@Field("latitude") String latitude,
                                                                                   @Field("longitude") String longitude, @Field(ApiService.code) String code
    );

    /*Api call method which get the available payment types*/
    @GET("common/payment-type")
    public Observable< Response< FilterPaymentApiResponse > > callFilterPaymentTypeApi(@Query(ApiService.code) String code);

    /*Api call method get language list*/
    @GET("language/get-languages")
    public Observable< Response< GetLanguageListResponse > > callLanguageListApi(@Query(ApiService.action) String action
    );

    /*Api call method get language label*/
    @GET("language/get-language-labels")
    public Observable< Response< LanguageLabelResponse > > callLanguageLabelListApi(@Query("code") String code, @Query("type") String type
    );

    /*Api call method for rating for restaurant*/
    @FormUrlEncoded
    @POST("rating/order-rating")
    public Observable< Response< SendOtpApiResponse > > callRatingToRestauarnt(@Field(ApiService.order_id) String order_id,
                                                                               @Field(ApiService.from_user_id) String from_user_id,
                                                                               @Field(ApiService.to_user_id) String to_user_id,
                                                                               @Field(ApiService.from_user_type) String from_user_type,
                                                                               @Field(ApiService.to_user_type) String to_user_type,
                                                                               @Field("rating_value") String rating_value,
                                                                               @Field(ApiService.comment) String comment, @Field(ApiService.code) String code
    );


    /*Api call method send item review*/
    @FormUrlEncoded
    @POST("item/review-item")
    public Observable< Response< SendOtpApiResponse > > callOrderItemReviewApi(@Field(ApiService.app_user_id) String app_user_id,
                                                                               @Field(ApiService.order_id) String order_id,
                                                                               @Field(ApiService.item_id) String item_id,
                                                                               @Field(ApiService.rating) String rating,
                                                                               @Field(ApiService.comment) String comment,
                                                                               @Field(ApiService.code) String code
    );


    /*Api call method for rating for delivery boy*/
    @FormUrlEncoded
    @POST("order/review-delivery-boy")
    public Observable< Response< SendOtpApiResponse > > callRatingToDriver(@Field(ApiService.order_id) String order_id,
                                                                           @Field(ApiService.user_id) String user_id,
                                                                           @Field(ApiService.app_user_id) String app_user_id,
                                                                           @Field(ApiService.user_type) String user_type,
                                                                           @Field(ApiService.rating) String rating,
                                                                           @Field(ApiService.comment) String comment,
                                                                           @Field(ApiService.code) String code
    );


    /*Api call method for user logout from app*/
    @FormUrlEncoded
    @POST("auth/consumer-logout")
    public Observable< Response< SendOtpApiResponse > > callLogoutApi(@Field(ApiService.user_id) String user_id, @Field("device_token") String device_token, @Field(ApiService.code) String code
    );


    /*Api call method for remove item from cart*/
    @FormUrlEncoded
    @HTTP( method = "DELETE" , path = "cart/remove-from-cart/{userType}/{id}/{cart_id}",hasBody = true)
    public Observable< Response< AddCartApiResponse > > callRemoveItemCartApi(@Path("userType") String user_id,
                                                                               @Path("id") String device_id,
                                                                               @Path("cart_id") String cart_id, @Field(ApiService.code) String code
    );

    /*Api call method for remove all item from cart*/
    @FormUrlEncoded
    @HTTP( method = "DELETE" , path = "cart/remove-all-from-cart/{userType}/{id}",hasBody = true)
    public Observable< Response< AddCartApiResponse > > callRemoveAllCartApi(@Path("userType") String user_id,
                                                                             @Path("id") String device_id, @Field(ApiService.code) String code
    );


    /*Api call method for Download invoice PDF*/
    @FormUrlEncoded
    @POST("order/download-pdf")
    public Observable< Response< AddCartApiResponse > > callDownloadInvoicePDF(@Field(ApiService.order_id) String order_id,
                                                                                @Field(ApiService.code) String code
    );

    /*Api call method for generate access token*/
    @FormUrlEncoded
    @POST("token/generate-token")
    public Observable< Response< GetAceessTokenResponse > > callGetAccessToken(@Field(ApiService.user_id) String user_id);
    /**
     * Same token endpoint as callGetAccessToken, returned as a plain Retrofit Call so it can run
     * outside an Rx chain. execute() blocks the calling thread and returns the Response, and
     * enqueue() delivers it on a callback. A Call runs only once, so a retry needs clone(), and
     * the HTTP status is read from the returned Response.
     */
    @FormUrlEncoded
    @POST("token/generate-token")
    public Call<GetAceessTokenResponse> callGetAccessTokenRetrofit(@Field(ApiService.user_id) String user_id);

    /*Api call method for get explore data*/
    @GET("explore/get-explore-data")
    public Observable< Response< ExploreDataApiResponse > > callExploreDataApi(@Query(ApiService.latitude) String latitude,
                                                                               @Query(ApiService.longitude) String longitude, @Query(ApiService.code) String code
    );

    /**
     * Shares explore/get-explore-data with callExploreDataApi and the callExploreViewAllApi
     * overloads, adds searchKey, and decodes the reply into StoreApiNewResponse. The converter
     * follows the method's declared return type, so the same path is mapped onto different beans
     * depending on which method made the request. A null searchKey gives the same query as
     * callExploreDataApi.
     */
    @GET("explore/get-explore-data")
    public Observable< Response< StoreApiNewResponse > > callExploreDataSearchApi(@Query(ApiService.latitude) String latitude,
                                                                                  @Query(ApiService.longitude) String longitude,
                                                                                  @Query(ApiService.code) String code,
                                                                                  @Query(ApiService.searchKey) String searchKey
    );

    /*Api call method for view all explore data*/
    @GET("explore/get-explore-data")
    public Observable< Response< StoreApiNewResponse > > callExploreViewAllApi(@Query(ApiService.latitude) String latitude,
                                                                               @Query(ApiService.longitude) String longitude, @Query(ApiService.date) String date, @Query(ApiService.time) String time, @Query(ApiService.code) String code,
                                                                               @Query(ApiService.searchKey) String searchKey
    );
    /*Api call method for view all explore data*/
    @GET("explore/get-explore-data")
    public Observable< Response< StoreApiNewResponse > > callExploreViewAllApi(@Query(ApiService.latitude) String latitude,
                                                                               @Query(ApiService.longitude) String longitude, @Query(ApiService.date) String date, @Query(ApiService.time) String time, @Query(ApiService.code) String code,
                                                                               @Query(ApiService.searchKey) String searchKey, @Query(ApiService.consumer_id) String consumer_id
    );
    /*Api call method for view all explore data*/
    @GET("explore/get-explore-data")
    public Observable< Response< NewViewAllStoreApi > > callExploreViewAllApi(@Query(ApiService.latitude) String latitude,
                                                                               @Query(ApiService.longitude) String longitude, @Query(ApiService.date) String date, @Query(ApiService.time) String time,
                                                                               @Query(ApiService.restaurant_category_id) String restaurant_category_id, @Query(ApiService.page) String page, @Query(ApiService.code) String code,
                                                                               @Query(ApiService.searchKey) String searchKey, @Query(ApiService.consumer_id) String consumer_id
    );


    /*Api call method customer login with mobile*/
    @FormUrlEncoded
    @POST("auth/consumer/sign-in")
    public Observable< Response< SignInApiResponse > > callSignInWithMobile(@Field(ApiService.mobile) String mobile,
                                                                            @Field("mobile_country_code") String mobile_country_code,
                                                                            @Field(ApiService.password) String password,
                                                                            @Field(ApiService.device_id) String device_id,
                                                                            @Field(ApiService.device_token) String device_token,
                                                                            @Field(ApiService.device_type) String device_type,
                                                                            @Field(ApiService.device_name) String device_name,
                                                                            @Field(ApiService.user_type) String user_type
            , @Field(ApiService.code) String code,
                                                                            @Field(ApiService.login_latitude) String login_latitude,
                                                                            @Field(ApiService.login_longitude) String login_longitude,
                                                                            @Field(ApiService.login_address) String login_address
    );


    /*Api call method customer login*/
    @FormUrlEncoded
    @POST("auth/consumer/sign-in")
    public Observable< Response< SignInApiResponse > > callSignIn(@Field(ApiService.email) String email,
                                                                  @Field(ApiService.password) String password,
                                                                  @Field(ApiService.device_id) String device_id,
                                                                  @Field(ApiService.device_token) String device_token,
                                                                  @Field(ApiService.device_type) String device_type,
                                                                  @Field(ApiService.device_name) String device_name,
                                                                  @Field(ApiService.user_type) String user_type
            , @Field(ApiService.code) String code,
                                                                  @Field(ApiService.login_latitude) String login_latitude,
                                                                  @Field(ApiService.login_longitude) String login_longitude,
                                                                  @Field(ApiService.login_address) String login_address
    );

    /*Api call method customer signup from social account*/
    @FormUrlEncoded
    @POST("auth/consumer/sign-up")
    public Observable< Response< SignUpApiResponse > > callSignUPWithGoogle(@Field(ApiService.register_type) String register_type,
                                                                             @Field(ApiService.social_id) String social_id,
                                                                             @Field(ApiService.email) String email,
                                                                             @Field(ApiService.name) String name,
                                                                             @Field(ApiService.code) String code,
                                                                             @Field(ApiService.device_id) String device_id,
                                                                             @Field(ApiService.device_token) String device_token,
                                                                             @Field(ApiService.device_type) String device_type,
                                                                             @Field(ApiService.device_name) String device_name,
                                                                             @Field(ApiService.user_type) String user_type,
                                                                             @Field(ApiService.login_latitude) String login_latitude,
                                                                             @Field(ApiService.login_longitude) String login_longitude,
                                                                             @Field(ApiService.login_address) String login_address
    );


    /*Api call method customer signup*/
    @FormUrlEncoded
    @POST("auth/consumer/sign-up")
    public Observable< Response< SignUpApiResponse > > callSignUP(@Field(ApiService.register_type) String register_type,
                                                                  @Field(ApiService.email) String email,
                                                                  @Field(ApiService.mobile) String mobile,
                                                                  @Field("mobile_country_code") String mobile_country_code,
                                                                  @Field(ApiService.otp) String otp, @Field(ApiService.code) String code,
                                                                  @Field(ApiService.password) String password,
                                                                  @Field(ApiService.device_id) String device_id,
                                                                  @Field(ApiService.device_token) String device_token,
                                                                  @Field(ApiService.device_type) String device_type,
                                                                  @Field(ApiService.device_name) String device_name,
                                                                  @Field(ApiService.user_type) String user_type,
                                                                  @Field(ApiService.name) String name
    );

    /*Api call method customer forgot password with mobile*/
    @FormUrlEncoded
    @POST("auth/forgot-password")
    public Observable< Response< ForgotPasswordMobileApiResponse > > callForgotPasswordWithmobile(@Field(ApiService.type) String
                                                                                                              type
            , @Field(ApiService.lang_code) String lang_code
            , @Field(ApiService.request_type) String request_type
            , @Field(ApiService.mobile) String mobile
            , @Field("mobile_country_code") String mobile_country_code
    );

    /*Api call method customer forgot password*/
    @FormUrlEncoded
    @POST("auth/forgot-password")
    public Observable< Response< ForgotPasswordApiResponse > > callForgotPassword(@Field(ApiService.type) String type
            , @Field(ApiService.lang_code) String lang_code
            , @Field(ApiService.request_type) String request_type
            , @Field(ApiService.email) String email

    );


    /*Api call method customer change password*/
    @FormUrlEncoded
    @POST("auth/change-password")
    public Observable< Response< SendOtpApiResponse > > callChangePassword(@Field(ApiService.user_id) String id,
                                                                           @Field(ApiService.old_password) String oldPassowrd,
                                                                           @Field(ApiService.new_password) String newPassowrd,
                                                                           @Field(ApiService.conform_password) String conformPassowrd,
                                                                           @Field(ApiService.type) String type, @Field(ApiService.code) String code
    );


    /*Api call method customer reset password */
    @FormUrlEncoded
    @POST("auth/reset-password")
    public Observable< Response< SendOtpApiResponse > > callResetPassword(@Field(ApiService.type) String type,
                                                                          @Field(ApiService.request_type) String request_type,
                                                                          @Field(ApiService.email) String email,
                                                                          @Field(ApiService.new_password) String new_password,
                                                                          @Field(ApiService.conform_password) String conform_password,
                                                                          @Field(ApiService.code) String code
    );

    /*Api call method customer reset password */
    @FormUrlEncoded
    @POST("auth/reset-password")
    public Observable< Response< SendOtpApiResponse > > callResetPasswordWithMobile(@Field(ApiService.type) String type,
                                                                                    @Field(ApiService.request_type) String request_type,
                                                                                    @Field(ApiService.mobile) String mobile,
                                                                                    @Field("mobile_country_code") String mobile_country_code,
                                                                                    @Field(ApiService.new_password) String
                                                                                            new_password,
                                                                                    @Field(ApiService.conform_password) String conform_password,
                                                                                    @Field(ApiService.code) String code
    );


    /*Api call method customer send otp */
    @FormUrlEncoded
    @POST("auth/send-otp")
    public Observable< Response< SendOtpApiResponse > > callSendOtpEdit(@Field(ApiService.type) String type,
                                                                        @Field(ApiService.mobile) String mobile,
                                                                        @Field("mobile_country_code") String
                                                                                mobile_country_code,
                                                                        @Field(ApiService.request_type) String request_type,
                                                                        @Field(ApiService.user_id) String user_id, @Field(ApiService.code) String code
    );

    /*Api call method customer send otp */
    @FormUrlEncoded
    @POST("auth/send-otp")
    public Observable< Response< SendOtpApiResponse > > callSendOtp(@Field(ApiService.type) String type,
                                                                    @Field(ApiService.mobile) String mobile,
                                                                    @Field("mobile_country_code") String mobile_country_code,
                                                                    @Field(ApiService.request_type) String request_type, @Field(ApiService.code) String code
    );

    /**
     * Searches consumer/search with location, keyword and code. The keyword goes under the literal
     * searchKeyword key, not the searchKey constant that the explore calls send. Coordinates are
     * Strings here, so their formatting is left to the caller.
     */
    @GET("consumer/search")
    public Observable< Response< SearchApiResponse > > callSearchList(@Query(ApiService.latitude) String latitude, @Query(ApiService.longitude) String longitude, @Query("searchKeyword") String searchKeyword, @Query(ApiService.code) String code);


    @FormUrlEncoded
    @PUT("cart/move-cart-from-guest/{guest_id}/{consumer_id}")
    public Observable< Response< AddCartApiResponse > > callMoveCartToCustomerLoginApi(@Path("guest_id") String guest_id,
                                                                                       @Path("consumer_id") String consumer_id,
                                                                                       @Field(ApiService.code) String code);

    /*Api call method get item detail */
    @GET("item/get-item-details")
    public Observable< Response< ItemDetailApiResponse > > callItemDetail(@Query(ApiService.item_id) String item_id, @Query(ApiService.code) String code, @Query(ApiService.consumer_id) String consumer_id, @Query(ApiService.device_id) String device_id);

    /*Api call method auto fetch address of the location */
    @GET("consumer/auto-fetch-address")
    public Observable< Response< DisplayProfileApiResponse > > callFetchAddress(@Query(ApiService.consumer_id) String consumer_id, @Query(ApiService.latitude) Double latitude, @Query(ApiService.longitude) Double longitude, @Query(ApiService.code) String code);

    /**
     * Restaurant detail that sends consumer_id and selected_zone. Query values appear in
     * declaration order, for example restaurant_id=5&consumer_id=9&latitude=..., and any null
     * argument, such as an unset selected_zone, is omitted entirely.
     */
    @GET("restaurant/restaurant")
    public Observable< Response< RestDetailApiRes > > callRestaurantDetailApi(@Query(ApiService.restaurant_id) String
                                                                                      restaurant_id, @Query(ApiService.consumer_id) String consumer_id, @Query(ApiService.latitude) String latitude
            , @Query(ApiService.longitude) String longitude, @Query(ApiService.code) String code, @Query("selected_zone") String selected_zone,
                                                                              @Query(ApiService.searchKey) String searchKey
    );

    /**
     * Counterpart of callRestaurantDetailApi on the same path with the same RestDetailApiRes
     * reply. It sends device_id in place of consumer_id and has no selected_zone parameter.
     */
    @GET("restaurant/restaurant")
    public Observable< Response< RestDetailApiRes > > callRestaurantDetailGuestApi(@Query(ApiService.restaurant_id) String
                                                                                      restaurant_id, @Query(ApiService.device_id) String
                                                                                              device_id, @Query(ApiService.latitude) String latitude
            , @Query(ApiService.longitude) String longitude, @Query(ApiService.code) String code,
                                                                              @Query(ApiService.searchKey) String searchKey
    );


    /*Api call method check whether item already exists in cart */
    @GET("cart/check-item-exists-in-cart/{userid}/{userType}/{itemid}")
    public Observable< Response< CheckAlreadyExistResponse > > callCheckAlreadyExistApi(@Path("userid") String userId, @Path("userType") String userType, @Path("itemid") String itemid, @Query(ApiService.code) String code);


    /*Api call method for add item to cart*/
    @FormUrlEncoded
    @POST("cart/add-to-cart/{user}")
    public Observable< Response< AddCartApiResponse > > callAddItemCartApi(@Path("user") String user, @Field(ApiService.device_id) String device_id,
                                                                            @Field(ApiService.consumer_id) String consumer_id,
                                                                            @Field(ApiService.item_id) String item_id, @Field(qty) String size, @Field(item_options) String option, @Field(ApiService.restaurant_id) String restaurant_id, @Field(ApiService.item_instruction) String item_instruction, @Field(ApiService.code) String code);

    /*Api call method for add same item with new options to cart*/
    @FormUrlEncoded
    @POST("cart/add-new-same-item/{userType}")
    public Observable< Response< AddCartApiResponse > > callAddNewItemApi(@Path("userType") String userType, @Field(ApiService.device_id) String device_id,
                                                                           @Field(ApiService.consumer_id) String consumer_id,
                                                                           @Field(ApiService.item_id) String item_id, @Field(qty) String size, @Field(item_options) String option, @Field(ApiService.restaurant_id) String restaurant_id, @Field(ApiService.code) String code);

    /*Api call method for repeat previous item options in cart*/
    @FormUrlEncoded
    @POST("cart/repeat-previous-item-options/{userType}")
    public Observable< Response< AddCartApiResponse > > callAddPreviousItemApi(@Path("userType") String userType, @Field(ApiService.device_id) String device_id,
                                                                               @Field(ApiService.consumer_id) String consumer_id,
                                                                               @Field(ApiService.item_id) String item_id, @Field(qty) String size, @Field(ApiService.restaurant_id) String restaurant_id, @Field(ApiService.code) String code);

    /*Api call method for update item into cart*/
    @FormUrlEncoded
    @POST("cart/update-cart/{cartID}")

    public Observable< Response< AddCartApiResponse > > callUpdateItemCartApi(@Path("cartID") String cartId, @Field(qty) String size, @Field(item_options) String option, @Field(ApiService.code) String code);


    /*Api call method start call for list the cart items*/
    @GET("cart/list-cart-items/{id}/{userType}/{languagecode}")
    public Observable< Response< ListCartApiResponse > > callListCartItemApi(@Path("id") String id, @Path("userType") String userType, @Path("languagecode") String languageCode);

    /*Api call method start call for favourite restaurant list*/
    @FormUrlEncoded
    @POST("consumer/manage-fav-restaurant")
    public Observable< Response< FavouriteRestaurantResponse > > callFavouriteRestaurantListing(@Field(ApiService
                                                                                                                .request_type) String request_type, @Field(ApiService.consumer_id) String consumer_id, @Field(ApiService.code) String code, @Field(ApiService.latitude) String latitude, @Field(ApiService.longitude) String longitude);

    /*Api call method start call for favourite restaurant add and remove*/
    @FormUrlEncoded
    @POST("consumer/manage-fav-restaurant")
    public Observable< Response< FavouriteRestaurantResponse > > callRemoveFavouriteRestaurant(@Field(ApiService.request_type) String request_type, @Field(ApiService.consumer_id) String consumer_id, @Field(ApiService.restaurant_id) String restaurant_id, @Field(ApiService.code) String code, @Field(ApiService.latitude) String latitude, @Field(ApiService.longitude) String longitude);

    /*Api call method start call for get restaurants with explore category */
    @GET("consumer/get-restaurant-with-category")
    public Observable< Response< ItemViewAllApiReponse > > callItemViewAllList(@Query(ApiService.latitude) String latitude, @Query(ApiService.longitude) String longitude, @Query(ApiService.page) String page, @Query(ApiService.consumer_id) String consumer_id, @Query("explore_category_id") String explore_category_id, @Query(ApiService.code) String code);

    /*Api call method start call for add and remove favourite items*/
    @FormUrlEncoded
    @POST("consumer/manage-fav-items")
    public Observable< Response< SuccessApiResponse > > callManageFavItemsApi(@Field(ApiService.request_type) String request_type,
                                                                               @Field(ApiService.consumer_id) String consumer_id
            , @Field(ApiService.item_id) String item_id);

    /*Api call method start call for get list of the favourite items*/
    @FormUrlEncoded
    @POST("consumer/manage-fav-items")
    public Observable< Response< ManageFavouriteItemResponse > > callManageFavItemListApi(@Field(ApiService.request_type) String request_type, @Field(ApiService.consumer_id) String consumer_id, @Field(ApiService.code) String code);

    /*Api call method start call restaurant detail api call*/
    @GET("restaurant/get-restaurant-details")
    public Observable< Response< RestaurantDetailApiResponse > > callRestaurantDetails(@Query(ApiService.restaurant_id) String restaurant_id, @Query(ApiService.code) String code, @Query(ApiService.consumer_id) String consumer_id, @Query(ApiService.latitude) String latitude, @Query(ApiService.longitude) String longitude);

    /*Api call method get items by category*/
    @GET("item/get-item-by-category")
    public Observable< Response< RestaurantItemsResponse > > callRestaurantItemWithCategory(@Query(ApiService.item_category_id) String item_category_id, @Query(ApiService.code) String code);

    /*Api call method start call for search data */
    @GET("explore/search")
    public Observable< Response< SearchListApiResponse > > callSearchListApi(@Query(ApiService.latitude) String latitude, @Query(ApiService.longitude) String longitude, @Query(ApiService.code) String code, @Query("searchKeyword") String searchKeyword);

    /**
     * Uses explore/search like callSearchListApi, adds consumer_id, device_id and page, and maps
     * the reply onto StoreApiNewResponse rather than SearchListApiResponse. The page is a String
     * the caller formats, for instance "1" for the first page. A null consumer_id or device_id
     * leaves that key out, so one method covers a caller that holds only one of them.
     */
    @GET("explore/search")
    public Observable<Response<StoreApiNewResponse>> callSearchResturentProduct(@Query(ApiService.latitude) String latitude, @Query(ApiService.longitude) String longitude, @Query(ApiService.consumer_id) String consumer_id, @Query(ApiService.device_id) String device_id, @Query(ApiService.code) String code, @Query(ApiService.page) String page, @Query("searchKeyword") String searchKeyword);


    /*Google maps geocoding and directions*/
    @GET("maps/api/geocode/json")
    Single< GetAddressResponse > getAddress(@Query("latlng") String param_lat_lng, @Query("sensor") boolean sensor, @Query("key") String
            key);

    /**
     * Directions request with mode, transit_routing_preference, origin, destination and key as
     * query values. It returns a Single of the bean itself with no Response wrapper, so a non-2xx
     * status arrives as an HttpException error rather than as a value, and getAddress above
     * behaves the same. Like every path here, it is relative to the Retrofit base URL, so it
     * reaches the Google Maps directions service only through an instance whose base URL is that
     * host.
     */
    @GET("maps/api/directions/json")
    Single< Result > getDirections(@Query("mode") String param_mode, @Query("transit_routing_preference") String param_pref, @Query("origin") String param_origin_latlng, @Query("destination") String param_dest_latlng, @Query("key") String server_key);
/*=========== Place order ==============*/

    @FormUrlEncoded
    @POST("order/place-order")
    public Observable< Response< PlaceOrderApiReponse > > callPlaceOrderApi(@Field(ApiService.place_order_json) String place_order_json, @Field(ApiService.code) String code);


    /*=========== Re-order ==============*/
    @FormUrlEncoded
    @POST("cart/place-re-order")
    public Observable< Response< ReOrderResponse > > callPlaceReOrderApi(@Field(ApiService.order_id) String order_id,@Field(ApiService.consumer_id) String consumer_id);

    /**
     * Cancels by order_id with code. Because the reply is wrapped in Response, a rejected cancel
     * with a non-2xx status still emits a value, and callers must check isSuccessful() and the
     * SendOtpApiResponse body.
     */
    @FormUrlEncoded
    @POST("consumer/cancel-order-counsumer")
    public Observable< Response< SendOtpApiResponse > > callOrderCancelApi(@Field(ApiService.order_id) String order_id, @Field(ApiService.code) String code);

    /*Api call for send email receipt of the order*/
    @FormUrlEncoded
    @POST("order/send-email")
    public Observable< Response< SuccessApiResponse > > callSendEmailReceipt(@Field(ApiService.order_id) String order_id, @Field(ApiService.code) String code);


    /*Restaurant rating list*/
    @GET("restaurant/get-restaurant-rating-list")
    public Observable< Response< StoreApiNewResponse > > callNewFilterApi(@Query(ApiService.page) String page,
                                                                          @Query(ApiService.restaurant_category_id) String restaurant_category_id,
                                                                          @Query(ApiService.avg_rating) String avg_rating,
                                                                          @Query(ApiService.latitude) String latitude,
                                                                          @Query(ApiService.longitude) String longitude,
                                                                          @Query(ApiService.code) String code,
                                                                          @Query("size") String size
    );


    /**
     * Posts feedback to common/add-feedback with user_type, user_id, feedback and code. This is a
     * different endpoint from callPostFeedback, which goes to common/feed-back and also sends
     * app_type and feedback_category_id. The keys here come from the constants and match the
     * literals that callPostFeedback writes.
     */
    @FormUrlEncoded
    @POST("common/add-feedback")
    public Observable<Response<SendOtpApiResponse>> callPostFeedbackApi(
            @Field(ApiService.user_type) String user_type,
            @Field(ApiService.user_id) String user_id,
            @Field(ApiService.feedback) String feedback,
            @Field(ApiService.code) String code
    );
    /*Api call change notification status*/
    @FormUrlEncoded
    @POST("account/change-notification-status")
    public Observable< Response< ChangeNotificationStatus> > callChangeNotificationStatus(@Field(ApiService.type) String type,
                                                                            @Field(ApiService.user_id) String user_id,
                                                                            @Field(ApiService.value) String value,
                                                                            @Field(ApiService.code) String code);

/*Api call for FAQ listing*/
    @FormUrlEncoded
    @POST("common/get-faq-category")
    public Observable<Response< FAQCategoryApiRes>> callFaqCategoriesApi(@Field("request_type") String request_type, @Field(ApiService.code) String code);

    /**
     * Fetches the questions for one FAQ category as a POST form request, although the method only
     * reads data. The literal key matches the faq_category_id constant. It sits beside
     * callFaqCategoriesApi, which posts a request_type instead of an id.
     */
    @FormUrlEncoded
    @POST("common/get-faq")
    public Observable<Response< FAQApiResponse>> callFaqQuestionApi(@Field("faq_category_id") String faq_category_id, @Field(ApiService.code) String code);

    /*Api call method display the signed-in user's profile*/
    @GET("account/get-profile")
    public Observable< Response< DisplayProfileApiResponse > > callDisplayProfile(@Query(ApiService.user_id) String user_id, @Query(ApiService.type) String type, @Query(ApiService.code) String code);

    /*Api call method get the payment types a restaurant (or the wallet top-up) accepts*/
    @GET("common/payment-type-list")
    public Observable< Response< AddFundPaymentTypeListResponse > > callPaymentTypeList(@Query(ApiService.restaurant_id) String restaurant_id, @Query(ApiService.code) String code);

    /*Api call method get the saved addresses of the user*/
    @GET("consumer/shipping-address")
    public Observable< Response< ShippingAddressApiResponse > > callShippingList(@Query(ApiService.user_id) String user_id, @Query("zone_id") String zone_id,
                                                                                 @Query(ApiService.type) String type, @Query(ApiService.code) String code);

    /*Api call method delete an address or make it the default one (request_type delete / default)*/
    @FormUrlEncoded
    @POST("consumer/manage-shipping-address")
    public Observable< Response< ShippingAddressApiResponse > > callShippingAddressManageMent(@Field(ApiService.request_type) String request_type, @Field(ApiService.user_id) String user_id,
                                                                                              @Field(ApiService.address_id) String address_id, @Field(ApiService.type) String type,
                                                                                              @Field(ApiService.code) String code);

    /*Api call method add an address with its delivery zone*/
    @FormUrlEncoded
    @POST("consumer/manage-shipping-address")
    public Observable< Response< ShippingAddressApiResponse > > callShippingWithZone(@Field(ApiService.user_id) String user_id, @Field(ApiService.request_type) String request_type,
                                                                                     @Field(ApiService.type) String type, @Field(ApiService.latitude) String latitude,
                                                                                     @Field(ApiService.longitude) String longitude, @Field(ApiService.address) String address,
                                                                                     @Field(ApiService.floor) String floor, @Field(ApiService.landmark) String landmark,
                                                                                     @Field(ApiService.title) String title, @Field(ApiService.code) String code, @Field("zone") String zone);

    /*Api call method update an address, with its delivery zone when one is chosen*/
    @FormUrlEncoded
    @POST("consumer/manage-shipping-address")
    public Observable< Response< ShippingAddressApiResponse > > callShippingAddressUpdate(@Field(ApiService.user_id) String user_id, @Field(ApiService.request_type) String request_type,
                                                                                          @Field(ApiService.type) String type, @Field(ApiService.latitude) String latitude,
                                                                                          @Field(ApiService.longitude) String longitude, @Field(ApiService.address) String address,
                                                                                          @Field(ApiService.floor) String floor, @Field(ApiService.landmark) String landmark,
                                                                                          @Field(ApiService.title) String title, @Field(ApiService.address_id) String address_id,
                                                                                          @Field(ApiService.code) String code, @Field("zone") String zone);

    @FormUrlEncoded
    @POST("consumer/manage-shipping-address")
    public Observable< Response< ShippingAddressApiResponse > > callShippingAddressUpdate(@Field(ApiService.user_id) String user_id, @Field(ApiService.request_type) String request_type,
                                                                                          @Field(ApiService.type) String type, @Field(ApiService.latitude) String latitude,
                                                                                          @Field(ApiService.longitude) String longitude, @Field(ApiService.address) String address,
                                                                                          @Field(ApiService.floor) String floor, @Field(ApiService.landmark) String landmark,
                                                                                          @Field(ApiService.title) String title, @Field(ApiService.address_id) String address_id,
                                                                                          @Field(ApiService.code) String code);

    /*Api call method add an address*/
    @FormUrlEncoded
    @POST("consumer/manage-shipping-address")
    public Observable< Response< ShippingAddressApiResponse > > callShippingAddressAdd(@Field(ApiService.user_id) String user_id, @Field(ApiService.request_type) String request_type,
                                                                                       @Field(ApiService.type) String type, @Field(ApiService.latitude) String latitude,
                                                                                       @Field(ApiService.longitude) String longitude, @Field(ApiService.address) String address,
                                                                                       @Field(ApiService.floor) String floor, @Field(ApiService.landmark) String landmark,
                                                                                       @Field(ApiService.title) String title, @Field(ApiService.code) String code);
}
