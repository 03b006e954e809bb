/*
 * Gathers shared string and number constants in one static holder with no methods, so other code
 * can refer to a single name instead of retyping literal strings. Most fields are static final
 * strings whose value repeats the field name, in lowercase or uppercase groups, plus a few English
 * messages. Four fields (android, isSendMoneyVerify, order and restaurant_id) are not final, so
 * they act as process-wide mutable state that any class can read or overwrite.
 */
package com.tallerex.customer.utils;

public class ConstantStore {
    /**
     * Static final String fields set from literals are compile-time constants, so Java copies
     * their values into the classes that use them; after changing a value here, those classes must
     * be recompiled too.
     */
    public static final String DEVICE_ID = "DEVICE_ID";
    /**
     * Not final, so this value is read from the field at run time and can be reassigned by any
     * code; every later reader then sees the new value.
     */
    public static String android = "android";

    /**
     * Unlike the key-style strings, this and NORESTAURANTAVAILABLE hold readable English
     * sentences, so editing them changes message text rather than an identifier.
     */
    public static final String NOITEMSAVAILABLE = "No items available in menu.";
    public static final String RESTAURANTOFFLINE = "";
    public static final String NORESTAURANTAVAILABLE = "No restaurant available.";
    public static final String INTROSCREEN = "INTROSCREEN";

    /**
     * Shared mutable flag that starts false when the class is loaded; nothing here resets it, so
     * it keeps whatever value the last writer set for the life of the process.
     */
    public static boolean isSendMoneyVerify = false;
    public static final String is_Login = "is_Login";
    public static final String api_key = "YOUR_API_KEY";
    public static final String cloud_name = "YOUR_CLOUD_NAME";
    public static final String api_secret = "YOUR_API_SECRET";
    public static final String consumer_id = "consumer_id";
    public static final String language_id = "language_id";
    public static final String currency_id = "currency_id";
    public static final String credit = "credit";
    public static final String account = "account";
    public static final String status = "status";
    public static final String guest = "guest";
    /**
     * Java string equality is case-sensitive, so this value and EMAIL below stay distinct even
     * though they read alike; the same holds for name and NAME.
     */
    public static final String email = "email";
    public static final String name = "name";
    public static final String mobile = "mobile";
    public static final String mobile_country_code = "mobile_country_code";
    public static final String language_code = "language_code";
    public static final String social_id = "social_id";
    public static final String is_mobile_verification = "is_mobile_verification";
    public static final String is_email_verified = "is_email_verified";
    public static final String photo = "photo";
    public static final String edit = "edit";
    /**
     * Like android, order and restaurant_id are non-final, so they can change at run time and are
     * not inlined into callers at compile time.
     */
    public static String order = "order";
    public static String restaurant_id = "";
    public static final String edit_delivery_address = "edit_delivery_address";
    public static final String is_mobile_push_notification = "is_mobile_push_notification";
    public static final String is_sms_order_confirmation = "is_sms_order_confirmation";
    public static final String is_sms_announcement_promotion = "is_sms_announcement_promotion";
    public static final String is_announcement_promotions_email = "is_announcement_promotions_email";
    public static final String is_chef_available = "is_chef_available";
    public static final String is_exploring_chefsy_email = "is_exploring_chefsy_email";
    public static final String cuisine_like_id = "cuisine_like_id";
    public static final String cuisine_dislike_id = "cuisine_dislike_id";
    public static final String is_sms_delivery_notification = "is_sms_delivery_notification";
    public static final String allergic_to = "allergic_to";
    public static final String setAddress = "setAddress";

    public static final String title = "title";
    public static final String diet_type_id = "diet_type_id";
    public static final String favourite_chefs = "favourite_chefs";
    public static final String default_card = "default_card";
    public static final String invite_url = "invite_url";
    public static final String contactUs = "contactUs";
    public static final String food_settings = "food_settings";
    public static final String app_settings = "app_settings";

    public static final String delivery_address = "delivery_address";
    public static final String RESTAURANTNAME = "RESTAURANTNAME";

    public static final String main = "main";
    public static final String consumer = "consumer";
    public static final String consumer_cards = "consumer_cards";
    public static final String basket = "basket";
    public static final String search = "search";
    public static final String code = "code";
    public static final String help = "help";
    public static final String try_Address = "try_Address";

    //Preference Store

    public static final String USERID = "USERID";
    /**
     * In this uppercase group each value is the field name spelled the same way, so renaming a
     * field in code leaves its value alone, but changing the value changes the key text itself.
     */
    public static final String EMAIL = "EMAIL";
    public static final String MOBILECOUNTRYCODE = "MOBILECOUNTRYCODE";
    public static final String MOBILENO = "MOBILENO";
    public static final String ACCESSTOKEN = "ACCESSTOKEN";
    public static final String LOCATION = "LOCATION";
    public static final String DELIVERYBOYID = "DELIVERYBOYID";
    public static final String RESTAURANTCATEGORYID = "RESTAURANTCATEGORYID";
    public static final String CURRANCY = "CURRANCY";
    public static final String GSTPERCENTAGE = "GSTPERCENTAGE";
    public static final String VATPERCENTAGE = "VATPERCENTAGE";
    public static final String QSTPERCENTAGE = "QSTPERCENTAGE";
    public static final String RESTAURANTCONTACTNO = "RESTAURANTCONTACTNO";


