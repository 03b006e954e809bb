// Part of the backend stand-in (see BackendServer): the consumer's orders (lists, details, cancel, re-order, receipts), ratings, and the stand-in's own rule that moves an order's status forward.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Reads and changes the orders in BackendServer.orders (its documented record format). The app
 * knows finer statuses than the record; a record's status is answered as the app's: placed "new",
 * accepted "preparing", on_the_way "picked_up", delivered, cancelled.
 *
 * <p>Ratings are kept on the order record: "restaurant_rating", "restaurant_comment",
 * "restaurant_rating_details" (the categories as rated). A restaurant rating also becomes one of
 * the store's reviews (seed "reviews"), so the store's average and review list include it.
 *
 * <p>POST stub/orders/{order_id}/advance is not an app path: it stands for the store and the delivery
 * boy (their own apps) moving an order on: placed -&gt; accepted (the seed's first delivery boy is
 * assigned) -&gt; on_the_way -&gt; delivered; the user gets a notification each time.
 */
final class OrderRoutes {

    private static final DateTimeFormatter RECORD_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter APP_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    private static final String[] FORWARD = {"placed", "accepted", "on_the_way", "delivered"};

    private final BackendServer server;
    /** E-mail receipts sent: {"order_id", "to", "sent_at"}. */
    final List<JsonObject> sentReceipts = new ArrayList<>();

    OrderRoutes(BackendServer server) {
        this.server = server;
        server.route("GET", "order/get-order-list", this::list);
        server.route("GET", "order/get-order-details", this::details);
        server.route("POST", "consumer/cancel-order-counsumer", this::cancel);
        server.route("POST", "cart/place-re-order", this::reOrder);
        server.route("POST", "order/send-email", this::sendEmail);
        server.route("POST", "order/download-pdf", this::downloadPdf);
        server.route("GET", "rating/get-rating-category/{sendFrom}/{sendTo}/{id}", this::ratingCategories);
        server.route("POST", "rating/order-rating", this::rateStore);
        server.route("POST", "stub/orders/{order_id}/advance", this::advance);
    }

    // ---- Record helpers ----

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static double num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** The app's name of a record's status. */
    static String appStatus(String status) {
        switch (status) {
            case "placed":
                return "new";
            case "accepted":
                return "preparing";
            case "on_the_way":
                return "picked_up";
            default:
                return status;
        }
    }

    private static boolean finished(JsonObject order) {
        String s = str(order, "status");
        return s.equals("delivered") || s.equals("cancelled");
    }

    /** The record's created_at (Tripoli time, "yyyy-MM-dd HH:mm:ss") as the app's UTC "...T..:..:...SSSZ". */
    private static String appTime(String recordTime) {
        try {
            LocalDateTime local = LocalDateTime.parse(recordTime.replace('T', ' ').substring(0, 19), RECORD_TIME);
            return local.atZone(CatalogRoutes.ZONE).withZoneSameInstant(ZoneOffset.UTC).format(APP_TIME);
        } catch (RuntimeException e) {
            return recordTime;
        }
    }

    /** The order with that id; 404 unless it is the user's. */
    private JsonObject order(String orderId, BackendServer.User user) {
        for (JsonObject o : server.orders) {
            if (str(o, "order_id").equals(orderId == null ? "" : orderId.trim()) && str(o, "user_id").equals(user.id)) {
                return o;
            }
        }
        throw new BackendServer.ApiError(404, "Order not found");
    }

    private JsonObject deliveryBoy(String id) {
        return id.isEmpty() ? null : CatalogRoutes.find(server, "deliveryBoys", "delivery_boy_id", id);
    }

    // ---- Lists and details ----

