// Part of the backend stand-in (see BackendServer): checkout of the basket — delivery charge, tax, wallet credit, time slots, payment types, coupons, placing the order and card billing.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * POST order/deliveryBoy_charge, GET common/get-tax, GET consumer/get-credit, GET common/get-time-slot,
 * GET common/payment-type-list, POST coupon/verify-coupon, POST order/place-order, POST card/pay-amount.
 *
 * <p>The order total follows the basket's rule: items (qty x unit price of the cart line) plus tax
 * (each seed tax's percentage of the items), minus the coupon, plus the store's delivery charge,
 * minus the store's discount, minus the wallet credit used; never below zero at any step.
 */
final class CheckoutRoutes {

    private final BackendServer server;
    /** Card payments that billing approved and no order has used yet. */
    private final Set<String> approvedTransactions = new HashSet<>();
    private int lastTransaction;

    CheckoutRoutes(BackendServer server) {
        this.server = server;
        server.route("POST", "order/deliveryBoy_charge", this::deliveryCharge);
        server.route("GET", "common/get-tax", this::tax);
        server.route("GET", "consumer/get-credit", this::credit);
        server.route("GET", "common/get-time-slot", this::timeSlots);
        server.route("GET", "common/payment-type-list", this::paymentTypes);
        server.route("POST", "coupon/verify-coupon", this::verifyCoupon);
        server.route("POST", "order/place-order", this::placeOrder);
        server.route("POST", "card/pay-amount", this::payAmount);
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    // ---- Delivery charge ----

    /**
     * Fields restaurant_id, deliver_to_latitude, deliver_to_longitude, code. Payload {delivery_charge,
     * distance_km}; 400 when the point is beyond the store's range.
     */
    private BackendServer.Reply deliveryCharge(BackendServer.Request request) {
        JsonObject store = CatalogRoutes.store(server, request.require("restaurant_id"));
        double lat = CatalogRoutes.number(request.require("deliver_to_latitude"), "deliver_to_latitude");
        double lng = CatalogRoutes.number(request.require("deliver_to_longitude"), "deliver_to_longitude");
        double km = CatalogRoutes.distanceKm(store.get("latitude").getAsDouble(), store.get("longitude").getAsDouble(), lat, lng);
        if (km > store.get("range_km").getAsDouble()) {
            throw new BackendServer.ApiError(400, "This address is outside the store's delivery area.");
        }
        JsonObject payload = new JsonObject();
        payload.addProperty("delivery_charge", store.get("delivery_charge").getAsDouble());
        payload.addProperty("distance_km", round(km));
        return BackendServer.ok(payload);
    }

    // ---- Tax ----

    /** Query code. Payload [{title, percentage, tax_amount}] from the seed's taxes (the app computes the amounts). */
    private BackendServer.Reply tax(BackendServer.Request request) {
        JsonArray payload = new JsonArray();
        for (JsonObject tax : CatalogRoutes.list(server, "taxes")) {
            JsonObject o = new JsonObject();
            o.addProperty("tax_id", tax.get("tax_id").getAsString());
            o.addProperty("title", CatalogRoutes.text(tax.get("name"), request.param("code")));
            o.addProperty("percentage", tax.get("percentage").getAsDouble());
            o.addProperty("tax_amount", 0.0);
            payload.add(o);
        }
        return BackendServer.ok(payload);
    }

    // ---- Wallet credit ----

    /** Query consumer_id, code; signed in. Payload {credit}: the account's wallet balance. */
    private BackendServer.Reply credit(BackendServer.Request request) {
        BackendServer.User user = server.requireSignedIn(request);
        JsonObject payload = new JsonObject();
        payload.addProperty("credit", round(user.credit));
        return BackendServer.ok(payload);
    }

    // ---- Time slots ----

    /**
     * Query date (yyyy-MM-dd), slot_type (pickup or delivery). Payload the seed's slots of that day
     * [{start_date_time, end_date_time, slot, start_time_24hr, end_time_24hr}], today only those not
     * yet started; 404 when none is left (a past day, or late today).
     */
    private BackendServer.Reply timeSlots(BackendServer.Request request) {
        LocalDate date;
        try {
            date = LocalDate.parse(request.require("date").trim());
        } catch (DateTimeParseException e) {
            throw new BackendServer.ApiError(400, "date must be yyyy-MM-dd");
        }
        LocalDateTime now = LocalDateTime.now(CatalogRoutes.ZONE);
        JsonArray payload = new JsonArray();
        for (JsonObject slot : CatalogRoutes.list(server, "timeSlots")) {
            LocalTime start = LocalTime.parse(slot.get("start").getAsString());
            LocalTime end = LocalTime.parse(slot.get("end").getAsString());
            if (!date.atTime(start).isAfter(now)) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("slot_id", slot.get("slot_id").getAsString());
            o.addProperty("start_date_time", date + " " + start + ":00");
            o.addProperty("end_date_time", date + " " + end + ":00");
            o.addProperty("slot", start + " - " + end);
            o.addProperty("start_time_24hr", start.toString());
            o.addProperty("end_time_24hr", end.toString());
            payload.add(o);
        }
        if (payload.size() == 0) {
            throw new BackendServer.ApiError(404, "No time slot is available on that day.");
        }
        return BackendServer.ok(payload);
    }

    // ---- Payment types ----

    /**
     * Query restaurant_id, code. Payload the store's payment types [{payment_type_id, title, title_EN,
     * logo, status}]. title_EN is the kind as the app tells them apart: "Cash" for cash on delivery,
     * "Online" for the others (card, wallet). An id that is no store (the wallet top-up asks with
     * its own value) gets the seed's wallet top-up gateways.
     */
    private BackendServer.Reply paymentTypes(BackendServer.Request request) {
        String code = request.param("code");
        String id = request.param("restaurant_id");
        JsonObject store = blank(id) ? null : CatalogRoutes.find(server, "stores", "restaurant_id", id.trim());
        List<JsonObject> types = new ArrayList<>();
        if (store != null) {
            for (JsonElement typeId : store.getAsJsonArray("payment_type_ids")) {
                types.add(CatalogRoutes.find(server, "paymentTypes", "id", typeId.getAsString()));
            }
        } else {
            for (JsonObject gateway : CatalogRoutes.list(server, "walletTopUpPaymentTypes")) {
                JsonObject type = new JsonObject();
                type.add("id", gateway.get("payment_type_id"));
                type.add("name", gateway.get("title"));
                types.add(type);
            }
        }
        JsonArray payload = new JsonArray();
        for (JsonObject type : types) {
            JsonObject o = new JsonObject();
            o.addProperty("payment_type_id", type.get("id").getAsString());
            o.addProperty("title", CatalogRoutes.text(type.get("name"), code));
            o.addProperty("title_EN", "cash".equals(type.has("type") ? type.get("type").getAsString() : "") ? "Cash" : "Online");
            o.addProperty("logo", type.has("logo") ? type.get("logo").getAsString() : "");
            o.addProperty("status", "active");
            payload.add(o);
        }
        return BackendServer.ok(payload);
    }

    // ---- Coupons ----

    private JsonObject coupon(String code) {
        for (JsonObject c : CatalogRoutes.list(server, "coupons")) {
            if (c.get("code").getAsString().equalsIgnoreCase(code.trim())) {
                return c;
            }
        }
        return null;
    }

    private String cartStore(String userId) {
        List<JsonObject> lines = server.carts.get(userId);
        return lines == null || lines.isEmpty() ? "" : lines.get(0).get("restaurant_id").getAsString();
    }

    /** A coupon that applies to this basket amount and store; 404 unknown, 400 below its minimum or another store's. */
    private JsonObject usableCoupon(JsonObject c, double amount, String storeId) {
        if (c == null) {
            throw new BackendServer.ApiError(404, "This promo code is not valid.");
        }
        String only = c.has("restaurant_id") ? c.get("restaurant_id").getAsString() : "";
        if (!only.isEmpty() && !only.equals(storeId)) {
            throw new BackendServer.ApiError(400, "This promo code is not valid for this store.");
        }
        double min = c.get("min_amount").getAsDouble();
        if (min != 0 && amount <= min) {
            throw new BackendServer.ApiError(400, "This promo code applies to baskets above " + money(min) + " " + CatalogRoutes.currency(server) + ".");
        }
        return c;
    }

    /**
     * Fields user_id, coupon_code, amount (the basket's item total), code; signed in. Payload
     * {coupon_id, coupon_code, discount_type (percentage or flat), value, minimum_amount_value,
     * maximum_discount_value (0: no cap)}.
     */
    private BackendServer.Reply verifyCoupon(BackendServer.Request request) {
        BackendServer.User user = server.requireSignedIn(request);
        String code = request.require("coupon_code");
        double amount = CatalogRoutes.number(request.require("amount"), "amount");
        JsonObject c = usableCoupon(coupon(code), amount, cartStore(user.id));
        JsonObject payload = new JsonObject();
        payload.addProperty("coupon_id", c.get("coupon_id").getAsString());
        payload.addProperty("coupon_code", c.get("code").getAsString());
        payload.addProperty("discount_type", c.get("type").getAsString());
        payload.addProperty("value", c.get("value").getAsDouble());
        payload.addProperty("minimum_amount_value", c.get("min_amount").getAsDouble());
        payload.addProperty("maximum_discount_value", 0.0);
        return BackendServer.ok(payload);
    }

    /** The coupon's discount on an item total: a percentage of it or a flat amount, never more than it. */
    static double couponDiscount(JsonObject c, double itemTotal) {
        double value = c.get("value").getAsDouble();
        double discount = "percentage".equals(c.get("type").getAsString()) ? itemTotal * value / 100 : value;
        return Math.min(discount, itemTotal);
    }

    // ---- Placing the order ----

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /**
     * Field place_order_json (the app's PlaceOrderModel), code; signed in. Prices the signed-in
     * user's cart from the seed, records the order in BackendServer.orders, takes wallet credit
     * when paid by wallet, empties the cart and notifies the user. Payload {order_id, credit (the
     * wallet balance left)}.
     */
    private BackendServer.Reply placeOrder(BackendServer.Request request) {
        BackendServer.User user = server.requireSignedIn(request);
        JsonObject model;
        try {
            model = JsonParser.parseString(request.require("place_order_json")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new BackendServer.ApiError(400, "place_order_json is not valid");
        }
        List<JsonObject> lines = server.carts.get(user.id);
        if (lines == null || lines.isEmpty()) {
            throw new BackendServer.ApiError(400, "Your basket is empty.");
        }
        String code = request.param("code");
        JsonObject store = CatalogRoutes.store(server, lines.get(0).get("restaurant_id").getAsString());
        String currency = CatalogRoutes.currency(server);

        String orderType = str(model, "order_type").equals("pickup") ? "pickup" : "delivery";
        String slotKey = orderType.equals("pickup") ? "pickup_slot" : "deliver_slot";
        JsonObject slot = model.has(slotKey) && model.get(slotKey).isJsonObject() ? model.getAsJsonObject(slotKey) : null;
        if (slot == null || str(slot, "slot").isEmpty()) {
            throw new BackendServer.ApiError(400, "Please choose a " + orderType + " time.");
        }
        String when = str(model, orderType.equals("pickup") ? "pickup_at" : "deliver_at");
        String address = str(model, "deliver_to");
        if (orderType.equals("delivery") && address.isEmpty()) {
            throw new BackendServer.ApiError(400, "Please choose a delivery address.");
        }

        // Items, priced from the seed.
        JsonArray items = new JsonArray();
        double subTotal = 0;
        for (JsonObject line : lines) {
            JsonObject item = CatalogRoutes.item(server, line.get("item_id").getAsString());
            List<String> chosen = new ArrayList<>();
            for (JsonElement id : line.getAsJsonArray("item_options")) {
                chosen.add(id.getAsString());
            }
            double unit = CartRoutes.unitPrice(item, chosen);
            int qty = line.get("qty").getAsInt();
            subTotal += qty * unit;
            JsonArray options = new JsonArray();
            for (JsonElement c : item.getAsJsonArray("option_categories")) {
                for (JsonElement oe : c.getAsJsonObject().getAsJsonArray("options")) {
                    JsonObject option = oe.getAsJsonObject();
                    if (chosen.contains(option.get("item_option_id").getAsString())) {
                        JsonObject o = new JsonObject();
                        o.addProperty("item_option_id", option.get("item_option_id").getAsString());
                        o.addProperty("title", CatalogRoutes.text(option.get("title"), code));
                        o.addProperty("price", option.get("price").getAsDouble());
                        options.add(o);
                    }
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("item_id", item.get("item_id").getAsString());
            o.addProperty("name", CatalogRoutes.text(item.get("name"), code));
            o.addProperty("qty", qty);
            o.addProperty("unit_price", round(unit));
            o.add("options", options);
            items.add(o);
        }
        subTotal = round(subTotal);
        double minimum = store.get("minimum_order_amount").getAsDouble();
        if (subTotal < minimum) {
            throw new BackendServer.ApiError(400, "This store accepts orders above " + money(minimum) + " " + currency + ".");
        }

        // The total, step by step as the basket shows it.
        double tax = 0;
        for (JsonObject t : CatalogRoutes.list(server, "taxes")) {
            tax += subTotal * t.get("percentage").getAsDouble() / 100;
        }
        double total = subTotal + tax;
        double couponAmount = 0;
        String couponCode = "";
        String couponId = str(model, "coupon_id");
        if (!couponId.isEmpty()) {
            JsonObject c = CatalogRoutes.find(server, "coupons", "coupon_id", couponId);
            usableCoupon(c, subTotal, store.get("restaurant_id").getAsString());
            couponAmount = couponDiscount(c, subTotal);
            couponCode = c.get("code").getAsString();
        }
        total = couponAmount < total ? total - couponAmount : 0;
        double fee = store.get("delivery_charge").getAsDouble();
        total += fee;
        double value = store.get("discount_value").getAsDouble();
        double storeDiscount = value == 0 ? 0
                : Math.min("percentage".equals(store.get("discount_type").getAsString()) ? subTotal * value / 100 : value, subTotal);
        total = storeDiscount < total ? total - storeDiscount : 0;

        String paymentWith = str(model, "payment_with");
        double creditUsed = 0;
        if (paymentWith.equals("wallet")) {
            creditUsed = round(total);
            if (user.credit + 0.005 < creditUsed) {
                throw new BackendServer.ApiError(400, "You do not have enough balance in your wallet.");
            }
        } else if (!paymentWith.equals("cash")) {
            if (!approvedTransactions.remove(str(model, "transaction_id"))) {
                throw new BackendServer.ApiError(402, "The payment for this order has not been completed.");
            }
        }
        total = round(total - creditUsed);

        String orderId = String.valueOf(5001 + server.orders.size());
        String now = LocalDateTime.now(CatalogRoutes.ZONE).withNano(0).toString().replace('T', ' ');
        JsonObject order = new JsonObject();
        order.addProperty("order_id", orderId);
        order.addProperty("user_id", user.id);
        order.addProperty("restaurant_id", store.get("restaurant_id").getAsString());
        order.add("items", items);
        order.addProperty("sub_total", subTotal);
        order.addProperty("discount", round(storeDiscount));
        order.addProperty("coupon_discount", round(couponAmount));
        order.addProperty("coupon_code", couponCode);
        order.addProperty("tax_amount", round(tax));
        order.addProperty("delivery_fee", fee);
        order.addProperty("credit_used", creditUsed);
        order.addProperty("total", total);
        order.addProperty("payment_type", paymentWith);
        order.addProperty("delivery_type", orderType);
        if (orderType.equals("pickup")) {
            order.addProperty("address", "");
        } else {
            // The chosen saved address's fields, as the order's detail answers them
            JsonObject deliverTo = new JsonObject();
            deliverTo.addProperty("address", address);
            deliverTo.addProperty("floor", str(model, "floor"));
            deliverTo.addProperty("landmark", str(model, "landmark"));
            deliverTo.add("latitude", model.get("deliver_to_latitude"));
            deliverTo.add("longitude", model.get("deliver_to_longitude"));
            order.add("address", deliverTo);
        }
        order.addProperty("delivery_date", when.length() >= 10 ? when.substring(0, 10) : when);
        order.addProperty("slot", str(slot, "slot"));
        order.addProperty("instruction", str(model, "special_instruction"));
        order.addProperty("food_allergies_note", str(model, "food_allergies_note"));
        order.addProperty("status", "placed");
        order.addProperty("delivery_boy_id", "");
        order.addProperty("created_at", now);
        server.orders.add(order);

        if (creditUsed > 0) {
            user.credit = round(user.credit - creditUsed);
            JsonObject entry = new JsonObject();
            entry.addProperty("credit_id", String.valueOf(server.creditHistory.getOrDefault(user.id, new ArrayList<>()).size() + 1));
            entry.addProperty("amount", -creditUsed);
            entry.addProperty("type", "order");
            entry.addProperty("order_id", orderId);
            entry.addProperty("created_at", now);
            server.creditHistory.computeIfAbsent(user.id, k -> new ArrayList<>()).add(entry);
        }
        lines.clear();
        server.notify(user.id, "Order placed", "Your order #" + orderId + " has been placed.", orderId);

        JsonObject payload = new JsonObject();
        payload.addProperty("order_id", orderId);
        payload.addProperty("credit", round(user.credit));
        return BackendServer.ok(payload);
    }

    // ---- Card billing ----

    /**
     * Fields type (stripe, google_pay), amount, consumer_id, payment_transaction_id, stripe_card_id,
     * stripe_profile_id, code; signed in. Billing declines (402) unless test code set
     * BackendServer.paymentsApproved; then a stripe payment needs one of the user's cards
     * (stripe_card_id), and an approved payment answers {transaction_id}, which
     * order/place-order then accepts once.
     */
    private BackendServer.Reply payAmount(BackendServer.Request request) {
        BackendServer.User user = server.requireSignedIn(request);
        double amount = CatalogRoutes.number(request.require("amount"), "amount");
        if (amount <= 0) {
            throw new BackendServer.ApiError(400, "amount must be above zero");
        }
        if (!server.paymentsApproved) {
            throw new BackendServer.ApiError(402, "Your card payment was declined.");
        }
        if ("stripe".equals(request.param("type"))) {
            String cardId = request.param("stripe_card_id");
            boolean known = false;
            for (JsonObject card : server.cards.getOrDefault(user.id, new ArrayList<>())) {
                known |= card.has("id") && card.get("id").getAsString().equals(cardId);
            }
            if (!known) {
                throw new BackendServer.ApiError(404, "Card not found.");
            }
        }
        String transactionId = "txn_" + user.id + "_" + (++lastTransaction);
        approvedTransactions.add(transactionId);
        JsonObject payload = new JsonObject();
        payload.addProperty("transaction_id", transactionId);
        payload.addProperty("amount", round(amount));
        return BackendServer.ok(payload);
    }
}
