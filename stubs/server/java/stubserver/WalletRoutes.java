// Part of the backend stand-in (see BackendServer): wallet credit and history, transfers with OTP, fund requests, top-ups, and the MobiCash / Edfali gateways.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Wallet: GET consumer/get-credit-list, POST consumer/request-for-refund, consumer/send-money,
 * consumer/verify-send-money, consumer/add-fund-request, GET consumer/list-fund-request, POST
 * consumer/add-fund-Wallet. The balance is User.credit; the history is BackendServer.creditHistory,
 * each entry {"credit_id", "type" ("add" | "deduct"), "title", "message", "payment_type",
 * "from_user", "credit" (text, 2 decimals), "is_request_for_refund", "created_at"}.
 *
 * <p>Gateways (billing), under mobicash/ as the app's mobicash_url: MobiCash openSession and
 * CompleteSession (JSON), Edfali-DoPTrans and Edfali-OnlineConfTrans (SOAP XML text). Opening a
 * session sends the customer a one-time code (kept in {@link #gatewayMessages}, the customer's
 * phone); completing it is the charge, which is declined unless server.paymentsApproved. A paid
 * gateway transaction can be credited once with consumer/add-fund-Wallet.
 */
public final class WalletRoutes {

    /** Edfali's per-transaction limits, in the wallet currency. */
    static final double EDFALI_MIN = 1;
    static final double EDFALI_MAX = 1000;

    /**
     * The one-time codes the gateways "sent" to customers: the identity card (MobiCash) or mobile
     * number (Edfali) -> the last code. Tests read it as the customer reading the SMS.
     */
    private static final Map<String, String> gatewayMessages = Collections.synchronizedMap(new HashMap<>());

    private static final SecureRandom RANDOM = new SecureRandom();
    private final BackendServer server;
    /** Sender id -> the transfer waiting for its OTP {"to", "amount", "otp"}. */
    private final Map<String, JsonObject> pendingTransfers = new HashMap<>();
    /** User id -> fund requests {"credit_request_id", "credit", "created_at"}. */
    private final Map<String, List<JsonObject>> fundRequests = new LinkedHashMap<>();
    /** MobiCash sessions by mitfTransactionId, Edfali sessions by session id: {"amount", "customer", "code", "paid"}. */
    private final Map<String, JsonObject> gatewaySessions = new HashMap<>();
    /** "Mobi Cash:<id>" / "Edfali:<id>" -> amount, for paid transactions not yet credited to a wallet. */
    private final Map<String, Double> paidTransactions = new HashMap<>();
    private int lastCreditId;
    private int lastFundRequestId;
    private int lastMitfId = 70000;

    WalletRoutes(BackendServer server) {
        this.server = server;
        server.route("GET", "consumer/get-credit-list", this::creditList);
        server.route("POST", "consumer/request-for-refund", this::requestRefund);
        server.route("POST", "consumer/send-money", this::sendMoney);
        server.route("POST", "consumer/verify-send-money", this::verifySendMoney);
        server.route("POST", "consumer/add-fund-request", this::addFundRequest);
        server.route("GET", "consumer/list-fund-request", this::listFundRequests);
        server.route("POST", "consumer/add-fund-Wallet", this::addFundWallet);
        server.route("POST", "mobicash/openSession", this::openSession);
        server.route("POST", "mobicash/CompleteSession", this::completeSession);
        server.route("POST", "mobicash/Edfali-DoPTrans", this::edfaliDoPTrans);
        server.route("POST", "mobicash/Edfali-OnlineConfTrans", this::edfaliOnlineConfTrans);
    }

    /** The last one-time code a gateway sent to that identity card or mobile number, or null. */
    public static String gatewayMessage(String customer) {
        return gatewayMessages.get(customer);
    }

    // ---- Wallet ----

    private BackendServer.User consumer(BackendServer.Request request) {
        BackendServer.User user = server.requireSignedIn(request);
        String id = request.param("consumer_id");
        if (id != null && !id.trim().isEmpty() && !user.id.equals(id.trim())) {
            throw new BackendServer.ApiError(403, "You can only use your own wallet.");
        }
        return user;
    }

    private String label(String code, String key) {
        JsonObject labels = server.seed().getAsJsonObject("labels");
        String lang = code == null ? "EN" : code.toUpperCase(Locale.ROOT);
        JsonObject set = labels.has(lang) ? labels.getAsJsonObject(lang) : labels.getAsJsonObject("EN");
        JsonElement text = set.get(key);
        return text == null ? key : text.getAsString();
    }

    static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    private static double amount(String value) {
        double amount = CatalogRoutes.number(value, "amount");
        if (!(amount > 0)) {
            throw new BackendServer.ApiError(400, "The amount must be more than zero.");
        }
        return Math.round(amount * 100) / 100.0;
    }

    /** Adds a history entry; credit is the amount moved (always positive). */
    private void history(BackendServer.User user, String type, String title, String message, String paymentType,
                         String fromUser, double credit) {
        JsonObject entry = new JsonObject();
        entry.addProperty("credit_id", String.valueOf(++lastCreditId));
        entry.addProperty("type", type);
        entry.addProperty("title", title);
        entry.addProperty("message", message);
        entry.addProperty("payment_type", paymentType);
        entry.addProperty("from_user", fromUser);
        entry.addProperty("credit", money(credit));
        entry.addProperty("is_request_for_refund", false);
        entry.addProperty("created_at", LocalDateTime.now(CatalogRoutes.ZONE).withNano(0).toString().replace('T', ' '));
        server.creditHistory.computeIfAbsent(user.id, k -> new ArrayList<>()).add(entry);
    }

    /** Payload {credit, currency, history (newest first)}. */
    private BackendServer.Reply creditList(BackendServer.Request request) {
        BackendServer.User user = consumer(request);
        List<JsonObject> history = new ArrayList<>(server.creditHistory.getOrDefault(user.id, new ArrayList<>()));
        Collections.reverse(history);
        JsonObject payload = new JsonObject();
        payload.addProperty("credit", money(user.credit));
        payload.addProperty("currency", CatalogRoutes.currency(server));
        payload.add("history", BackendServer.GSON.toJsonTree(history));
        return BackendServer.ok(payload);
    }

    /** Marks an "add" entry as waiting for a refund (the money moves when the service refunds it). */
    private BackendServer.Reply requestRefund(BackendServer.Request request) {
        BackendServer.User user = consumer(request);
        String creditId = request.require("credit_id");
        for (JsonObject entry : server.creditHistory.getOrDefault(user.id, new ArrayList<>())) {
            if (entry.get("credit_id").getAsString().equals(creditId)) {
                if (!entry.get("type").getAsString().equals("add")) {
                    throw new BackendServer.ApiError(400, "Only money added to the wallet can be refunded.");
                }
                if (entry.get("is_request_for_refund").getAsBoolean()) {
                    throw new BackendServer.ApiError(409, "A refund was already requested for this entry.");
                }
                entry.addProperty("is_request_for_refund", true);
                return BackendServer.ok("Refund requested", null);
            }
        }
        throw new BackendServer.ApiError(404, "Wallet entry not found.");
    }

    /** Starts a transfer to the account of mobile_country_code + mobile; payload {from_consumer_id, otp}. */
    private BackendServer.Reply sendMoney(BackendServer.Request request) {
        BackendServer.User sender = consumer(request);
        double amount = amount(request.require("amount"));
        BackendServer.User to = server.userByMobile(request.param("mobile_country_code"), request.require("mobile"));
        if (to == null) {
            throw new BackendServer.ApiError(404, "No account has this mobile number.");
        }
        if (to.id.equals(sender.id)) {
            throw new BackendServer.ApiError(400, "You cannot send money to yourself.");
        }
        if (sender.credit < amount) {
            throw new BackendServer.ApiError(400, label(request.param("code"), "MSG_YOU_DO_NOT_ENOUGH_WALLET_BALANCE"));
        }
        JsonObject transfer = new JsonObject();
        transfer.addProperty("to", to.id);
        transfer.addProperty("amount", amount);
        transfer.addProperty("otp", server.newOtp());
        pendingTransfers.put(sender.id, transfer);
        JsonObject payload = new JsonObject();
        payload.addProperty("from_consumer_id", sender.id);
        payload.addProperty("otp", transfer.get("otp").getAsString());
        return BackendServer.ok("OTP sent", payload);
    }

    /** Confirms the pending transfer of from_consumer_id with its otp and moves the credit. */
    private BackendServer.Reply verifySendMoney(BackendServer.Request request) {
        BackendServer.User sender = consumer(request);
        if (!sender.id.equals(request.require("from_consumer_id"))) {
            throw new BackendServer.ApiError(403, "You can only confirm your own transfer.");
        }
        JsonObject transfer = pendingTransfers.get(sender.id);
        if (transfer == null) {
            throw new BackendServer.ApiError(404, "There is no transfer waiting for confirmation.");
        }
        double amount = transfer.get("amount").getAsDouble();
        if (amount(request.require("amount")) != amount) {
            throw new BackendServer.ApiError(400, "The amount does not match the transfer.");
        }
        if (!transfer.get("otp").getAsString().equals(request.require("otp"))) {
            throw new BackendServer.ApiError(400, "The OTP is incorrect. Please check it and try again.");
        }
        if (sender.credit < amount) {
            throw new BackendServer.ApiError(400, label(request.param("code"), "MSG_YOU_DO_NOT_ENOUGH_WALLET_BALANCE"));
        }
        BackendServer.User to = server.user(transfer.get("to").getAsString());
        pendingTransfers.remove(sender.id);
        sender.credit = Math.round((sender.credit - amount) * 100) / 100.0;
        to.credit = Math.round((to.credit + amount) * 100) / 100.0;
        String code = request.param("code");
        history(sender, "deduct", label(code, "LBL_SEND_MONEY"), "", label(code, "LBL_WALLET"), to.name, amount);
        history(to, "add", label(code, "LBL_RECEIVE_MONEY"), "", label(code, "LBL_WALLET"), sender.name, amount);
        return BackendServer.ok("Money sent", null);
    }

    private BackendServer.Reply addFundRequest(BackendServer.Request request) {
        BackendServer.User user = consumer(request);
        JsonObject fundRequest = new JsonObject();
        fundRequest.addProperty("credit_request_id", String.valueOf(++lastFundRequestId));
        fundRequest.addProperty("credit", amount(request.require("amount")));
        fundRequest.addProperty("created_at", LocalDateTime.now(CatalogRoutes.ZONE).withNano(0).toString().replace('T', ' '));
        fundRequests.computeIfAbsent(user.id, k -> new ArrayList<>()).add(fundRequest);
        return BackendServer.ok("Fund request added", null);
    }

    /** The user's pending fund requests, newest first. */
    private BackendServer.Reply listFundRequests(BackendServer.Request request) {
        BackendServer.User user = consumer(request);
        List<JsonObject> list = new ArrayList<>(fundRequests.getOrDefault(user.id, new ArrayList<>()));
        Collections.reverse(list);
        return BackendServer.ok(list);
    }

    /**
     * Credits a paid gateway transaction: type "Mobi Cash" (transaction_id = mitfTransactionId) or
     * "Edfali" (transaction_id = session id); once only, for the amount that was paid.
     * Payload {message, total_credit (whole units)}.
     */
    private BackendServer.Reply addFundWallet(BackendServer.Request request) {
        BackendServer.User user = consumer(request);
        String type = request.require("type");
        String key = type + ":" + request.require("transaction_id");
        Double paid = paidTransactions.get(key);
        if (paid == null) {
            throw new BackendServer.ApiError(402, "This payment was not completed.");
        }
        if (amount(request.require("amount")) != paid) {
            throw new BackendServer.ApiError(400, "The amount does not match the payment.");
        }
        paidTransactions.remove(key);
        user.credit = Math.round((user.credit + paid) * 100) / 100.0;
        String code = request.param("code");
        history(user, "add", label(code, "LBL_ADD_FUNDS"), "", type, user.name, paid);
        JsonObject payload = new JsonObject();
        payload.addProperty("message", label(code, "MSG_SUCCESSFULLY_ADD_FUND"));
        payload.addProperty("total_credit", (int) Math.floor(user.credit));
        return BackendServer.ok(payload);
    }

    // ---- MobiCash gateway ----

    private static BackendServer.Reply mobiCash(int state, String message, Integer mitfId) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        if (mitfId != null) {
            body.addProperty("mitfTransactionId", mitfId);
        }
        body.addProperty("operationState", state);
        return new BackendServer.Reply(200, body);
    }

    /** Opens a payment session for the customer's identity card and sends them a 6-digit code. */
    private BackendServer.Reply openSession(BackendServer.Request request) {
        String card = request.param("identityCard") == null ? "" : request.param("identityCard").trim();
        double amount;
        try {
            amount = amount(request.require("amount"));
        } catch (BackendServer.ApiError e) {
            return mobiCash(0, e.getMessage(), null);
        }
        if (card.isEmpty()) {
            return mobiCash(0, "The identity card number is required.", null);
        }
        int mitfId = ++lastMitfId;
        JsonObject session = new JsonObject();
        session.addProperty("amount", amount);
        session.addProperty("customer", card);
        session.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
        gatewaySessions.put("mobicash:" + mitfId, session);
        gatewayMessages.put(card, session.get("code").getAsString());
        return mobiCash(1, "A confirmation code was sent to the customer.", mitfId);
    }

    /** Confirms the session with the customer's code: the charge (declined unless payments are approved). */
    private BackendServer.Reply completeSession(BackendServer.Request request) {
        String mitfId = request.param("transactionId");
        JsonObject session = gatewaySessions.get("mobicash:" + mitfId);
        if (session == null || session.has("paid")) {
            return mobiCash(0, "Unknown or closed payment session.", null);
        }
        if (!session.get("code").getAsString().equals(request.param("otp"))) {
            return mobiCash(0, "The confirmation code is incorrect.", null);
        }
        if (!server.paymentsApproved) {
            return mobiCash(0, "The payment was declined by MobiCash.", null);
        }
        session.addProperty("paid", true);
        paidTransactions.put("Mobi Cash:" + mitfId, session.get("amount").getAsDouble());
        return mobiCash(1, "Payment completed.", Integer.valueOf(mitfId));
    }

    // ---- Edfali gateway (SOAP answers) ----

    private static BackendServer.Reply soap(String operation, String result) {
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
                + "<soap:Body><" + operation + "Response xmlns=\"http://tempuri.org/\"><" + operation + "Result>"
                + result + "</" + operation + "Result></" + operation + "Response></soap:Body></soap:Envelope>";
        return BackendServer.text("text/xml; charset=utf-8", xml);
    }

    /**
     * Starts a payment from the customer's Edfali account: "Limit" outside the limits, "ACC" for a
     * number that is not a mobile number, "PW1" without the merchant password, else the session id
     * (a 4-digit PIN goes to the customer's mobile).
     */
    private BackendServer.Reply edfaliDoPTrans(BackendServer.Request request) {
        String mobile = request.param("mobile") == null ? "" : request.param("mobile").trim();
        if (request.param("password") == null || request.param("password").isEmpty()) {
            return soap("DoPTrans", "PW1");
        }
        double amount;
        try {
            amount = amount(request.require("amount"));
        } catch (BackendServer.ApiError e) {
            return soap("DoPTrans", "Limit");
        }
        if (amount < EDFALI_MIN || amount > EDFALI_MAX) {
            return soap("DoPTrans", "Limit");
        }
        if (!mobile.matches("0?9[0-9]{8}")) {
            return soap("DoPTrans", "ACC");
        }
        String sessionId = String.valueOf(100000000L + (RANDOM.nextLong() & Long.MAX_VALUE) % 900000000L);
        JsonObject session = new JsonObject();
        session.addProperty("amount", amount);
        session.addProperty("customer", mobile);
        session.addProperty("code", String.format("%04d", RANDOM.nextInt(10000)));
        gatewaySessions.put("edfali:" + sessionId, session);
        gatewayMessages.put(mobile, session.get("code").getAsString());
        return soap("DoPTrans", sessionId);
    }

    /** Confirms with the customer's PIN: "PW" for a wrong PIN, "Bal" when declined, else "OK". */
    private BackendServer.Reply edfaliOnlineConfTrans(BackendServer.Request request) {
        String sessionId = request.param("sessionId");
        JsonObject session = gatewaySessions.get("edfali:" + sessionId);
        if (request.param("password") == null || request.param("password").isEmpty()) {
            return soap("OnlineConfTrans", "PW1");
        }
        if (session == null || session.has("paid")) {
            return soap("OnlineConfTrans", "ACC");
        }
        if (!session.get("code").getAsString().equals(request.param("pin"))) {
            return soap("OnlineConfTrans", "PW");
        }
        if (!server.paymentsApproved) {
            return soap("OnlineConfTrans", "Bal");
        }
        session.addProperty("paid", true);
        paidTransactions.put("Edfali:" + sessionId, session.get("amount").getAsDouble());
        return soap("OnlineConfTrans", "OK");
    }
}