    /** request_type all, current (not delivered or cancelled) or past; an optional date "yyyy-M-d" keeps that day's orders. Newest first. */
    private BackendServer.Reply list(BackendServer.Request request) {
        BackendServer.User user = server.requireSignedIn(request);
        String consumer = request.param("consumer_id");
        if (consumer != null && !consumer.trim().isEmpty() && !consumer.trim().equals(user.id)) {
            throw new BackendServer.ApiError(403, "You can only see your own orders.");
        }
        String type = request.param("request_type") == null ? "all" : request.param("request_type").trim();
        LocalDate day = null;
        String date = request.param("date");
        if (date != null && !date.trim().isEmpty()) {
            try {
                day = LocalDate.parse(date.trim(), DateTimeFormatter.ofPattern("yyyy-M-d"));
            } catch (RuntimeException e) {
                throw new BackendServer.ApiError(400, "date must be a date (year-month-day)");
            }
        }
        String code = request.param("code");
        JsonArray payload = new JsonArray();
        for (int i = server.orders.size() - 1; i >= 0; i--) {
            JsonObject o = server.orders.get(i);
            if (!str(o, "user_id").equals(user.id)
                    || (type.equals("current") && finished(o)) || (type.equals("past") && !finished(o))
                    || (day != null && !str(o, "created_at").startsWith(day.toString()))) {
                continue;
            }
            JsonObject store = CatalogRoutes.store(server, str(o, "restaurant_id"));
            JsonObject boy = deliveryBoy(str(o, "delivery_boy_id"));
            JsonObject row = new JsonObject();
            row.addProperty("order_id", str(o, "order_id"));
            row.addProperty("net_amount", round(num(o, "total")));
            row.addProperty("gross_amount", round(num(o, "sub_total")));
            row.addProperty("status", appStatus(str(o, "status")));
            row.addProperty("name", CatalogRoutes.text(store.get("name"), code));
            row.addProperty("logo", str(store, "logo"));
            row.addProperty("cover_photo", str(store, "cover_photo"));
            row.addProperty("restaurent_id", str(store, "restaurant_id"));
            row.addProperty("restaurent_mobile", str(store, "phone"));
            row.addProperty("restaurant_mobile_country_code", "");
            row.addProperty("created_at", appTime(str(o, "created_at")));
            row.addProperty("currency", CatalogRoutes.currency(server));
            row.addProperty("payment_with", str(o, "payment_type"));
            row.addProperty("delivery_boy_id", str(o, "delivery_boy_id"));
            row.addProperty("delivery_boy_photo", boy == null ? "" : str(boy, "photo"));
            row.addProperty("is_order_ready_by_restaurant", str(o, "status").equals("on_the_way") || str(o, "status").equals("delivered"));
            row.addProperty("is_restaurant_rated_by_consumer", o.has("restaurant_rating"));
            row.addProperty("restaurant_rated_by_consumer", (float) num(o, "restaurant_rating"));
            row.addProperty("avg_rating_by_consumer", (float) num(o, "restaurant_rating"));
            row.addProperty("rating_given_by_consumer", (float) num(o, "restaurant_rating"));
            row.addProperty("is_delivery_boy_rated_by_consumer", o.has("delivery_boy_rating"));
            row.addProperty("delivery_boy_rated_by_consumer", (float) num(o, "delivery_boy_rating"));
            payload.add(row);
        }
        return BackendServer.ok(payload);
    }

