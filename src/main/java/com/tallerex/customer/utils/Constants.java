package com.tallerex.customer.utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Contains helper static values for building basic Google Pay configurations.
 */
public class Constants {

    /**
     * Change this to your preferred currency.
     */
    public static final String CURRENCY_CODE = "USD";

    /**
     * Change this to your preferred country code.
     */
    public static final String COUNTRY_CODE = "US";

    /**
     * Change this to your preferred environment.
     */
    public static final int PAYMENTS_ENVIRONMENT = 3; // WalletConstants.ENVIRONMENT_TEST

    /**
     * Supported networks for payments.
     * <p>
     * See [PaymentMethodTokenizationParameters.Builder#addAllowedCardNetworks(Collection)]
     */
    public static final List<String> SUPPORTED_NETWORKS = Arrays.asList(
            "AMEX",
            "DISCOVER",
            "JCB",
            "MASTERCARD",
            "VISA");

    /**
     * Supported supported formats for payments.
     * <p>
     * See [PaymentMethodTokenizationParameters.Builder#addAllowedCardAuthMethods(Collection)]
     */
    public static final List<String> SUPPORTED_METHODS = Arrays.asList(
            "PAN_ONLY",
            "CRYPTOGRAM_3DS");

    /**
     * Supported countries for shipping.
     * <p>
     * See [PaymentDataRequest.Builder#setShippingAddressRequired(boolean)]
     */
    public static final List<String> SHIPPING_SUPPORTED_COUNTRIES = Arrays.asList(
            "US",
            "GB",
            "IN",
            "EG");

    /**
     * See [PaymentMethodTokenizationParameters.Builder#addParameter(String, String)]
     * <p>
     * These tokenization parameters called the Google Pay APIs to generate a token based on the
     * provided gateway and merchant ID. Replace the parameters included here with your gateway's
     * required values in order to generate valid tokens.
     * <p>
     * These values will be specific to the gateway+processor you use for your Android app, and your
     * own merchant ID that you have previously set up with your gateway processor.
     * <p>
     * Refer to your gateway's Android SDK documentation for configuration details.
     */
    public static final HashMap<String, String> PAYMENT_GATEWAY_TOKENIZATION_PARAMETERS =
            new HashMap<String, String>() {{
                // The field is final but the map is not. A put or remove anywhere changes the
                // parameters that every later reader gets.
                put("gateway", "example"); // your gateway name
                put("gatewayMerchantId", "exampleGatewayMerchantId"); // your merchant ID
            }};

    /**
     * The name of your payment processor/gateway. Please refer to their documentation for more
     * information.
     */
    public static final String PAYMENT_GATEWAY_TOKENIZATION_NAME = "example";
    /**
     * This constant is not referenced by DIRECT_TOKENIZATION_PARAMETERS below, so updating it
     * alone leaves that map's key unchanged.
     */
    public static final String DIRECT_TOKENIZATION_PUBLIC_KEY = "REPLACE_ME";

    public static final HashMap<String, String> DIRECT_TOKENIZATION_PARAMETERS =
            new HashMap<String, String>() {{
                // protocolVersion and publicKey go together; the key must be one issued for this
                // protocol version.
                put("protocolVersion", "ECv2");
                put("publicKey", "REPLACE_ME");
            }};

    /**
     * Only static values are held here, so no instance is ever created.
     */
    private Constants() {
    }
}
