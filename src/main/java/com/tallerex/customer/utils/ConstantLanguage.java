/*
 * Defines a flat table of public string keys in which every constant's value is spelled exactly
 * like its own field name. There are no methods and no mutable state: each member is a
 * compile-time constant, read as ConstantLanguage.NAME, and nothing here depends on any other
 * member or on call order. Apart from the two LANGUAGE_ keys at the top, the keys are grouped by
 * leading prefix (ALL_, BTN_, LBL_, MSG_, PH_, RE_), and the groups ascend in that order. Inside
 * the LBL_ and MSG_ runs the names follow plain character-code order, in which '_' sorts after
 * every capital letter.
 */
package com.tallerex.customer.utils;

/**
 * Holds only static final fields. The class declares no constructor, so Java supplies the default
 * public no-argument one, but no instance is needed to read any key. Every value equals its field
 * name, and Java forbids two fields with the same name in one class, so no two keys here can hold
 * the same string. A map or lookup keyed by these values therefore never sees one key silently
 * replacing another, as long as each new value is also copied from its own field name.
 */
public class ConstantLanguage {
  /**
   * Each field is a String literal assigned to a static final field, which makes it a constant
   * variable under the Java language rules. The compiler copies the literal into every class that
   * reads it, so changing a value here takes effect elsewhere only after those classes are
   * recompiled too. Because the value is a literal, it is interned, and comparing it with == to
   * the same literal written elsewhere gives true.
   */
  public static final String LANGUAGE_TITLE = "LANGUAGE_TITLE";
  /**
   * This key and the one above sit ahead of the prefix-sorted groups rather than among them. Their
   * values, like all the others, repeat the field name character for character. A new key added
   * with a different value from its name would be the only exception in the table, and anyone who
   * looks a key up by its name would then miss it.
   */
  public static final String LANGUAGE_CODE = "LANGUAGE_CODE";
  /**
   * Starts the prefix-ordered part of the table. The first prefixes run ALL_, BTN_, LBL_, and
   * after them MSG_, PH_ and RE_, which is ascending alphabetical order. A new key with a fresh
   * prefix keeps that order if it is placed between its alphabetical neighbours, for example a
   * CHK_ key between the BTN_ key and the first LBL_ key.
   */
  public static final String ALL_ORDER = "ALL_ORDER";
  /**
   * As a constant variable this value, like every other in the class, can be used as a case label
   * in a switch on a String, or as an annotation attribute, which ordinary static fields cannot.
   * Renaming the field alone does not change the value, so references made through the old value
   * keep working only if the value itself is left unchanged.
   */
  public static final String BTN_SORT_BY_PRICE = "BTN_SORT_BY_PRICE";
  /**
   * The LBL_ group begins here and runs down to the last LBL_ key, above the first MSG_ key. It is
   * the largest group in the table. New LBL_ keys are easiest to find later if they are placed at
   * their character-code position in this run instead of being added at the end.
   */
  public static final String LBL_ABOUT_PRODUCT = "LBL_ABOUT_PRODUCT";
  public static final String LBL_ACCOUNT = "LBL_ACCOUNT";
  public static final String LBL_ADD = "LBL_ADD";
  /**
   * Shows how the ordering treats underscores. LBL_ADDITIONAL_INGREDIENTS comes before
   * LBL_ADD_ADDRESS because, at the fourth letter after the prefix, 'I' (code 73) is lower than
   * '_' (code 95). The same rule puts LBL_ADD on the line above, since a name that is a prefix of
   * another sorts first.
   */
  public static final String LBL_ADDITIONAL_INGREDIENTS = "LBL_ADDITIONAL_INGREDIENTS";
  /**
   * Starts the run of keys that share LBL_ADD_. They stay together because the shared prefix sorts
   * as one block, and the comparison then falls to the first letter after the underscore: A, then
   * C, D, F, M, N, S and T.
   */
  public static final String LBL_ADD_ADDRESS = "LBL_ADD_ADDRESS";
  public static final String LBL_ADD_ANY_SPECIAL_INSTRUCTION_FOR_ITEM = "LBL_ADD_ANY_SPECIAL_INSTRUCTION_FOR_ITEM";
  public static final String LBL_ADD_CARD = "LBL_ADD_CARD";
  public static final String LBL_ADD_DEBIT_CREDIT_CARD = "LBL_ADD_DEBIT_CREDIT_CARD";
  public static final String LBL_ADD_FUNDS = "LBL_ADD_FUNDS";
  public static final String LBL_ADD_FUNDS_METHODS = "LBL_ADD_FUNDS_METHODS";
  public static final String LBL_ADD_MONEY = "LBL_ADD_MONEY";
  public static final String LBL_ADD_NEW = "LBL_ADD_NEW";
  public static final String LBL_ADD_SPECIAL_INSTRUCTION_DELIVERYBOY = "LBL_ADD_SPECIAL_INSTRUCTION_DELIVERYBOY";
  public static final String LBL_ADD_TO_CART = "LBL_ADD_TO_CART";
  public static final String LBL_ALERT = "LBL_ALERT";
  public static final String LBL_ALL_REVIEWS = "LBL_ALL_REVIEWS";
  public static final String LBL_ANY = "LBL_ANY";
  public static final String LBL_APPLE_PAY = "LBL_APPLE_PAY";
  public static final String LBL_APPLY = "LBL_APPLY";
  public static final String LBL_APPLY_PROMOCODE = "LBL_APPLY_PROMOCODE";
  /**
   * These four keys share the LBL_ARE_YOU_SURE_WANT_ prefix and are ordered by the first differing
   * letter, C, D, L and then T. They are four separate keys with four separate values, so changing
   * one leaves the others as they are.
   */
  public static final String LBL_ARE_YOU_SURE_WANT_CAL = "LBL_ARE_YOU_SURE_WANT_CAL";
  public static final String LBL_ARE_YOU_SURE_WANT_DELETE_ADDRESS = "LBL_ARE_YOU_SURE_WANT_DELETE_ADDRESS";
  public static final String LBL_ARE_YOU_SURE_WANT_LOGOUT = "LBL_ARE_YOU_SURE_WANT_LOGOUT";
  public static final String LBL_ARE_YOU_SURE_WANT_TO_EXIT_APP = "LBL_ARE_YOU_SURE_WANT_TO_EXIT_APP";
  public static final String LBL_BASKET = "LBL_BASKET";
  public static final String LBL_BASKET_CHARGES = "LBL_BASKET_CHARGES";
  public static final String LBL_BOXY = "LBL_BOXY";
  public static final String LBL_BROWSE_CATEGORIES = "LBL_BROWSE_CATEGORIES";
  public static final String LBL_BY_COMPLETING_ORDER_ACCEPT = "LBL_BY_COMPLETING_ORDER_ACCEPT";
  public static final String LBL_CALL = "LBL_CALL";
  public static final String LBL_CALL_SUPPORT = "LBL_CALL_SUPPORT";
  public static final String LBL_CANCEL = "LBL_CANCEL";
  public static final String LBL_CANCEL_ORDER_MSG = "LBL_CANCEL_ORDER_MSG";
  public static final String LBL_CARD_ADDED_SUCCESSFULLY = "LBL_CARD_ADDED_SUCCESSFULLY";
  public static final String LBL_CARD_NUMBER = "LBL_CARD_NUMBER";
  public static final String LBL_CASH = "LBL_CASH";
  public static final String LBL_CATEGORY = "LBL_CATEGORY";
  public static final String LBL_CATEGORY_FILTER = "LBL_CATEGORY_FILTER";
  public static final String LBL_CHANGE_PASSWORD = "LBL_CHANGE_PASSWORD";
  public static final String LBL_CHARGE_WALLET = "LBL_CHARGE_WALLET";
  public static final String LBL_CHOOSE_ONE = "LBL_CHOOSE_ONE";
  public static final String LBL_CHOOSE_YOUR_LANGUAGE = "LBL_CHOOSE_YOUR_LANGUAGE";
  public static final String LBL_CLEAR = "LBL_CLEAR";
  public static final String LBL_CLEAR_CART = "LBL_CLEAR_CART";
  public static final String LBL_CLEAR_FILTER = "LBL_CLEAR_FILTER";
  public static final String LBL_CLOSE = "LBL_CLOSE";
  public static final String LBL_CODE = "LBL_CODE";
  /**
   * LBL_CONFIRMED comes before LBL_CONFIRM_PASSWORD for the same reason as the ADD example above:
   * after the shared CONFIRM, 'E' sorts before '_'.
   */
  public static final String LBL_CONFIRMED = "LBL_CONFIRMED";
  public static final String LBL_CONFIRM_PASSWORD = "LBL_CONFIRM_PASSWORD";
  public static final String LBL_CONTACT_US = "LBL_CONTACT_US";
  public static final String LBL_COUPON_PROMO_APPLIED_SUCCESSFULLY = "LBL_COUPON_PROMO_APPLIED_SUCCESSFULLY";
  public static final String LBL_CREDIT_BALANCE = "LBL_CREDIT_BALANCE";
  public static final String LBL_CREDIT_DEBIT_CARD = "LBL_CREDIT_DEBIT_CARD";
  public static final String LBL_CREDIT_DISCOUNT = "LBL_CREDIT_DISCOUNT";
  public static final String LBL_CREDIT_MONEY = "LBL_CREDIT_MONEY";
  public static final String LBL_CUISINE = "LBL_CUISINE";
  public static final String LBL_CURRENT = "LBL_CURRENT";
  public static final String LBL_CURRENT_BALANCE = "LBL_CURRENT_BALANCE";
  public static final String LBL_CVV = "LBL_CVV";
  public static final String LBL_DATE = "LBL_DATE";
  public static final String LBL_DEBIT_MONEY = "LBL_DEBIT_MONEY";
  public static final String LBL_DELETE = "LBL_DELETE";
  public static final String LBL_DELETE_DELIVERY_ADDRESS = "LBL_DELETE_DELIVERY_ADDRESS";
  public static final String LBL_DELIVERED = "LBL_DELIVERED";
  public static final String LBL_DELIVERY = "LBL_DELIVERY";
  public static final String LBL_DELIVERY_ADDRESS = "LBL_DELIVERY_ADDRESS";
  public static final String LBL_DELIVERY_BOY_INFO = "LBL_DELIVERY_BOY_INFO";
  public static final String LBL_DELIVERY_BOY_PHONE_WILL_SHOW_PAYMENT_ORDER_COMPLETION = "LBL_DELIVERY_BOY_PHONE_WILL_SHOW_PAYMENT_ORDER_COMPLETION";
  public static final String LBL_DELIVERY_CHARGES = "LBL_DELIVERY_CHARGES";
  public static final String LBL_DELIVERY_CHARGES_DISCOUNT = "LBL_DELIVERY_CHARGES_DISCOUNT";
  public static final String LBL_DELIVERY_HOURS = "LBL_DELIVERY_HOURS";
  public static final String LBL_DELIVERY_PYPE = "LBL_DELIVERY_PYPE";
  public static final String LBL_DELIVERY_TIME = "LBL_DELIVERY_TIME";
  public static final String LBL_DELIVER_TO = "LBL_DELIVER_TO";
  public static final String LBL_DETAIL = "LBL_DETAIL";
  public static final String LBL_DIET = "LBL_DIET";
  public static final String LBL_DISTANCE = "LBL_DISTANCE";
  public static final String LBL_DISTANCE_RANGE = "LBL_DISTANCE_RANGE";
  public static final String LBL_DONT_DELIVER_HERE = "LBL_DONT_DELIVER_HERE";
  public static final String LBL_DONT_HAVE_ACCOUNT = "LBL_DONT_HAVE_ACCOUNT";
  /**
   * LBL_DOWNLOAD_PDF precedes LBL_DO_YOU_HAVE_ACCOUNT because, after the shared DO, 'W' (code 87)
   * is lower than '_' (code 95). Someone who expects DO_ to come first, as in some dictionaries,
   * will look in the wrong place.
   */
  public static final String LBL_DOWNLOAD_PDF = "LBL_DOWNLOAD_PDF";
  public static final String LBL_DO_YOU_HAVE_ACCOUNT = "LBL_DO_YOU_HAVE_ACCOUNT";
  public static final String LBL_DO_YOU_HAVE_PROMO_CODE = "LBL_DO_YOU_HAVE_PROMO_CODE";
  public static final String LBL_DO_YOU_WANT_TO_DISCARD_SELECTION_ADD_ITEM = "LBL_DO_YOU_WANT_TO_DISCARD_SELECTION_ADD_ITEM";
  /**
   * The six keys that begin LBL_EDFALI form one block because of their shared prefix. The bare key
   * sits first, since a name that is a prefix of another sorts ahead of it. The rest follow by the
   * text after LBL_EDFALI_, for example PASSWORD before PIN because 'A' is lower than 'I'.
   */
  public static final String LBL_EDFALI = "LBL_EDFALI";
  public static final String LBL_EDFALI_PASSWORD_IS_NOT_CORRECT = "LBL_EDFALI_PASSWORD_IS_NOT_CORRECT";
  public static final String LBL_EDFALI_PIN_IS_NOT_CORRECT = "LBL_EDFALI_PIN_IS_NOT_CORRECT";
  public static final String LBL_EDFALI_THE_CUSTOMER_IS_NOT_FOUNS_IN_THE_BANK = "LBL_EDFALI_THE_CUSTOMER_IS_NOT_FOUNS_IN_THE_BANK";
  public static final String LBL_EDFALI_THE_CUSTOMER_NOT_GOT_ENOUGH_BALANCE = "LBL_EDFALI_THE_CUSTOMER_NOT_GOT_ENOUGH_BALANCE";
  public static final String LBL_EDFALI_THE_REQUEIRED_AMOUNT_IS_OUT_OF_LIMITS = "LBL_EDFALI_THE_REQUEIRED_AMOUNT_IS_OUT_OF_LIMITS";
  public static final String LBL_EDIT = "LBL_EDIT";
  public static final String LBL_EDIT_MOBILE_NUMBER = "LBL_EDIT_MOBILE_NUMBER";
  public static final String LBL_EDIT_PROFILE = "LBL_EDIT_PROFILE";
  public static final String LBL_EMAIL_ADDRESS = "LBL_EMAIL_ADDRESS";
  public static final String LBL_EMAIL_RECEIPT = "LBL_EMAIL_RECEIPT";
  public static final String LBL_ENTER_ADDRESS = "LBL_ENTER_ADDRESS";
  public static final String LBL_ENTER_CARD_DETAIL_MANUALLY = "LBL_ENTER_CARD_DETAIL_MANUALLY";
  public static final String LBL_ENTER_DELIVERY_ADDRESS = "LBL_ENTER_DELIVERY_ADDRESS";
  public static final String LBL_ENTER_IDENTITYCARD = "LBL_ENTER_IDENTITYCARD";
  public static final String LBL_ENTER_NEW_MOBILE_NUMBER = "LBL_ENTER_NEW_MOBILE_NUMBER";
  public static final String LBL_ENTER_OTP = "LBL_ENTER_OTP";
  public static final String LBL_ENTER_PROMOCODE = "LBL_ENTER_PROMOCODE";
  public static final String LBL_ENTER_THE_OTP_SENT_ON_YOUR_NUMBER = "LBL_ENTER_THE_OTP_SENT_ON_YOUR_NUMBER";
  public static final String LBL_EXPLORE = "LBL_EXPLORE";
  public static final String LBL_EXPLORE_GUEST = "LBL_EXPLORE_GUEST";
  public static final String LBL_EXPLORE_RESTAURANTS = "LBL_EXPLORE_RESTAURANTS";
  public static final String LBL_FAQ = "LBL_FAQ";
  /**
   * The three favourite keys show ordering by character code rather than by meaning:
   * LBL_FAVORITE_RESTAURANT, then LBL_FAVOURITES ('R' before 'U' after FAVO), then
   * LBL_FAV_PRODUCTS and LBL_FAV_STORE, whose '_' sorts after all letters.
   */
  public static final String LBL_FAVORITE_RESTAURANT = "LBL_FAVORITE_RESTAURANT";
  public static final String LBL_FAVOURITES = "LBL_FAVOURITES";
  public static final String LBL_FAV_PRODUCTS = "LBL_FAV_PRODUCTS";
  public static final String LBL_FAV_STORE = "LBL_FAV_STORE";
  public static final String LBL_FEEDBACK = "LBL_FEEDBACK";
  public static final String LBL_FILTER = "LBL_FILTER";
  public static final String LBL_FILTERS = "LBL_FILTERS";
  public static final String LBL_FIRST_PAGE = "LBL_FIRST_PAGE";
  public static final String LBL_FOOD_ON_WAY = "LBL_FOOD_ON_WAY";
  public static final String LBL_FOOD_PREPARING = "LBL_FOOD_PREPARING";
  public static final String LBL_FOOD_READY = "LBL_FOOD_READY";
  public static final String LBL_FORGOT_PASSWORD = "LBL_FORGOT_PASSWORD";
  public static final String LBL_FREE = "LBL_FREE";
  /**
   * This is the first of seven weekday keys, MONDAY to SUNDAY, each held in its own constant. They
   * are spread through the LBL_ run by alphabetical position, so Friday comes first and Wednesday
   * last. Any code that needs the days in calendar order has to list them itself; the order of the
   * fields does not give it.
   */
  public static final String LBL_FRIDAY = "LBL_FRIDAY";
  public static final String LBL_FROM = "LBL_FROM";
  public static final String LBL_FROM_GALLARY = "LBL_FROM_GALLARY";
  public static final String LBL_FULL_NAME_AS_APPEARS_ON_CARD = "LBL_FULL_NAME_AS_APPEARS_ON_CARD";
  public static final String LBL_GETTING_LOCATION = "LBL_GETTING_LOCATION";
  public static final String LBL_GOOGLE_PAY = "LBL_GOOGLE_PAY";
  public static final String LBL_GOOGLE_PAY_NOT_SUPPORTED = "LBL_GOOGLE_PAY_NOT_SUPPORTED";
  public static final String LBL_GO_TO_EXPLORE = "LBL_GO_TO_EXPLORE";
  public static final String LBL_GO_TO_RESTAURANT = "LBL_GO_TO_RESTAURANT";
  public static final String LBL_GPS_NOT_ENABLE_DO_YOU_WANT_GO_TO_SETTING_MENU = "LBL_GPS_NOT_ENABLE_DO_YOU_WANT_GO_TO_SETTING_MENU";
  public static final String LBL_GPS_SETTINGS = "LBL_GPS_SETTINGS";
  public static final String LBL_HELLO_I_RECOMMANDED_DOWNLOAD_BOXY_APP = "LBL_HELLO_I_RECOMMANDED_DOWNLOAD_BOXY_APP";
  public static final String LBL_HELP = "LBL_HELP";
  public static final String LBL_HOME = "LBL_HOME";
  public static final String LBL_HOME_DELIVERY = "LBL_HOME_DELIVERY";
  public static final String LBL_HOUSE_FLAT_NO = "LBL_HOUSE_FLAT_NO";
  public static final String LBL_HOW_IS_YOUR_EXPERIENCE = "LBL_HOW_IS_YOUR_EXPERIENCE";
  public static final String LBL_HOW_YOU_WANT_TO_GET_YOUR_ORDER = "LBL_HOW_YOU_WANT_TO_GET_YOUR_ORDER";
  public static final String LBL_INGREDIENTS = "LBL_INGREDIENTS";
  /**
   * The LBL_INTRO_ keys carry numeric suffixes, and these compare as text, not as numbers. Three
   * SUBTITLE keys are followed by four TITLE keys. A key such as LBL_INTRO_TITLE10 would sort
   * between TITLE1 and TITLE2, because after the shared TITLE1 the character '0' is compared
   * first.
   */
  public static final String LBL_INTRO_SUBTITLE1 = "LBL_INTRO_SUBTITLE1";
  public static final String LBL_INTRO_SUBTITLE2 = "LBL_INTRO_SUBTITLE2";
  public static final String LBL_INTRO_SUBTITLE3 = "LBL_INTRO_SUBTITLE3";
  public static final String LBL_INTRO_TITLE1 = "LBL_INTRO_TITLE1";
  public static final String LBL_INTRO_TITLE2 = "LBL_INTRO_TITLE2";
  public static final String LBL_INTRO_TITLE3 = "LBL_INTRO_TITLE3";
  public static final String LBL_INTRO_TITLE4 = "LBL_INTRO_TITLE4";
  public static final String LBL_IS_CLOSED = "LBL_IS_CLOSED";
  public static final String LBL_ITEM = "LBL_ITEM";
  public static final String LBL_ITEMS = "LBL_ITEMS";
  public static final String LBL_ITEMS_FOR = "LBL_ITEMS_FOR";
  /**
   * LBL_ITEM, LBL_ITEMS, LBL_ITEMS_FOR and LBL_ITEM_MULTIPLE_CUSTOMIZATION_REMOVE_BASKET are four
   * distinct keys. The plural keys come before the ITEM_ key because 'S' sorts before '_', so a
   * name's singular and plural forms can end up separated by other keys.
   */
  public static final String LBL_ITEM_MULTIPLE_CUSTOMIZATION_REMOVE_BASKET = "LBL_ITEM_MULTIPLE_CUSTOMIZATION_REMOVE_BASKET";
  public static final String LBL_KM = "LBL_KM";
  public static final String LBL_LANDMARK = "LBL_LANDMARK";
  public static final String LBL_LANGUAGE = "LBL_LANGUAGE";
  public static final String LBL_LEAVE_COMMENT = "LBL_LEAVE_COMMENT";
  public static final String LBL_LET_ME_KNOW_WHAT_YOU_THINK = "LBL_LET_ME_KNOW_WHAT_YOU_THINK";
  public static final String LBL_LOGIN_REGISTER = "LBL_LOGIN_REGISTER";
  public static final String LBL_LOGOUT = "LBL_LOGOUT";
  public static final String LBL_LOGOUT_SUCCESSFULLY = "LBL_LOGOUT_SUCCESSFULLY";
  public static final String LBL_MANAGE_ADDRESS = "LBL_MANAGE_ADDRESS";
  /**
   * LBL_MIN and LBL_MINS are separate keys with separate values. Each can be looked up or changed
   * on its own, and neither is derived from the other.
   */
  public static final String LBL_MIN = "LBL_MIN";
  public static final String LBL_MINS = "LBL_MINS";
  public static final String LBL_MOBILE_NUMER = "LBL_MOBILE_NUMER";
  public static final String LBL_MOBI_CASH = "LBL_MOBI_CASH";
  public static final String LBL_MONDAY = "LBL_MONDAY";
  public static final String LBL_MONTH_YEAR = "LBL_MONTH_YEAR";
  public static final String LBL_MSG_DONT_HAVE_ANY_NOTIFICATION = "LBL_MSG_DONT_HAVE_ANY_NOTIFICATION";
  public static final String LBL_MSG_ENTER_COMMENT_HERE = "LBL_MSG_ENTER_COMMENT_HERE";
  public static final String LBL_NEW_PASSWORD = "LBL_NEW_PASSWORD";
  public static final String LBL_NEXT = "LBL_NEXT";
  public static final String LBL_NO = "LBL_NO";
  /**
   * This key sorts right after LBL_NO, ahead of LBL_NOTIFICATIONS and every LBL_NO_ key, because
   * 'R' comes before 'T' and '_' comes after both. The LBL_NO_ keys that follow are ordered among
   * themselves by the letter after NO_: C, F, I, L, P, R.
   */
  public static final String LBL_NORESTAURANT_AVAILABLE = "LBL_NORESTAURANT_AVAILABLE";
  public static final String LBL_NOTIFICATIONS = "LBL_NOTIFICATIONS";
  public static final String LBL_NO_CURRENT_ORDER = "LBL_NO_CURRENT_ORDER";
  public static final String LBL_NO_FAQ_AVAILABLE_SHOW = "LBL_NO_FAQ_AVAILABLE_SHOW";
  public static final String LBL_NO_FAQ_QUESTION_AVAILABLE = "LBL_NO_FAQ_QUESTION_AVAILABLE";
  public static final String LBL_NO_ITEMS_AVAILABLE_IN_MENU = "LBL_NO_ITEMS_AVAILABLE_IN_MENU";
  public static final String LBL_NO_LOCATION_FOUND = "LBL_NO_LOCATION_FOUND";
  public static final String LBL_NO_PAST_ORDER = "LBL_NO_PAST_ORDER";
  public static final String LBL_NO_PAYMENT_METHOD_AVAILABLE = "LBL_NO_PAYMENT_METHOD_AVAILABLE";
  public static final String LBL_NO_RESTURANT_AVAILABLE_LOCATION = "LBL_NO_RESTURANT_AVAILABLE_LOCATION";
  public static final String LBL_NO_RESULT_FOUND = "LBL_NO_RESULT_FOUND";
  public static final String LBL_NO_RESULT_FOUND_CHECK_SPELLING = "LBL_NO_RESULT_FOUND_CHECK_SPELLING";
  public static final String LBL_NO_REVIEW_AVAILABLE_YET = "LBL_NO_REVIEW_AVAILABLE_YET";
  public static final String LBL_NUTRITIONS = "LBL_NUTRITIONS";
  public static final String LBL_OH_CRUMBS = "LBL_OH_CRUMBS";
  /**
   * LBL_OK and LBL_OKEY are two keys with two different values, so a lookup for one never returns
   * the entry stored under the other.
   */
  public static final String LBL_OK = "LBL_OK";
  public static final String LBL_OKEY = "LBL_OKEY";
  public static final String LBL_OLD_PASSWORD = "LBL_OLD_PASSWORD";
  public static final String LBL_ONCE_FAVOURITE_RESTAURANT_APPEAR_HERE = "LBL_ONCE_FAVOURITE_RESTAURANT_APPEAR_HERE";
  public static final String LBL_ON_WAY = "LBL_ON_WAY";
  public static final String LBL_ORDER = "LBL_ORDER";
  /**
   * LBL_ORDERS precedes the LBL_ORDER_ block because, after the shared ORDER, 'S' sorts before
   * '_'.
   */
  public static final String LBL_ORDERS = "LBL_ORDERS";
  public static final String LBL_ORDER_CANCELLED = "LBL_ORDER_CANCELLED";
  public static final String LBL_ORDER_DELIVERED = "LBL_ORDER_DELIVERED";
  public static final String LBL_ORDER_DETAILS = "LBL_ORDER_DETAILS";
  public static final String LBL_ORDER_ID = "LBL_ORDER_ID";
  public static final String LBL_ORDER_NUMBER_IS = "LBL_ORDER_NUMBER_IS";
  public static final String LBL_ORDER_PAYMENT_WITH_CASH = "LBL_ORDER_PAYMENT_WITH_CASH";
  public static final String LBL_ORDER_PRODUCTS = "LBL_ORDER_PRODUCTS";
  public static final String LBL_OTHER = "LBL_OTHER";
  public static final String LBL_OUT_OF_STOKE = "LBL_OUT_OF_STOKE";
  public static final String LBL_PAID_THROUGH = "LBL_PAID_THROUGH";
  public static final String LBL_PASSWORD = "LBL_PASSWORD";
  public static final String LBL_PAST = "LBL_PAST";
  public static final String LBL_PAYMENT = "LBL_PAYMENT";
  public static final String LBL_PAYMENT_METHOD = "LBL_PAYMENT_METHOD";
  /**
   * LBL_PAY_WITH_GOOGLE_PAY comes after both LBL_PAYMENT keys for the same
   * underscore-after-letters reason, so keys that begin with the same word are not always next to
   * each other.
   */
  public static final String LBL_PAY_WITH_GOOGLE_PAY = "LBL_PAY_WITH_GOOGLE_PAY";
  public static final String LBL_PENDING_FUND_REQUESTS = "LBL_PENDING_FUND_REQUESTS";
  public static final String LBL_PHONE_NUMBER = "LBL_PHONE_NUMBER";
  public static final String LBL_PICKUP = "LBL_PICKUP";
  public static final String LBL_PICKUP_TIME = "LBL_PICKUP_TIME";
  public static final String LBL_PLACE_YOUR_ORDER = "LBL_PLACE_YOUR_ORDER";
  public static final String LBL_PLEASE_ADD_MORE_ITEM = "LBL_PLEASE_ADD_MORE_ITEM";
  public static final String LBL_PLEASE_COMPLETE_ADDRESS_INFORMATION = "LBL_PLEASE_COMPLETE_ADDRESS_INFORMATION";
  public static final String LBL_PLEASE_ENTER_MESSAGE = "LBL_PLEASE_ENTER_MESSAGE";
  public static final String LBL_PLEASE_LOGIN_REGISTER_TO_APPLY_PROMOCODE = "LBL_PLEASE_LOGIN_REGISTER_TO_APPLY_PROMOCODE";
  public static final String LBL_PLEASE_MENTION_FOOD_ALLERGIES = "LBL_PLEASE_MENTION_FOOD_ALLERGIES";
  public static final String LBL_PLEASE_RATE_SERVICE = "LBL_PLEASE_RATE_SERVICE";
  public static final String LBL_POPULAR_QUESTIONS = "LBL_POPULAR_QUESTIONS";
  public static final String LBL_POSITION_YOUR_CARD = "LBL_POSITION_YOUR_CARD";
  public static final String LBL_PREVIOUS_CUSTOMIZATION = "LBL_PREVIOUS_CUSTOMIZATION";
  public static final String LBL_PRODUCTS = "LBL_PRODUCTS";
  public static final String LBL_PROFILE = "LBL_PROFILE";
  public static final String LBL_PROMO = "LBL_PROMO";
  public static final String LBL_PROMOCODES = "LBL_PROMOCODES";
  public static final String LBL_QTY = "LBL_QTY";
  public static final String LBL_RATE = "LBL_RATE";
  public static final String LBL_RATING = "LBL_RATING";
  /**
   * The two LBL_REAPEAT_LAST keys are listed spelled exactly as they stand. Each value equals its
   * field name, so anything that reads these keys must use this exact spelling for a lookup to
   * match.
   */
  public static final String LBL_REAPEAT_LAST = "LBL_REAPEAT_LAST";
  public static final String LBL_REAPEAT_LAST_USED_CUSTOMIZATION = "LBL_REAPEAT_LAST_USED_CUSTOMIZATION";
  public static final String LBL_RECEIVE_MONEY = "LBL_RECEIVE_MONEY";
  public static final String LBL_REFUND = "LBL_REFUND";
  public static final String LBL_REMOVE = "LBL_REMOVE";
  public static final String LBL_REMOVE_ACCOUNT = "LBL_REMOVE_ACCOUNT";
  public static final String LBL_REMOVE_ALL_CART_MSG = "LBL_REMOVE_ALL_CART_MSG";
  public static final String LBL_REPLACE_CART_ITEM = "LBL_REPLACE_CART_ITEM";
  /**
   * These paired keys differ only in their last word, CODE and OTP. Each pair is two independent
   * entries, and the same pattern repeats further down with LBL_SHORTLY_RECEIVE_ and LBL_WE_SENT_,
   * again sorted by 'C' or 'M' before 'O'.
   */
  public static final String LBL_RESEND_CONFIRMATION_CODE = "LBL_RESEND_CONFIRMATION_CODE";
  public static final String LBL_RESEND_CONFIRMATION_OTP = "LBL_RESEND_CONFIRMATION_OTP";
  public static final String LBL_RESEND_OTP_IN = "LBL_RESEND_OTP_IN";
  public static final String LBL_RESET_PASSWORD = "LBL_RESET_PASSWORD";
  public static final String LBL_RESTAURANT = "LBL_RESTAURANT";
  public static final String LBL_RESTAURANT_AVAILABLE = "LBL_RESTAURANT_AVAILABLE";
  public static final String LBL_RESTAURANT_DISCOUNT = "LBL_RESTAURANT_DISCOUNT";
  public static final String LBL_RESTAURANT_OPEN_SOON = "LBL_RESTAURANT_OPEN_SOON";
  public static final String LBL_RESTORE_PASSWORD = "LBL_RESTORE_PASSWORD";
  public static final String LBL_REVIEWS = "LBL_REVIEWS";
  public static final String LBL_REVIEW_FOR = "LBL_REVIEW_FOR";
  public static final String LBL_SALES_POC_EMAIL = "LBL_SALES_POC_EMAIL";
  public static final String LBL_SALES_POC_MOBILE = "LBL_SALES_POC_MOBILE";
  public static final String LBL_SATURDAY = "LBL_SATURDAY";
  public static final String LBL_SAVE = "LBL_SAVE";
  public static final String LBL_SAVE_AS = "LBL_SAVE_AS";
  /**
   * LBL_SEACH_FOR_RESTAURANTS sorts before LBL_SEARCH because, after SEA, 'C' is lower than 'R'.
   * Its value keeps the field's exact spelling, like every other entry.
   */
  public static final String LBL_SEACH_FOR_RESTAURANTS = "LBL_SEACH_FOR_RESTAURANTS";
  public static final String LBL_SEARCH = "LBL_SEARCH";
  public static final String LBL_SEARCH_FOR_DISHES = "LBL_SEARCH_FOR_DISHES";
  public static final String LBL_SEARCH_FOR_PRODUCTS = "LBL_SEARCH_FOR_PRODUCTS";
  public static final String LBL_SELECT_A_COUNTRY = "LBL_SELECT_A_COUNTRY";
  public static final String LBL_SELECT_DATE = "LBL_SELECT_DATE";
  public static final String LBL_SELECT_LANGUAGE = "LBL_SELECT_LANGUAGE";
  public static final String LBL_SELECT_SOURCE = "LBL_SELECT_SOURCE";
  public static final String LBL_SELECT_TIME = "LBL_SELECT_TIME";
  public static final String LBL_SELECT_ZONE = "LBL_SELECT_ZONE";
  public static final String LBL_SELF_PICKUP = "LBL_SELF_PICKUP";
  public static final String LBL_SEND = "LBL_SEND";
  public static final String LBL_SEND_MONEY = "LBL_SEND_MONEY";
  /**
   * LBL_SETTING comes before LBL_SET_DELIVERY_LOCATION because, after SET, 'T' (code 84) is lower
   * than '_' (code 95).
   */
  public static final String LBL_SETTING = "LBL_SETTING";
  public static final String LBL_SET_DELIVERY_LOCATION = "LBL_SET_DELIVERY_LOCATION";
  public static final String LBL_SHOP_BY_CATEGORY = "LBL_SHOP_BY_CATEGORY";
  public static final String LBL_SHORTLY_RECEIVE_MSG_TO_SET_NEW_PASSWORD = "LBL_SHORTLY_RECEIVE_MSG_TO_SET_NEW_PASSWORD";
  public static final String LBL_SHORTLY_RECEIVE_OTP_TO_SET_NEW_PASSWORD = "LBL_SHORTLY_RECEIVE_OTP_TO_SET_NEW_PASSWORD";
  public static final String LBL_SIGN_IN = "LBL_SIGN_IN";
  public static final String LBL_SIGN_IN_WITH_FACEBOOK = "LBL_SIGN_IN_WITH_FACEBOOK";
  public static final String LBL_SIGN_IN_WITH_GOOGLE = "LBL_SIGN_IN_WITH_GOOGLE";
  public static final String LBL_SIGN_UP = "LBL_SIGN_UP";
  public static final String LBL_SIGN_UP_GOOGLE = "LBL_SIGN_UP_GOOGLE";
  public static final String LBL_SIGN_UP_WITH_FACEBOOK = "LBL_SIGN_UP_WITH_FACEBOOK";
  public static final String LBL_SORRY = "LBL_SORRY";
  public static final String LBL_SORRY_RESTAURANT_ACCEPT_ORDER_ABOVE = "LBL_SORRY_RESTAURANT_ACCEPT_ORDER_ABOVE";
  public static final String LBL_SUBMIT = "LBL_SUBMIT";
  public static final String LBL_SUNDAY = "LBL_SUNDAY";
  public static final String LBL_SUPPORT = "LBL_SUPPORT";
  public static final String LBL_SURE_WANT_REMOVE_ACCOUNT = "LBL_SURE_WANT_REMOVE_ACCOUNT";
  public static final String LBL_TAKE_A_PICTURE = "LBL_TAKE_A_PICTURE";
  public static final String LBL_THURSDAY = "LBL_THURSDAY";
  public static final String LBL_TITLE = "LBL_TITLE";
  public static final String LBL_TO = "LBL_TO";
  public static final String LBL_TOTAL_AMOUNT = "LBL_TOTAL_AMOUNT";
  public static final String LBL_TOTAL_AMOUNT_PAYABLE = "LBL_TOTAL_AMOUNT_PAYABLE";
  public static final String LBL_TRACK_ORDER = "LBL_TRACK_ORDER";
  public static final String LBL_TRANSACTIONS = "LBL_TRANSACTIONS";
  public static final String LBL_TUESDAY = "LBL_TUESDAY";
  public static final String LBL_TYPE_YOUR_ISSUE_HERE = "LBL_TYPE_YOUR_ISSUE_HERE";
  public static final String LBL_TYPE_YOUR_MSG_HERE = "LBL_TYPE_YOUR_MSG_HERE";
  public static final String LBL_UPDATE = "LBL_UPDATE";
  public static final String LBL_UPDATE_ADDRESS = "LBL_UPDATE_ADDRESS";
  public static final String LBL_UPDATE_PASSWORD = "LBL_UPDATE_PASSWORD";
  public static final String LBL_UPDATE_PROFILE = "LBL_UPDATE_PROFILE";
  public static final String LBL_USER_ACCOUNT_NOT_REGISTERED = "LBL_USER_ACCOUNT_NOT_REGISTERED";
  public static final String LBL_VAT_CHARGES = "LBL_VAT_CHARGES";
  public static final String LBL_VERIFY = "LBL_VERIFY";
  public static final String LBL_VERIFY_NOW = "LBL_VERIFY_NOW";
  public static final String LBL_VERIFY_YOUR_NUMBER = "LBL_VERIFY_YOUR_NUMBER";
  public static final String LBL_VIEW_ALL = "LBL_VIEW_ALL";
  public static final String LBL_VIEW_CART = "LBL_VIEW_CART";
  public static final String LBL_VIEW_ORDER_DETAIL = "LBL_VIEW_ORDER_DETAIL";
  public static final String LBL_WAITING_REFUND_MONEY = "LBL_WAITING_REFUND_MONEY";
  public static final String LBL_WAITING_RSTAURANT_APPROVAL = "LBL_WAITING_RSTAURANT_APPROVAL";
  public static final String LBL_WALLET = "LBL_WALLET";
  public static final String LBL_WEDNESDAY = "LBL_WEDNESDAY";
  /**
   * LBL_WELCOME precedes the three LBL_WE_ keys because 'L' sorts before '_'.
   */
  public static final String LBL_WELCOME = "LBL_WELCOME";
  public static final String LBL_WE_ARE_SORRY_DESCRIPTION = "LBL_WE_ARE_SORRY_DESCRIPTION";
  public static final String LBL_WE_SENT_CODE_TO_RESET_YOUR_PASSWORD_ON = "LBL_WE_SENT_CODE_TO_RESET_YOUR_PASSWORD_ON";
  public static final String LBL_WE_SENT_OTP_TO_RESET_YOUR_PASSWORD_ON = "LBL_WE_SENT_OTP_TO_RESET_YOUR_PASSWORD_ON";
  public static final String LBL_WHATSAPP_WARNING = "LBL_WHATSAPP_WARNING";
  public static final String LBL_WHERE_IS_THE_LOVE = "LBL_WHERE_IS_THE_LOVE";
  public static final String LBL_WITHOUT_CUSTOMIZATION = "LBL_WITHOUT_CUSTOMIZATION";
  public static final String LBL_WITHOUT_INGREDIENTS = "LBL_WITHOUT_INGREDIENTS";
  public static final String LBL_WORK = "LBL_WORK";
  public static final String LBL_XLFOODIES = "LBL_XLFOODIES";
  public static final String LBL_YES = "LBL_YES";
  public static final String LBL_YOUR_ACCOUNT_BANNED_ADMINISTRATOR = "LBL_YOUR_ACCOUNT_BANNED_ADMINISTRATOR";
  public static final String LBL_YOUR_ACCOUNT_DELETED_ADMINISTRATOR = "LBL_YOUR_ACCOUNT_DELETED_ADMINISTRATOR";
  public static final String LBL_YOUR_ACCOUNT_INACTIVE_ADMINISTRATOR = "LBL_YOUR_ACCOUNT_INACTIVE_ADMINISTRATOR";
  /**
   * Here the LBL_YOUR_ keys come first and the LBL_YOU_ keys last, because after the shared YOU
   * the letter 'R' sorts before '_'. A search for YOU_ keys therefore has to look past every YOUR_
   * entry.
   */
  public static final String LBL_YOUR_BASKET_EMPTY = "LBL_YOUR_BASKET_EMPTY";
  public static final String LBL_YOUR_CART_CONTAINS_DISHES_FROM = "LBL_YOUR_CART_CONTAINS_DISHES_FROM";
  public static final String LBL_YOUR_EMAIL = "LBL_YOUR_EMAIL";
  public static final String LBL_YOUR_MOBILE_EMAIL = "LBL_YOUR_MOBILE_EMAIL";
  public static final String LBL_YOUR_MOBILE_NUMBER = "LBL_YOUR_MOBILE_NUMBER";
  public static final String LBL_YOUR_MSG_SUBMITTED_SUCCESSFULLY = "LBL_YOUR_MSG_SUBMITTED_SUCCESSFULLY";
  public static final String LBL_YOUR_NAME = "LBL_YOUR_NAME";
  public static final String LBL_YOUR_ORDERS = "LBL_YOUR_ORDERS";
  public static final String LBL_YOUR_PASSWORD_HAS_BEEN_RESET_SUCCESSFULLY = "LBL_YOUR_PASSWORD_HAS_BEEN_RESET_SUCCESSFULLY";
  public static final String LBL_YOUR_PAYMENT_INFO_STORED_SECURELY = "LBL_YOUR_PAYMENT_INFO_STORED_SECURELY";
  public static final String LBL_YOU_CAN_ORDER_PLACE_WITH_GOOGLE_PAY = "LBL_YOU_CAN_ORDER_PLACE_WITH_GOOGLE_PAY";
  public static final String LBL_YOU_CAN_TRACK_DELIVERY_FROM_ORDER_SECTION = "LBL_YOU_CAN_TRACK_DELIVERY_FROM_ORDER_SECTION";
  public static final String LBL_YOU_HAVE_NOT_ADDED_DELIVERY_ADDRESS = "LBL_YOU_HAVE_NOT_ADDED_DELIVERY_ADDRESS";
  public static final String LBL_YOU_HAVE_RATED_SERVICE = "LBL_YOU_HAVE_RATED_SERVICE";
  /**
   * This is the last LBL_ key. The MSG_ group that follows is kept in the same character-code
   * order.
   */
  public static final String LBL_ZONE = "LBL_ZONE";
  /**
   * The MSG_ group starts here and runs down to the key just above PH_AMOUNT. Its values follow
   * the same rule as the rest of the table: each one equals its own field name, so each is
   * distinct from every LBL_ value even where the rest of the name matches, as with
   * LBL_PLEASE_ENTER_MESSAGE and MSG_PLEASE_ENTER_MESSAGE.
   */
  public static final String MSG_ACCOUNT_REMOVED_SUCCESSFULLY = "MSG_ACCOUNT_REMOVED_SUCCESSFULLY";
  public static final String MSG_ADDRESS_ADDED_SUCCESSFULLY = "MSG_ADDRESS_ADDED_SUCCESSFULLY";
  public static final String MSG_ADDRESS_DELETE_SUCCSSFULLY = "MSG_ADDRESS_DELETE_SUCCSSFULLY";
  public static final String MSG_ADDRESS_SET_DEFAULT_SUCCESSFULLY = "MSG_ADDRESS_SET_DEFAULT_SUCCESSFULLY";
  public static final String MSG_ADDRESS_UPDATED_SUCCESSFULLY = "MSG_ADDRESS_UPDATED_SUCCESSFULLY";
  public static final String MSG_CAMERA_PERMISSION_REQUIRE = "MSG_CAMERA_PERMISSION_REQUIRE";
  public static final String MSG_CARD_DELETED_SUCCESSFULLY = "MSG_CARD_DELETED_SUCCESSFULLY";
  public static final String MSG_CONFIRM_PASSWORD_SHOULD_SAME_PASSWORD = "MSG_CONFIRM_PASSWORD_SHOULD_SAME_PASSWORD";
  public static final String MSG_CREDIT_PROMO = "MSG_CREDIT_PROMO";
  public static final String MSG_DELIVERY_BOY_NOT_AVAILABLE_ACCEPT_ORDER = "MSG_DELIVERY_BOY_NOT_AVAILABLE_ACCEPT_ORDER";
  public static final String MSG_EMAIL_RECEIPT_SEND_SUCCESSFULLY = "MSG_EMAIL_RECEIPT_SEND_SUCCESSFULLY";
  /**
   * MSG_ENTERED_YEAR_IS_NOT_VALID_FOR_THIS_CARD sits ahead of every MSG_ENTER_ key because, after
   * ENTER, 'E' sorts before '_'.
   */
  public static final String MSG_ENTERED_YEAR_IS_NOT_VALID_FOR_THIS_CARD = "MSG_ENTERED_YEAR_IS_NOT_VALID_FOR_THIS_CARD";
  public static final String MSG_ENTER_AMOUNT = "MSG_ENTER_AMOUNT";
  public static final String MSG_ENTER_CARD_NUMBER = "MSG_ENTER_CARD_NUMBER";
  public static final String MSG_ENTER_CODE = "MSG_ENTER_CODE";
  public static final String MSG_ENTER_CONFIRM_PASSWORD = "MSG_ENTER_CONFIRM_PASSWORD";
  public static final String MSG_ENTER_CVV = "MSG_ENTER_CVV";
  public static final String MSG_ENTER_EMAIL_ADDRESS = "MSG_ENTER_EMAIL_ADDRESS";
  /**
   * MSG_ENTER_EMAIL_ADDRESS_MOBILE_NUMBER follows MSG_ENTER_EMAIL_ADDRESS because a name that is a
   * prefix of another comes first. The two remain separate keys.
   */
  public static final String MSG_ENTER_EMAIL_ADDRESS_MOBILE_NUMBER = "MSG_ENTER_EMAIL_ADDRESS_MOBILE_NUMBER";
  public static final String MSG_ENTER_EXPIRATION_DETAIL = "MSG_ENTER_EXPIRATION_DETAIL";
  public static final String MSG_ENTER_FULL_NAME = "MSG_ENTER_FULL_NAME";
  public static final String MSG_ENTER_MOBILE_NO = "MSG_ENTER_MOBILE_NO";
  public static final String MSG_ENTER_NAME = "MSG_ENTER_NAME";
  public static final String MSG_ENTER_NEW_PASSWORD = "MSG_ENTER_NEW_PASSWORD";
  public static final String MSG_ENTER_OTP = "MSG_ENTER_OTP";
  public static final String MSG_ENTER_PASSWORD = "MSG_ENTER_PASSWORD";
  public static final String MSG_ENTER_PROMOCODE = "MSG_ENTER_PROMOCODE";
  public static final String MSG_ENTER_PROPER_NAME = "MSG_ENTER_PROPER_NAME";
  public static final String MSG_ENTER_VALID_CARD_NUMBER = "MSG_ENTER_VALID_CARD_NUMBER";
  public static final String MSG_ENTER_VALID_EMAIL_ADD = "MSG_ENTER_VALID_EMAIL_ADD";
  public static final String MSG_ENTER_VALID_MOBILE = "MSG_ENTER_VALID_MOBILE";
  public static final String MSG_FAQ_DOWNLOADED_SUCCESSFULLY = "MSG_FAQ_DOWNLOADED_SUCCESSFULLY";
  public static final String MSG_INVALID_CODE = "MSG_INVALID_CODE";
  public static final String MSG_INVALID_OTP = "MSG_INVALID_OTP";
  public static final String MSG_INVOICE_DOWNLOADED_SUCCESSFULLY = "MSG_INVOICE_DOWNLOADED_SUCCESSFULLY";
  public static final String MSG_ITEM_ADDED_SUCCESSFULLY = "MSG_ITEM_ADDED_SUCCESSFULLY";
  public static final String MSG_ITEM_QUANTITY_UPDATED_SUCCESSFULLY = "MSG_ITEM_QUANTITY_UPDATED_SUCCESSFULLY";
  public static final String MSG_ITEM_REMOVED_SUCCESSFULLY = "MSG_ITEM_REMOVED_SUCCESSFULLY";
  public static final String MSG_LAST_ADDED_ITEM_QUANTITY_SUCCESSFULLY = "MSG_LAST_ADDED_ITEM_QUANTITY_SUCCESSFULLY";
  public static final String MSG_LOCATION_PERMISSION_REQUIRED = "MSG_LOCATION_PERMISSION_REQUIRED";
  public static final String MSG_MOBILE_NUMBER_CONTAINS_ONLY_DIGITS = "MSG_MOBILE_NUMBER_CONTAINS_ONLY_DIGITS";
  public static final String MSG_MOBILE_NUMBER_UPDATED_SUCCESSFULLY = "MSG_MOBILE_NUMBER_UPDATED_SUCCESSFULLY";
  public static final String MSG_NAME_UPDATED_SUCCESSFULLY = "MSG_NAME_UPDATED_SUCCESSFULLY";
  public static final String MSG_NO_TIME_SLOT_AVAILABE = "MSG_NO_TIME_SLOT_AVAILABE";
  public static final String MSG_OOPS_SERVER_PROBLEM = "MSG_OOPS_SERVER_PROBLEM";
  public static final String MSG_ORDER_CANCELLED_RESTAURANT = "MSG_ORDER_CANCELLED_RESTAURANT";
  public static final String MSG_ORDER_CANCELLED_SUCCESSFULLY = "MSG_ORDER_CANCELLED_SUCCESSFULLY";
  public static final String MSG_ORDER_RECIEVED = "MSG_ORDER_RECIEVED";
  public static final String MSG_OTP_RESENT = "MSG_OTP_RESENT";
  public static final String MSG_PASSWORD_SIX_DIGIT_VAL = "MSG_PASSWORD_SIX_DIGIT_VAL";
  /**
   * The MSG_PLEASE_ keys are arranged by their next word, ADD, ENTER, FIRST, GIVE, SELECT and
   * TURN, and then by the text after it. For example, MSG_PLEASE_ENTER_ADDRESS comes before
   * MSG_PLEASE_ENTER_DELIVERY_ADDRESS.
   */
  public static final String MSG_PLEASE_ADD_DELIVERY_ADDRESS = "MSG_PLEASE_ADD_DELIVERY_ADDRESS";
  public static final String MSG_PLEASE_ENTER_ADDRESS = "MSG_PLEASE_ENTER_ADDRESS";
  public static final String MSG_PLEASE_ENTER_DELIVERY_ADDRESS = "MSG_PLEASE_ENTER_DELIVERY_ADDRESS";
  public static final String MSG_PLEASE_ENTER_HOUSE_FLAT_NUMBER = "MSG_PLEASE_ENTER_HOUSE_FLAT_NUMBER";
  public static final String MSG_PLEASE_ENTER_LANDMARK = "MSG_PLEASE_ENTER_LANDMARK";
  public static final String MSG_PLEASE_ENTER_MESSAGE = "MSG_PLEASE_ENTER_MESSAGE";
  public static final String MSG_PLEASE_ENTER_TITLE = "MSG_PLEASE_ENTER_TITLE";
  public static final String MSG_PLEASE_FIRST_SELECT_DELIVERY_TYPE = "MSG_PLEASE_FIRST_SELECT_DELIVERY_TYPE";
  public static final String MSG_PLEASE_FIRST_SELECT_PICKUP_OR_DELIVERY_TIME = "MSG_PLEASE_FIRST_SELECT_PICKUP_OR_DELIVERY_TIME";
  public static final String MSG_PLEASE_GIVE_ONE_RATING_RESTAURANT = "MSG_PLEASE_GIVE_ONE_RATING_RESTAURANT";
  public static final String MSG_PLEASE_SELECT_ADDRESS_TYPE = "MSG_PLEASE_SELECT_ADDRESS_TYPE";
  public static final String MSG_PLEASE_SELECT_CATEGORY = "MSG_PLEASE_SELECT_CATEGORY";
  public static final String MSG_PLEASE_SELECT_DELIVERY_ADDRESS = "MSG_PLEASE_SELECT_DELIVERY_ADDRESS";
  public static final String MSG_PLEASE_SELECT_PAYMENT_METHOD = "MSG_PLEASE_SELECT_PAYMENT_METHOD";
  public static final String MSG_PLEASE_SELECT_ZONE = "MSG_PLEASE_SELECT_ZONE";
  public static final String MSG_PLEASE_TURN_ON_INTERNET = "MSG_PLEASE_TURN_ON_INTERNET";
  public static final String MSG_PROFILE_PHOTO_UPDATED_SUCCESSFULLY = "MSG_PROFILE_PHOTO_UPDATED_SUCCESSFULLY";
  public static final String MSG_PROFILE_UPDATE_SUCCESSFULLY = "MSG_PROFILE_UPDATE_SUCCESSFULLY";
  public static final String MSG_PROMOCODE_APPLIED_SUCCESSFULLY = "MSG_PROMOCODE_APPLIED_SUCCESSFULLY";
  public static final String MSG_PROMOCODE_REMOVED_SUCCESSFULLY = "MSG_PROMOCODE_REMOVED_SUCCESSFULLY";
  public static final String MSG_PROMO_APPLIED_ABOVE_ON = "MSG_PROMO_APPLIED_ABOVE_ON";
  public static final String MSG_RESTAURANT_NOT_AVAILABLE_ACCEPT_ORDER = "MSG_RESTAURANT_NOT_AVAILABLE_ACCEPT_ORDER";
  public static final String MSG_SORRY_NOT_ABLE_TO_FETCH_YOUR_LOCATION = "MSG_SORRY_NOT_ABLE_TO_FETCH_YOUR_LOCATION";
  public static final String MSG_STRORAGE_PERMISSION_REQUIRE = "MSG_STRORAGE_PERMISSION_REQUIRE";
  public static final String MSG_SUCCESSFULLY_ADD_FUND = "MSG_SUCCESSFULLY_ADD_FUND";
  public static final String MSG_THANKS_FOR_SIGN_UP = "MSG_THANKS_FOR_SIGN_UP";
  public static final String MSG_THEREFORE_PROMO_CODE_REMOVED = "MSG_THEREFORE_PROMO_CODE_REMOVED";
  public static final String MSG_UPDATE_MOBILE_NO_PROFILE_SECTION = "MSG_UPDATE_MOBILE_NO_PROFILE_SECTION";
  public static final String MSG_YOUR_BASKET_CHARGE_IS = "MSG_YOUR_BASKET_CHARGE_IS";
  public static final String MSG_YOUR_RATING_SUBMITTED_SUCCESSFULLY = "MSG_YOUR_RATING_SUBMITTED_SUCCESSFULLY";
  /**
   * The four MSG_YOU_DO_NOT_ keys are ordered by their next word, ENOUGH and then HAVE. The three
   * HAVE keys are ordered by the word after that: ANY_PRODUCT, ANY_TRANSACTION, then PENDING.
   */
  public static final String MSG_YOU_DO_NOT_ENOUGH_WALLET_BALANCE = "MSG_YOU_DO_NOT_ENOUGH_WALLET_BALANCE";
  public static final String MSG_YOU_DO_NOT_HAVE_ANY_PRODUCT = "MSG_YOU_DO_NOT_HAVE_ANY_PRODUCT";
  public static final String MSG_YOU_DO_NOT_HAVE_ANY_TRANSACTION = "MSG_YOU_DO_NOT_HAVE_ANY_TRANSACTION";
  public static final String MSG_YOU_DO_NOT_HAVE_PENDING_FUND_REQUESTS = "MSG_YOU_DO_NOT_HAVE_PENDING_FUND_REQUESTS";
  /**
   * The two PH_ keys form their own group after MSG_. They keep the rule that each value matches
   * its field name.
   */
  public static final String PH_AMOUNT = "PH_AMOUNT";
  public static final String PH_SEARCH_PRODUCTS = "PH_SEARCH_PRODUCTS";
  /**
   * This is the last key in the table. RE_ sorts after PH_, so the top-level order of the groups
   * still ascends. A key added here keeps that order only if its prefix sorts at or after RE_.
   */
  public static final String RE_ORDER = "RE_ORDER";
}
