// TEMPORARY (p14 worktree only; the lead drops it at merge for OrderRoutes): order/get-order-details from BackendServer.orders, so a push can open an order here.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Serves only order/get-order-details, as Payload_OrderDetailApiReponse reads it, from the documented order record. */
final class TmpP14Routes {

    private final BackendServer server;

    TmpP14Routes(BackendServer server) {
        this.server = server;
        server.route("GET", "order/get-order-details", this::orderDetails);
    }

    private BackendServer.Reply orderDetails(BackendServer.Request request) {
        String orderId = request.require("order_id");
        String code = request.param("code");
        JsonObject order = null;
        for (JsonObject o : server.orders) {
            if (o.get("order_id").getAsString().equals(orderId)) {
                order = o;
            }
        }
        if (order == null) {
            throw new BackendServer.ApiError(404, "Order not found");
        }
        JsonObject store = CatalogRoutes.store(server, order.get("restaurant_id").getAsString());
        BackendServer.User user = server.user(order.get("user_id").getAsString());
        JsonObject p = new JsonObject();
        p.addProperty("order_id", orderId);
        p.addProperty("consumer_id", user == null ? "" : user.id);
        p.addProperty("consumer_name", user == null ? "" : user.name);
        p.addProperty("consumer_mobile", user == null ? "" : user.mobile);
        p.addProperty("consumer_mobile_country_code", user == null ? "" : user.mobileCountryCode);
        p.addProperty("restaurant_id", store.get("restaurant_id").getAsString());
        p.addProperty("restaurant_name", CatalogRoutes.text(store.get("name"), code));
        p.addProperty("currency", CatalogRoutes.currency(server));
        String status = order.get("status").getAsString();
        p.addProperty("status", status.equals("placed") ? "new" : status.equals("accepted") ? "preparing"
                : status.equals("on_the_way") ? "picked_up" : status);
        p.addProperty("is_order_accept_by_restaurant", !status.equals("placed"));
        p.addProperty("is_order_ready_by_restaurant", status.equals("on_the_way") || status.equals("delivered"));
        String type = string(order, "delivery_type", "delivery");
        p.addProperty("order_type", type);
        String payment = string(order, "payment_type", "cash");
        p.addProperty("payment_with", payment);
        p.addProperty("gross_amount", number(order, "sub_total"));
        p.addProperty("delivery_fee", number(order, "delivery_fee"));
        p.addProperty("delivery_fee__discount_value", 0.0);
        p.addProperty("coupon_discount", number(order, "discount"));
        p.addProperty("coupon_code", string(order, "coupon_code", ""));
        p.addProperty("coupon_id", string(order, "coupon_code", ""));
        p.addProperty("restaurant_discount", 0.0);
        p.addProperty("discount_value", 0.0);
        p.addProperty("discount_type", "");
        p.addProperty("credit_deduct_amount", number(order, "credit_used"));
        p.addProperty("net_amount", number(order, "total"));
        p.addProperty("delivery_boy_id", string(order, "delivery_boy_id", ""));
        JsonElement address = order.get("address");
        p.addProperty("deliver_to", address == null || address.isJsonNull() ? "" : address.isJsonObject()
                ? string(address.getAsJsonObject(), "address", "") : address.getAsString());
        String created = string(order, "created_at", "2026-01-01 12:00:00");
        p.addProperty("created_at", created.replace(' ', 'T') + ".000Z");
        JsonObject slot = new JsonObject();
        String date = string(order, "delivery_date", created.substring(0, 10));
        String[] times = string(order, "slot", "12:00-13:00").split("-");
        slot.addProperty("slot", string(order, "slot", ""));
        slot.addProperty("start_date_time", date + "T" + times[0].trim() + ":00.000Z");
        slot.addProperty("end_date_time", date + "T" + (times.length > 1 ? times[1].trim() : times[0].trim()) + ":00.000Z");
        p.add(type.equals("pickup") ? "pickup_slot" : "deliver_slot", slot);
        p.add("tax_details", new JsonArray());
        JsonArray lines = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject line = new JsonObject();
            line.addProperty("title", string(item, "name", ""));
            line.addProperty("qty", item.get("qty").getAsInt());
            line.addProperty("item_price", number(item, "unit_price"));
            line.add("item_options", new JsonArray());
            lines.add(line);
        }
        p.add("order_details", lines);
        return BackendServer.ok(p);
    }

    private static String string(JsonObject o, String name, String otherwise) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : otherwise;
    }

    private static double number(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsDouble() : 0.0;
    }
}
