// TEMPORARY (issue 10's worktree only; the lead removes it at merge in favour of the real cart, address and card routes): the few cart, address and card reads the checkout needs, from the shared state.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * GET cart/list-cart-items/{id}/{userType}/{languagecode}, DELETE cart/remove-all-from-cart/{userType}/{id},
 * GET consumer/shipping-address, POST consumer/manage-shipping-address (request_type default),
 * GET card/{id}.
 */
final class TmpP10Routes {

    private final BackendServer server;

    TmpP10Routes(BackendServer server) {
        this.server = server;
        server.route("GET", "cart/list-cart-items/{id}/{userType}/{languagecode}", this::listCart);
        server.route("DELETE", "cart/remove-all-from-cart/{userType}/{id}", this::removeAll);
    }

    /**
     * Payload {cart_items: [{cart_id, item_id, item_name, restaurant_id, qty, price (unit price),
     * item_price, total_price, item_cover_photo, cart_item_options}]}. cart_item_options is a first
     * group holding the item's own price, then each option category with the chosen options, so the
     * option prices add up to the unit price (the basket sums them).
     */
    private BackendServer.Reply listCart(BackendServer.Request request) {
        String code = request.param("languagecode");
        JsonArray items = new JsonArray();
        for (JsonObject line : server.carts.getOrDefault(request.require("id"), new ArrayList<>())) {
            JsonObject item = CatalogRoutes.item(server, line.get("item_id").getAsString());
            List<String> chosen = new ArrayList<>();
            for (JsonElement id : line.getAsJsonArray("item_options")) {
                chosen.add(id.getAsString());
            }
            double unit = CartRoutes.unitPrice(item, chosen);
            JsonArray groups = new JsonArray();
            groups.add(group("", CatalogRoutes.text(item.get("name"), code), false, option("", CatalogRoutes.text(item.get("name"), code), item.get("price").getAsDouble())));
            for (JsonElement ce : item.getAsJsonArray("option_categories")) {
                JsonObject c = ce.getAsJsonObject();
                JsonArray options = new JsonArray();
                for (JsonElement oe : c.getAsJsonArray("options")) {
                    JsonObject o = oe.getAsJsonObject();
                    if (chosen.contains(o.get("item_option_id").getAsString())) {
                        options.add(option(o.get("item_option_id").getAsString(), CatalogRoutes.text(o.get("title"), code), o.get("price").getAsDouble()));
                    }
                }
                if (options.size() > 0) {
                    JsonObject g = group(c.get("item_option_category_id").getAsString(), CatalogRoutes.text(c.get("title"), code), c.get("is_multi").getAsBoolean());
                    g.add("item_option_list", options);
                    groups.add(g);
                }
            }
            int qty = line.get("qty").getAsInt();
            JsonObject o = new JsonObject();
            o.addProperty("cart_id", line.get("cart_id").getAsString());
            o.addProperty("item_id", item.get("item_id").getAsString());
            o.addProperty("item_name", CatalogRoutes.text(item.get("name"), code));
            o.addProperty("restaurant_id", item.get("restaurant_id").getAsString());
            o.addProperty("qty", qty);
            o.addProperty("price", unit);
            o.addProperty("item_price", item.get("price").getAsDouble());
            o.addProperty("total_price", Math.round(unit * qty * 100) / 100.0);
            o.addProperty("item_cover_photo", item.get("image").getAsString());
            o.addProperty("item_note", "");
            o.addProperty("item_ingredients", "");
            o.add("cart_item_options", groups);
            items.add(o);
        }
        JsonObject payload = new JsonObject();
        payload.add("cart_items", items);
        return BackendServer.ok(payload);
    }

    private static JsonObject group(String id, String title, boolean multi, JsonObject... options) {
        JsonObject g = new JsonObject();
        g.addProperty("item_option_category_id", id);
        g.addProperty("title_cat", title);
        g.addProperty("is_multi", multi);
        g.addProperty("status", "active");
        JsonArray list = new JsonArray();
        for (JsonObject o : options) {
            list.add(o);
        }
        g.add("item_option_list", list);
        return g;
    }

    private static JsonObject option(String id, String title, double price) {
        JsonObject o = new JsonObject();
        o.addProperty("item_option_id", id);
        o.addProperty("title", title);
        o.addProperty("price", price);
        o.addProperty("unit", "");
        o.addProperty("weight", "");
        return o;
    }

    private BackendServer.Reply removeAll(BackendServer.Request request) {
        server.carts.remove(request.require("id"));
        // AddCartApiResponse reads payload as a string.
        return BackendServer.ok("Cart cleared", "Your basket is empty.");
    }

    /** Payload the user's addresses as stored (the JSON of Payload_ShippingAddressApiResponse). */
    private BackendServer.Reply addresses(BackendServer.Request request) {
        BackendServer.User user = server.requireSignedIn(request);
        JsonArray payload = new JsonArray();
        server.addresses.getOrDefault(user.id, new ArrayList<>()).forEach(payload::add);
        return BackendServer.ok(payload);
    }

    /** request_type default: that address becomes the only primary one. */
    private BackendServer.Reply manageAddress(BackendServer.Request request) {
        BackendServer.User user = server.requireSignedIn(request);
        String id = request.require("address_id");
        JsonArray payload = new JsonArray();
        for (JsonObject a : server.addresses.getOrDefault(user.id, new ArrayList<>())) {
            a.addProperty("is_primary", a.get("address_id").getAsString().equals(id) ? "yes" : "no");
            payload.add(a);
        }
        return BackendServer.ok(payload);
    }

    /** Payload the user's cards as stored (the JSON of PayloadGetCardListResponse); 406 when there is none. */
    private BackendServer.Reply cards(BackendServer.Request request) {
        BackendServer.User user = server.requireSignedIn(request);
        JsonArray payload = new JsonArray();
        server.cards.getOrDefault(user.id, new ArrayList<>()).forEach(payload::add);
        if (payload.size() == 0) {
            // The basket reads 406 as "no saved card" and then adds its wallet row.
            throw new BackendServer.ApiError(406, "No card found.");
        }
        return BackendServer.ok(payload);
    }
}
