/*
 * Builds the Google Pay JSON requests and the client that sends them. Both request methods start
 * from baseRequest and add one card method from cardPaymentMethod. The readiness check asks for no
 * tokenization, while the payment request asks for it and also adds the transaction. A
 * JSONException becomes an empty Optional, so callers have to handle a missing request instead of
 * catching an exception.
 */
package com.tallerex.customer.utils;

import android.app.Activity;

import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.Wallet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.Optional;

/* Google Pay API (version 2.0) requests of the basket, built from the settings in Constants */
public class PaymentsUtil {

    public static PaymentsClient createPaymentsClient(Activity activity) {
        // The environment comes from Constants, so every client made here targets the same Google
        // Pay environment.
        Wallet.WalletOptions walletOptions = new Wallet.WalletOptions.Builder()
                .setEnvironment(Constants.PAYMENTS_ENVIRONMENT)
                .build();
        return Wallet.getPaymentsClient(activity, walletOptions);
    }

    /* Asks whether the user can pay by card on the networks and with the methods this app takes */
    public static Optional<JSONObject> getIsReadyToPayRequest() {
        try {
            JSONObject request = baseRequest();
            // There is no transactionInfo and no tokenization here: this request only asks whether
            // a card method can be used.
            request.put("allowedPaymentMethods", new JSONArray().put(cardPaymentMethod(false)));
            return Optional.of(request);
        } catch (JSONException e) {
            return Optional.empty();
        }
    }

    /* A final price to pay by card, tokenized by the gateway; the billing address is asked for */
    public static Optional<JSONObject> getPaymentDataRequest(String price, String countryCode, String currencyCode) {
        try {
            // totalPriceStatus FINAL marks the price as the amount to charge. The price string is
            // passed as given (for example "12.50"), so the caller must format it.
            JSONObject transactionInfo = new JSONObject()
                    .put("totalPrice", price)
                    .put("totalPriceStatus", "FINAL")
                    .put("countryCode", countryCode)
                    .put("currencyCode", currencyCode);
            JSONObject request = baseRequest();
            request.put("allowedPaymentMethods", new JSONArray().put(cardPaymentMethod(true)));
            request.put("transactionInfo", transactionInfo);
            return Optional.of(request);
        } catch (JSONException e) {
            return Optional.empty();
        }
    }

    /**
     * apiVersion 2 with apiVersionMinor 0 is the start of every request built here.
     */
    private static JSONObject baseRequest() throws JSONException {
        return new JSONObject().put("apiVersion", 2).put("apiVersionMinor", 0);
    }

    private static JSONObject cardPaymentMethod(boolean withTokenization) throws JSONException {
        JSONObject parameters = new JSONObject()
                .put("allowedAuthMethods", new JSONArray(Constants.SUPPORTED_METHODS))
                .put("allowedCardNetworks", new JSONArray(Constants.SUPPORTED_NETWORKS));
        JSONObject method = new JSONObject().put("type", "CARD");
        // With tokenization, a full billing address is required and the card token is issued
        // through the payment gateway named by the Constants parameters.
        if (withTokenization) {
            parameters.put("billingAddressRequired", true)
                    .put("billingAddressParameters", new JSONObject().put("format", "FULL"));
            // read only: the map in Constants is shared by every reader
            JSONObject gatewayParameters = new JSONObject();
            for (Map.Entry<String, String> entry : Constants.PAYMENT_GATEWAY_TOKENIZATION_PARAMETERS.entrySet()) {
                gatewayParameters.put(entry.getKey(), entry.getValue());
            }
            method.put("tokenizationSpecification", new JSONObject()
                    .put("type", "PAYMENT_GATEWAY")
                    .put("parameters", gatewayParameters));
        }
        // put returns the same object, so this returns method, with parameters attached after any
        // tokenization block.
        return method.put("parameters", parameters);
    }
}