    /**
     * The only int constant; any comparison against it matches on the number alone, so another
     * code using the same number could not be told apart from it.
     */
    public final static int PERMISSION_CODE = 123;
    public static final String LATITUDE = "LATITUDE";
    public static final String LONGITUDE = "LONGITUDE";
    public static final String ZONEID = "ZONEID";
    public static final String RESTAURANTID = "RESTAURANTID";
    public static final String RESTAURANTRANGE = "RESTAURANTRANGE";
    public static final String RESTAURANTLOGO = "RESTAURANTLOGO";
    public static final String RESTAURANTLONGITUDE = "RESTAURANTLONGITUDE";
    public static final String RESTAURANTLATITUDE = "RESTAURANTLATITUDE";
    public static final String RESTAURANTCOUNTRYCODE = "RESTAURANTCOUNTRYCODE";
    public static final String BACKSTATUS = "BACKSTATUS";
    /**
     * Like the messages near the top, this holds a sentence for display rather than an identifier.
     */
    public static final String TURNONGPS = "Please turn on GPS";
    public static final String ServerError = "ServerError";
    public static final String WHEREFROM = "WHEREFROM";
    public static final String EXPLOREID = "EXPLOREID";
    public static final String EXPLOREITEMNAME = "EXPLOREITEMNAME";

    public static final String ISRATINGRESTAURANT = "ISRATINGRESTAURANT";
    public static final String ISRATINGDRIVER = "ISRATINGDRIVER";
    public static final String TOPRATEDRESTAURANT = "TOPRATEDRESTAURANT";
    public static final String RECOMMANDEDRESTAURANT = "RECOMMANDEDRESTAURANT";
    public static final String NEWLAUNCHRESTAURANT = "NEWLAUNCHRESTAURANT";
    public static final String DELIVERYBOYPHOTO = "DELIVERYBOYPHOTO";
    public static final String FREEDELIVERYRESTAURANT = "FREEDELIVERYRESTAURANT";

    //Filter Store
    public static final String FILTERENABLE = "FILTERENABLE";
    /**
     * Filter keys carry the FILTER prefix in both name and value, which keeps them apart from
     * similarly named keys such as RESTAURANTCATEGORYID.
     */
    public static final String FILTERRATINGSTAR = "FILTERRATINGSTAR";
    public static final String FILTERCATEGORYID = "FILTERCATEGORYID";
    public static final String FILTERJONETYPE = "FILTERJONETYPE";
    public static final String FILTERDISNCE = "FILTERDISNCE";
    public static final String FILTERPAYMENTTYPE = "FILTERPAYMENTTYPE";
    public static final String FILTERCUISINID = "FILTERCUISINID";
    public static final String FILTERDIETID = "FILTERDIETID";


    //User Store
    public static final String FROM_CONSUMER_ID = "FROM_CONSUMER_ID";
    /**
     * USER-prefixed values differ from plain ones like EMAIL or MOBILENO, so both sets can coexist
     * without clashing.
     */
    public static final String USERNAME = "USERNAME";
    public static final String USERMOBILENO = "USERMOBILENO";
    public static final String USERMOBILECOUNTRYCODE = "USERMOBILECOUNTRYCODE";
    public static final String USEREMAIL = "USEREMAIL";
    public static final String USERLATITUDE = "USERLATITUDE";
    public static final String USERLONGITUDE = "USERLONGITUDE";
    public static final String USERPROFILEPHOTO = "USERPROFILEPHOTO";
    public static final String USERCREDIT = "USERCREDIT";
    public static final String USERADDRESS = "USERADDRESS";
    public static final String USERADDRESSADDRESSID = "USERADDRESSADDRESSID";
    public static final String USERSELECTEDADDRESSBOOLEAN = "USERSELECTEDADDRESSBOOLEAN";
    public static final String USERADDRESSSELECT = "USERADDRESSSELECT";
    public static final String OTP = "OTP";
    public static final String DATE = "DATE";
    public static final String TIME = "TIME";
    public static final String PASSWORD = "PASSWORD";
    public static final String REQUESTTYPE = "REQUESTTYPE";
    public static final String USERDELIVERYADDRESSPAYLOAD = "USERDELIVERYADDRESSPAYLOAD";


    public static final String USERREGISTERTYPE = "USERREGISTERTYPE";
    public static final String USERSTATUS = "USERSTATUS";

    public static final String NAME = "NAME";

    //Payload Store
    public static final String ORDERID = "ORDERID";
    /**
     * As elsewhere in this class, the value text matches each field name exactly, so searching the
     * code for a key string finds its constant.
     */
    public static final String AMOUNT = "AMOUNT";
    public static final String SHIPPINGMODEL = "SHIPPINGMODEL";
    public static final String DELIVERYFEE = "DELIVERYFEE";
    public static final String SHIPPINGSTATUS = "SHIPPINGSTATUS";
    public static final String COUPONAPPLIED = "COUPONAPPLIED";
    /**
     * A new key added here stays distinct from the others only if its text differs from every
     * existing value.
     */
    public static final String COUPONPAYLOAD = "COUPONPAYLOAD";
}