    private BackendServer.Reply details(BackendServer.Request request) {
        BackendServer.User user = server.requireSignedIn(request);
        JsonObject o = order(request.require("order_id"), user);
        String code = request.param("code");
        JsonObject store = CatalogRoutes.store(server, str(o, "restaurant_id"));
        JsonObject boy = deliveryBoy(str(o, "delivery_boy_id"));
        String status = str(o, "status");
        JsonObject p = new JsonObject();
        p.addProperty("order_id", str(o, "order_id"));
        p.addProperty("status", appStatus(status));
        p.addProperty("created_at", appTime(str(o, "created_at")));
        p.addProperty("currency", CatalogRoutes.currency(server));
        p.addProperty("consumer_id", user.id);
        p.addProperty("consumer_name", user.name);
        p.addProperty("consumer_mobile", user.mobile);
        p.addProperty("consumer_mobile_country_code", user.mobileCountryCode);
        p.addProperty("restaurant_id", str(store, "restaurant_id"));
        p.addProperty("restaurant_name", CatalogRoutes.text(store.get("name"), code));
        p.addProperty("restaurant_address", str(store, "address"));
        p.addProperty("restaurant_mobile", str(store, "phone"));
        p.addProperty("restaurant_mobile_country_code", "");
        p.addProperty("restaurant_cover_photo", str(store, "cover_photo"));
        p.addProperty("logo", str(store, "logo"));
        p.addProperty("restaurant_latitude", num(store, "latitude"));
        p.addProperty("restaurant_longitude", num(store, "longitude"));
        p.addProperty("avg_rating", 0f);
        // Money: sub_total, the discounts, tax, delivery fee and credit as recorded at checkout.
        double couponDiscount = num(o, "coupon_discount");
        double storeDiscount = num(o, "discount");
        if (!str(o, "coupon_code").isEmpty() && !o.has("coupon_discount")) {
            couponDiscount = storeDiscount;
            storeDiscount = 0;
        }
        p.addProperty("gross_amount", round(num(o, "sub_total")));
        p.addProperty("restaurant_discount", round(storeDiscount));
        p.addProperty("discount_type", str(store, "discount_type"));
        p.addProperty("discount_value", storeDiscount > 0 ? num(store, "discount_value") : 0);
        p.addProperty("coupon_code", str(o, "coupon_code"));
        JsonObject coupon = str(o, "coupon_code").isEmpty() ? null : CatalogRoutes.find(server, "coupons", "code", str(o, "coupon_code"));
        p.addProperty("coupon_id", coupon == null ? (str(o, "coupon_code").isEmpty() ? "" : str(o, "coupon_code")) : str(coupon, "coupon_id"));
        p.addProperty("coupon_discount", round(couponDiscount));
        p.addProperty("delivery_fee", round(num(o, "delivery_fee")));
        p.addProperty("delivery_fee__discount_value", 0.0);
        p.addProperty("delivery_charge_discount", 0.0);
        p.addProperty("delivery_boy_per_order_charge", round(num(o, "delivery_fee")));
        p.addProperty("credit_deduct_amount", round(num(o, "credit_used")));
        p.addProperty("net_amount", round(num(o, "total")));
        p.addProperty("payment_with", str(o, "payment_type"));
        p.add("tax_details", taxes(num(o, "tax_amount"), code));
        // Delivery or pickup, where and when.
        String type = str(o, "delivery_type").toLowerCase(Locale.ROOT).contains("pick") ? "pickup" : "delivery";
        p.addProperty("order_type", type);
        JsonObject slot = slot(o);
        p.add(type.equals("pickup") ? "pickup_slot" : "deliver_slot", slot);
        p.addProperty(type.equals("pickup") ? "pickup_at" : "deliver_at", slot.get("start_date_time").getAsString());
        JsonElement address = o.get("address");
        if (address != null && address.isJsonObject()) {
            JsonObject a = address.getAsJsonObject();
            p.addProperty("deliver_to", str(a, "address"));
            p.addProperty("apt_name", str(a, "apt_name"));
            p.addProperty("floor", str(a, "floor"));
            p.addProperty("landmark", str(a, "landmark"));
            p.addProperty("deliver_to_latitude", num(a, "latitude"));
            p.addProperty("deliver_to_longitude", num(a, "longitude"));
        } else {
            p.addProperty("deliver_to", address == null || address.isJsonNull() ? "" : address.getAsString());
        }
        // Progress as the store and the delivery boy report it.
        p.addProperty("is_order_accept_by_restaurant", !status.equals("placed"));
        p.addProperty("is_order_ready_by_restaurant", status.equals("on_the_way") || status.equals("delivered"));
        p.addProperty("delivery_boy_id", str(o, "delivery_boy_id"));
        p.addProperty("delivery_boy_name", boy == null ? "" : str(boy, "name"));
        p.addProperty("delivery_boy_mobile", boy == null ? "" : str(boy, "mobile"));
        p.addProperty("delivery_boy_mobile_contry_code", boy == null ? "" : str(boy, "mobile_country_code"));
        p.addProperty("delivery_boy_profile_photo", boy == null ? "" : str(boy, "photo"));
        // Ratings given so far.
        p.addProperty("is_restaurant_rated", o.has("restaurant_rating"));
        p.addProperty("is_restaurant_rated_by_consumer", o.has("restaurant_rating"));
        p.addProperty("restaurant_rated_by_consumer", (float) num(o, "restaurant_rating"));
        p.addProperty("restaurant_rating", (float) num(o, "restaurant_rating"));
        p.addProperty("consumer_to_restaurant_comment", str(o, "restaurant_comment"));
        p.add("rating_details", o.has("restaurant_rating_details") ? o.get("restaurant_rating_details") : new JsonArray());
        p.addProperty("is_delivery_boy_rated", o.has("delivery_boy_rating"));
        p.addProperty("is_delivery_boy_rated_by_consumer", o.has("delivery_boy_rating"));
        p.addProperty("delivery_boy_rated_by_consumer", (float) num(o, "delivery_boy_rating"));
        p.addProperty("delivery_boy_rating", (float) num(o, "delivery_boy_rating"));
        p.addProperty("is_order_item_rated", o.has("item_ratings"));
        p.addProperty("is_consumer_rated_by_restaurant", false);
        p.addProperty("consumer_rated_by_restaurant", 0f);
        p.addProperty("is_consumer_rated_by_delivery_boy", false);
        p.addProperty("consumer_rated_by_delivery_boy", 0f);
        p.add("order_details", lines(o, code));
        return BackendServer.ok(p);
    }

    /**
     * The ordered items. The app shows an item with options as "title, &lt;first option's weight unit&gt;"
     * priced qty x that option's price, so the chosen options travel as one entry naming them all and
     * carrying the unit price with them.
     */
    private JsonArray lines(JsonObject o, String code) {
        JsonArray lines = new JsonArray();
        JsonArray items = o.has("items") && o.get("items").isJsonArray() ? o.getAsJsonArray("items") : new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            JsonObject seedItem = CatalogRoutes.find(server, "items", "item_id", str(item, "item_id"));
            JsonObject line = new JsonObject();
            line.addProperty("title", seedItem == null ? str(item, "name") : CatalogRoutes.text(seedItem.get("name"), code));
            line.addProperty("qty", (int) num(item, "qty"));
            line.addProperty("item_price", round(num(item, "unit_price")));
            line.addProperty("item_image", seedItem == null ? "" : str(seedItem, "image"));
            JsonArray categories = new JsonArray();
            JsonArray options = item.has("options") && item.get("options").isJsonArray() ? item.getAsJsonArray("options") : new JsonArray();
            if (options.size() > 0) {
                List<String> titles = new ArrayList<>();
                for (JsonElement oe : options) {
                    titles.add(optionTitle(seedItem, oe.getAsJsonObject(), code));
                }
                JsonObject chosen = new JsonObject();
                chosen.addProperty("title", String.join(", ", titles));
                chosen.addProperty("weight", String.join(", ", titles));
                chosen.addProperty("unit", "");
                chosen.addProperty("price", round(num(item, "unit_price")));
                JsonArray list = new JsonArray();
                list.add(chosen);
                JsonObject category = new JsonObject();
                category.addProperty("item_option_category_id", "");
                category.addProperty("title_cat", "");
                category.addProperty("status", "active");
                category.addProperty("is_multi", true);
                category.add("item_option_list", list);
                categories.add(category);
            }
            line.add("item_options", categories);
            lines.add(line);
        }
        return lines;
    }

    private static String optionTitle(JsonObject seedItem, JsonObject option, String code) {
        if (seedItem != null) {
            for (JsonElement c : seedItem.getAsJsonArray("option_categories")) {
                for (JsonElement se : c.getAsJsonObject().getAsJsonArray("options")) {
                    if (str(se.getAsJsonObject(), "item_option_id").equals(str(option, "item_option_id"))) {
                        return CatalogRoutes.text(se.getAsJsonObject().get("title"), code);
                    }
                }
            }
        }
        return str(option, "title");
    }

    /** The seed's taxes, sharing the recorded tax amount by their percentages: [{title, percentage, tax_amount}]. */
    private JsonArray taxes(double taxAmount, String code) {
        JsonArray list = new JsonArray();
        double total = 0;
        for (JsonObject t : CatalogRoutes.list(server, "taxes")) {
            total += num(t, "percentage");
        }
        if (taxAmount <= 0 || total <= 0) {
            return list;
        }
        for (JsonObject t : CatalogRoutes.list(server, "taxes")) {
            JsonObject tax = new JsonObject();
            tax.addProperty("title", CatalogRoutes.text(t.get("name"), code));
            tax.addProperty("percentage", num(t, "percentage"));
            tax.addProperty("tax_amount", round(taxAmount * num(t, "percentage") / total));
            list.add(tax);
        }
        return list;
    }

    /**
     * The delivery or pickup window {slot, start_time_24hr, end_time_24hr, start_date_time,
     * end_date_time}, local times, from the record's delivery_date and slot (a seed slot id, "HH:mm-HH:mm" or
     * {start, end}); without them, the order's creation time.
     */
    private JsonObject slot(JsonObject o) {
        String start = "";
        String end = "";
        JsonElement s = o.get("slot");
        if (s != null && s.isJsonObject()) {
            start = str(s.getAsJsonObject(), "start");
            end = str(s.getAsJsonObject(), "end");
        } else if (s != null && !s.isJsonNull()) {
            String text = s.getAsString();
            JsonObject seedSlot = CatalogRoutes.find(server, "timeSlots", "slot_id", text);
            if (seedSlot != null) {
                start = str(seedSlot, "start");
                end = str(seedSlot, "end");
            } else if (text.contains("-")) {
                start = text.split("-")[0].trim();
                end = text.split("-")[1].trim();
            }
        }
        String created = str(o, "created_at");
        String day = str(o, "delivery_date").length() >= 10 ? str(o, "delivery_date").substring(0, 10)
                : created.length() >= 10 ? created.substring(0, 10) : LocalDate.now(CatalogRoutes.ZONE).toString();
        if (!start.matches("\\d{1,2}:\\d{2}")) {
            start = created.length() >= 16 ? created.substring(11, 16) : "00:00";
            end = start;
        }
        JsonObject slot = new JsonObject();
        slot.addProperty("slot", start + " - " + end);
        slot.addProperty("start_time_24hr", start);
        slot.addProperty("end_time_24hr", end);
        // The app shows these as they come (no time zone change): the store's local time.
        slot.addProperty("start_date_time", day + "T" + pad(start) + ":00.000Z");
        slot.addProperty("end_date_time", day + "T" + pad(end) + ":00.000Z");
        return slot;
    }

    private static String pad(String time) {
        return time.length() == 4 ? "0" + time : time;
    }

    // ---- Changes ----

    /** Only an order the store has not accepted yet can be cancelled; wallet credit it used goes back to the wallet. */
    private BackendServer.Reply cancel(BackendServer.Request request) {
        BackendServer.User user = server.requireSignedIn(request);
        JsonObject o = order(request.require("order_id"), user);
        String status = str(o, "status");
        if (status.equals("cancelled")) {
            throw new BackendServer.ApiError(409, "This order is already cancelled.");
        }
        if (!status.equals("placed")) {
            throw new BackendServer.ApiError(409, "The store has already accepted this order, so it can no longer be cancelled.");
        }
        o.addProperty("status", "cancelled");
        user.credit = round(user.credit + num(o, "credit_used"));
        server.notify(user.id, "Order cancelled", "Your order #" + str(o, "order_id") + " has been cancelled.", str(o, "order_id"));
        return BackendServer.ok("Your order has been cancelled.", null);
    }

    /**
     * Fills the user's empty basket with a delivered order's items, priced as today's menu prices
     * them; items no longer on the menu are left out. A basket that is not empty is refused (the app
     * then offers to empty it and tries again).
     */
    private BackendServer.Reply reOrder(BackendServer.Request request) {
        BackendServer.User user = server.requireSignedIn(request);
        JsonObject o = order(request.require("order_id"), user);
        if (!str(o, "status").equals("delivered")) {
            throw new BackendServer.ApiError(409, "Only a delivered order can be ordered again.");
        }
        List<JsonObject> cart = server.carts.computeIfAbsent(user.id, k -> new ArrayList<>());
        if (!cart.isEmpty()) {
            throw new BackendServer.ApiError(409, "Your basket already has items. Empty it to order this again?");
        }
        int nextId = 0;
        for (List<JsonObject> lines : server.carts.values()) {
            for (JsonObject line : lines) {
                try {
                    nextId = Math.max(nextId, Integer.parseInt(str(line, "cart_id")));
                } catch (NumberFormatException ignored) {
                    // another group's id form; numbers only are counted
                }
            }
        }
        JsonArray items = o.has("items") && o.get("items").isJsonArray() ? o.getAsJsonArray("items") : new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            JsonObject seedItem = CatalogRoutes.find(server, "items", "item_id", str(item, "item_id"));
            if (seedItem == null || !str(seedItem, "restaurant_id").equals(str(o, "restaurant_id"))) {
                continue;
            }
            List<String> optionIds = new ArrayList<>();
            JsonArray ids = new JsonArray();
            if (item.has("options") && item.get("options").isJsonArray()) {
                for (JsonElement oe : item.getAsJsonArray("options")) {
                    optionIds.add(str(oe.getAsJsonObject(), "item_option_id"));
                    ids.add(str(oe.getAsJsonObject(), "item_option_id"));
                }
            }
            JsonObject line = new JsonObject();
            line.addProperty("cart_id", String.valueOf(++nextId));
            line.addProperty("item_id", str(seedItem, "item_id"));
            line.addProperty("restaurant_id", str(o, "restaurant_id"));
            line.addProperty("qty", (int) num(item, "qty"));
            line.add("item_options", ids);
            line.addProperty("unit_price", CartRoutes.unitPrice(seedItem, optionIds));
            cart.add(line);
        }
        if (cart.isEmpty()) {
            throw new BackendServer.ApiError(409, "None of this order's items are on the menu any more.");
        }
        JsonObject payload = new JsonObject();
        payload.addProperty("restaurant_id", str(o, "restaurant_id"));
        payload.addProperty("total_item", cart.size());
        return BackendServer.ok("The items are in your basket.", payload);
    }

    /** Sends the receipt to the account's e-mail address (recorded in sentReceipts); an account without one is refused. */
    private BackendServer.Reply sendEmail(BackendServer.Request request) {
        BackendServer.User user = server.requireSignedIn(request);
        JsonObject o = order(request.require("order_id"), user);
        if (user.email == null || user.email.trim().isEmpty()) {
            throw new BackendServer.ApiError(400, "Add an e-mail address to your profile to receive receipts.");
        }
        JsonObject sent = new JsonObject();
        sent.addProperty("order_id", str(o, "order_id"));
        sent.addProperty("to", user.email);
        sent.addProperty("sent_at", LocalDateTime.now(CatalogRoutes.ZONE).withNano(0).format(RECORD_TIME));
        sentReceipts.add(sent);
        return BackendServer.ok("The receipt has been sent to " + user.email + ".", null);
    }

    /** Payload: the invoice's address (the stand-in serves no files). */
    private BackendServer.Reply downloadPdf(BackendServer.Request request) {
        BackendServer.User user = server.requireSignedIn(request);
        JsonObject o = order(request.require("order_id"), user);
        return BackendServer.ok(server.baseUrl() + "invoices/invoice_" + str(o, "order_id") + ".pdf");
    }

    // ---- Ratings ----

    /** Payload {name, cover_photo, rating_category: [{rating, rating_master_id, rating_master_title}]} for a store or a delivery boy (seed ratingCategories). */
    private BackendServer.Reply ratingCategories(BackendServer.Request request) {
        String to = request.params.get("sendTo");
        String id = request.params.get("id");
        String code = request.param("code");
        JsonObject payload = new JsonObject();
        if (to.equals("restaurant")) {
            JsonObject store = CatalogRoutes.store(server, id);
            payload.addProperty("name", CatalogRoutes.text(store.get("name"), code));
            payload.addProperty("cover_photo", str(store, "cover_photo"));
        } else if (to.equals("delivery_boy")) {
            JsonObject boy = deliveryBoy(id);
            if (boy == null) {
                throw new BackendServer.ApiError(404, "Delivery boy not found");
            }
            payload.addProperty("name", str(boy, "name"));
            payload.addProperty("cover_photo", str(boy, "photo"));
        } else {
            throw new BackendServer.ApiError(404, "Nothing to rate of type " + to);
        }
        JsonArray categories = new JsonArray();
        JsonElement all = server.seed().getAsJsonObject("ratingCategories").get(to);
        for (JsonElement e : all.getAsJsonArray()) {
            JsonObject c = new JsonObject();
            c.addProperty("rating", 0f);
            c.addProperty("rating_master_id", str(e.getAsJsonObject(), "rating_master_id"));
            c.addProperty("rating_master_title", CatalogRoutes.text(e.getAsJsonObject().get("title"), code));
            categories.add(c);
        }
        payload.add("rating_category", categories);
        return BackendServer.ok(payload);
    }

    private static float rating(String value) {
        float r;
        try {
            r = Float.parseFloat(value.trim());
        } catch (RuntimeException e) {
            throw new BackendServer.ApiError(400, "rating must be a number");
        }
        if (r < 1 || r > 5) {
            throw new BackendServer.ApiError(400, "Please give a rating from 1 to 5 stars.");
        }
        return r;
    }

    private JsonObject deliveredOrder(BackendServer.Request request, BackendServer.User user) {
        JsonObject o = order(request.require("order_id"), user);
        if (!str(o, "status").equals("delivered")) {
            throw new BackendServer.ApiError(409, "Only a delivered order can be rated.");
        }
        return o;
    }

    /** rating_value is the JSON list of the store's categories as rated; every category needs 1 to 5 stars. The store's rating is their average. */
    private BackendServer.Reply rateStore(BackendServer.Request request) {
        BackendServer.User user = server.requireSignedIn(request);
        JsonObject o = deliveredOrder(request, user);
        if (o.has("restaurant_rating")) {
            throw new BackendServer.ApiError(409, "You have already rated this order.");
        }
        JsonArray given;
        try {
            given = JsonParser.parseString(request.require("rating_value")).getAsJsonArray();
        } catch (BackendServer.ApiError e) {
            throw e;
        } catch (RuntimeException e) {
            throw new BackendServer.ApiError(400, "rating_value must be a list of ratings");
        }
        if (given.size() == 0) {
            throw new BackendServer.ApiError(400, "Please give a rating from 1 to 5 stars.");
        }
        double sum = 0;
        for (JsonElement e : given) {
            double r = num(e.getAsJsonObject(), "rating");
            if (r < 1 || r > 5) {
                throw new BackendServer.ApiError(400, "Please rate every point from 1 to 5 stars.");
            }
            sum += r;
        }
        double average = Math.round(sum / given.size() * 10) / 10.0;
        String comment = request.param("comment") == null ? "" : request.param("comment").trim();
        o.addProperty("restaurant_rating", average);
        o.addProperty("restaurant_comment", comment);
        o.add("restaurant_rating_details", given);
        JsonArray reviews = server.seed().getAsJsonArray("reviews");
        JsonObject review = new JsonObject();
        review.addProperty("review_id", "o" + str(o, "order_id"));
        review.addProperty("restaurant_id", str(o, "restaurant_id"));
        review.addProperty("name", user.name);
        review.addProperty("rating", average);
        review.addProperty("review", comment);
        review.addProperty("date", LocalDateTime.now(CatalogRoutes.ZONE).withNano(0).format(RECORD_TIME));
        reviews.add(review);
        return BackendServer.ok("Thank you for your rating.", null);
    }

    // ---- The store and the delivery boy (not an app path) ----

    private BackendServer.Reply advance(BackendServer.Request request) {
        String id = request.params.get("order_id");
        JsonObject o = null;
        for (JsonObject candidate : server.orders) {
            if (str(candidate, "order_id").equals(id)) {
                o = candidate;
            }
        }
        if (o == null) {
            throw new BackendServer.ApiError(404, "Order not found");
        }
        String status = str(o, "status");
        int at = java.util.Arrays.asList(FORWARD).indexOf(status);
        if (at < 0 || at == FORWARD.length - 1) {
            throw new BackendServer.ApiError(409, "A " + status + " order does not move on.");
        }
        String next = FORWARD[at + 1];
        o.addProperty("status", next);
        boolean delivery = !str(o, "delivery_type").toLowerCase(Locale.ROOT).contains("pick");
        if (next.equals("accepted") && delivery && str(o, "delivery_boy_id").isEmpty()) {
            List<JsonObject> boys = CatalogRoutes.list(server, "deliveryBoys");
            if (!boys.isEmpty()) {
                o.addProperty("delivery_boy_id", str(boys.get(0), "delivery_boy_id"));
            }
        }
        String[] messages = {"", "The store has accepted your order #%s and is preparing it.",
                "Your order #%s is on the way.", "Your order #%s has been delivered. Enjoy your meal!"};
        server.notify(str(o, "user_id"), "Order " + next.replace('_', ' '), String.format(messages[at + 1], str(o, "order_id")), str(o, "order_id"));
        JsonObject payload = new JsonObject();
        payload.addProperty("order_id", str(o, "order_id"));
        payload.addProperty("status", next);
        payload.addProperty("delivery_boy_id", str(o, "delivery_boy_id"));
        return BackendServer.ok(payload);
    }
}
