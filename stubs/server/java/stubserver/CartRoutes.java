// Part of the backend stand-in (see BackendServer): the cart of a consumer or a guest device, priced from the seed's items and options.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * GET cart/get-current-cart-status/{userType}/{id}, item/get-item-details,
 * cart/check-item-exists-in-cart/{userid}/{userType}/{itemid}, cart/list-cart-items/{id}/{userType}/{code};
 * POST cart/add-to-cart/{user}, cart/add-new-same-item/{userType},
 * cart/repeat-previous-item-options/{userType}, cart/update-cart/{cartID}; DELETE
 * cart/remove-from-cart/{userType}/{id}/{cart_id}, cart/remove-all-from-cart/{userType}/{id}.
 * A cart belongs to its owner id (a consumer id, or a guest's device id) and holds the lines of one
 * store (BackendServer.carts); a line may also carry "item_instruction". Adding an item of another
 * store answers 409 with the replace-cart question (the app shows it and offers remove-all).
 */
final class CartRoutes {

    private final BackendServer server;

    CartRoutes(BackendServer server) {
        this.server = server;
        server.route("GET", "cart/get-current-cart-status/{userType}/{id}", this::status);
        server.route("GET", "item/get-item-details", this::itemDetails);
        server.route("GET", "cart/check-item-exists-in-cart/{userid}/{userType}/{itemid}", this::exists);
        server.route("GET", "cart/list-cart-items/{id}/{userType}/{languagecode}", this::listItems);
        server.route("POST", "cart/add-to-cart/{user}", r -> add(r, "merge"));
        server.route("POST", "cart/add-new-same-item/{userType}", r -> add(r, "new"));
        server.route("POST", "cart/repeat-previous-item-options/{userType}", r -> add(r, "repeat"));
        server.route("POST", "cart/update-cart/{cartID}", this::update);
        server.route("DELETE", "cart/remove-from-cart/{userType}/{id}/{cart_id}", this::remove);
        server.route("DELETE", "cart/remove-all-from-cart/{userType}/{id}", this::removeAll);
    }

    private int lastCartId = 5000;

    /** The owner of a request's cart: the signed-in consumer, or the guest's device id. */
    private String owner(BackendServer.Request request, String userType, String id) {
        if ("consumer".equalsIgnoreCase(userType)) {
            return server.requireSignedIn(request).id;
        }
        if (id == null || id.trim().isEmpty()) {
            throw new BackendServer.ApiError(400, "device_id is required");
        }
        return id.trim();
    }

    /** The option ids chosen in an item_options JSON of ItemOptionItemDetail groups. */
    static List<String> chosenOptions(String json) {
        List<String> ids = new ArrayList<>();
        if (json == null || json.trim().isEmpty()) {
            return ids;
        }
        JsonElement parsed;
        try {
            parsed = JsonParser.parseString(json);
        } catch (RuntimeException e) {
            throw new BackendServer.ApiError(400, "item_options must be JSON");
        }
        if (!parsed.isJsonArray()) {
            return ids;
        }
        for (JsonElement g : parsed.getAsJsonArray()) {
            JsonElement list = g.getAsJsonObject().get("item_option_list");
            if (list != null && list.isJsonArray()) {
                for (JsonElement o : list.getAsJsonArray()) {
                    // The replace-cart path sends whole groups; their options carry the screen's
                    // "isClicked" flag, false on the ones not chosen.
                    JsonElement clicked = o.getAsJsonObject().get("isClicked");
                    if (clicked == null || clicked.getAsBoolean()) {
                        ids.add(o.getAsJsonObject().get("item_option_id").getAsString());
                    }
                }
            }
        }
        return ids;
    }

    /** Checks the chosen options against the item's option categories: known ids, one per single-choice category, required ones chosen. */
    private static void checkOptions(JsonObject item, List<String> ids) {
        Set<String> known = new HashSet<>();
        known.add("item-" + item.get("item_id").getAsString());
        for (JsonElement ce : item.getAsJsonArray("option_categories")) {
            JsonObject c = ce.getAsJsonObject();
            int chosen = 0;
            for (JsonElement o : c.getAsJsonArray("options")) {
                String id = o.getAsJsonObject().get("item_option_id").getAsString();
                known.add(id);
                if (ids.contains(id)) {
                    chosen++;
                }
            }
            String title = CatalogRoutes.text(c.get("title"), "EN");
            if (chosen > 1 && !c.get("is_multi").getAsBoolean()) {
                throw new BackendServer.ApiError(400, "Choose one " + title);
            }
            if (chosen == 0 && c.get("required").getAsBoolean()) {
                throw new BackendServer.ApiError(400, "Please choose a " + title);
            }
        }
        for (String id : ids) {
            if (!known.contains(id)) {
                throw new BackendServer.ApiError(400, "Unknown option " + id);
            }
        }
    }

    private static Set<String> optionSet(JsonObject line) {
        Set<String> ids = new HashSet<>();
        line.getAsJsonArray("item_options").forEach(e -> ids.add(e.getAsString()));
        return ids;
    }

    private static int number(String value, String name) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            throw new BackendServer.ApiError(400, name + " must be a whole number");
        }
    }

    /**
     * add-to-cart ("merge"): qty is a change (+1, -1) to the line with the same options, a new line
     * when there is none. add-new-same-item ("new"): a line with these options (merged when the same
     * options are already there). repeat-previous-item-options ("repeat"): qty more of the item's
     * last line. Payload the new cart count as text.
     */
    private BackendServer.Reply add(BackendServer.Request request, String mode) {
        String userType = request.params.containsKey("user") ? request.param("user") : request.param("userType");
        String owner = owner(request, userType, request.param("device_id"));
        JsonObject item = CatalogRoutes.item(server, request.require("item_id"));
        String itemId = item.get("item_id").getAsString();
        String storeId = item.get("restaurant_id").getAsString();
        int qty = number(request.require("qty"), "qty");
        List<JsonObject> lines = cart(owner);
        if (!lines.isEmpty() && !lines.get(0).get("restaurant_id").getAsString().equals(storeId)) {
            String other = CatalogRoutes.text(CatalogRoutes.store(server, lines.get(0).get("restaurant_id").getAsString()).get("name"), request.param("code"));
            String here = CatalogRoutes.text(CatalogRoutes.store(server, storeId).get("name"), request.param("code"));
            throw new BackendServer.ApiError(409, "Your cart contains dishes from " + other + ". Do you want to discard the selection and add dishes from " + here + "?");
        }
        JsonObject line = null;
        if (mode.equals("repeat")) {
            for (JsonObject l : lines) {
                if (l.get("item_id").getAsString().equals(itemId)) {
                    line = l;
                }
            }
            if (line == null) {
                throw new BackendServer.ApiError(404, "This item is not in your cart");
            }
        } else {
            List<String> ids = chosenOptions(request.param("item_options"));
            checkOptions(item, ids);
            for (JsonObject l : lines) {
                if (l.get("item_id").getAsString().equals(itemId) && optionSet(l).equals(new HashSet<>(ids))) {
                    line = l;
                }
            }
            if (line == null) {
                if (qty <= 0) {
                    throw new BackendServer.ApiError(400, "This item is not in your cart");
                }
                line = new JsonObject();
                line.addProperty("cart_id", String.valueOf(++lastCartId));
                line.addProperty("item_id", itemId);
                line.addProperty("restaurant_id", storeId);
                line.addProperty("qty", 0);
                JsonArray options = new JsonArray();
                ids.forEach(options::add);
                line.add("item_options", options);
                line.addProperty("unit_price", unitPrice(item, ids));
                line.addProperty("item_instruction", request.param("item_instruction") == null ? "" : request.param("item_instruction"));
                lines.add(line);
            }
        }
        int now = line.get("qty").getAsInt() + qty;
        if (now > item.get("total_stock").getAsInt()) {
            throw new BackendServer.ApiError(400, "Only " + item.get("total_stock").getAsInt() + " in stock");
        }
        if (now <= 0) {
            lines.remove(line);
        } else {
            line.addProperty("qty", now);
        }
        return BackendServer.ok(mode.equals("repeat") ? "Repeated" : "Cart updated", String.valueOf(count(lines)));
    }

    private static int count(List<JsonObject> lines) {
        int count = 0;
        for (JsonObject line : lines) {
            count += line.get("qty").getAsInt();
        }
        return count;
    }

    /** The line with that cart id in any cart, with its cart; 404 when there is none. */
    private Object[] line(String cartId) {
        for (List<JsonObject> lines : server.carts.values()) {
            for (JsonObject line : lines) {
                if (line.get("cart_id").getAsString().equals(cartId.trim())) {
                    return new Object[]{lines, line};
                }
            }
        }
        throw new BackendServer.ApiError(404, "Cart item not found");
    }

    /** Field qty: the line's new quantity (0 removes it). */
    @SuppressWarnings("unchecked")
    private BackendServer.Reply update(BackendServer.Request request) {
        Object[] found = line(request.require("cartID"));
        List<JsonObject> lines = (List<JsonObject>) found[0];
        JsonObject line = (JsonObject) found[1];
        int qty = number(request.require("qty"), "qty");
        JsonObject item = CatalogRoutes.item(server, line.get("item_id").getAsString());
        if (qty > item.get("total_stock").getAsInt()) {
            throw new BackendServer.ApiError(400, "Only " + item.get("total_stock").getAsInt() + " in stock");
        }
        if (qty <= 0) {
            lines.remove(line);
        } else {
            line.addProperty("qty", qty);
        }
        return BackendServer.ok("Cart updated", String.valueOf(count(lines)));
    }

    private BackendServer.Reply remove(BackendServer.Request request) {
        List<JsonObject> lines = cart(owner(request, request.param("userType"), request.param("id")));
        if (!lines.removeIf(l -> l.get("cart_id").getAsString().equals(request.require("cart_id")))) {
            throw new BackendServer.ApiError(404, "Cart item not found");
        }
        return BackendServer.ok("Item removed", String.valueOf(count(lines)));
    }

    private BackendServer.Reply removeAll(BackendServer.Request request) {
        cart(owner(request, request.param("userType"), request.param("id"))).clear();
        return BackendServer.ok("Cart cleared", "0");
    }

    /** Groups of ItemOptionItemDetail holding only the given options (all of them when ids is null). */
    static JsonArray optionGroups(JsonObject item, List<String> ids, String code) {
        JsonArray groups = new JsonArray();
        for (JsonElement ge : CatalogRoutes.optionsJson(item, code)) {
            JsonObject g = ge.getAsJsonObject();
            JsonArray kept = new JsonArray();
            for (JsonElement o : g.getAsJsonArray("item_option_list")) {
                String id = o.getAsJsonObject().get("item_option_id").getAsString();
                // an item without variants is its own one variant
                if (ids == null || ids.contains(id) || id.startsWith("item-")) {
                    kept.add(o);
                }
            }
            if (ids == null || kept.size() > 0) {
                g.add("item_option_list", kept);
                groups.add(g);
            }
        }
        return groups;
    }

    /**
     * Query item_id, code, consumer_id, device_id. Payload PayloadItemDetail, its option groups
     * from CatalogRoutes.optionsJson (the first group's options are the item's variants), each
     * variant with the quantity of the owner's cart lines that hold it.
     */
    private BackendServer.Reply itemDetails(BackendServer.Request request) {
        JsonObject item = CatalogRoutes.item(server, request.require("item_id"));
        String code = request.param("code");
        String userId = server.signedInUser(request);
        String owner = userId != null ? userId : request.param("device_id");
        JsonObject store = CatalogRoutes.store(server, item.get("restaurant_id").getAsString());
        double base = item.get("price").getAsDouble();
        JsonArray groups = CatalogRoutes.optionsJson(item, code);
        JsonObject first = groups.get(0).getAsJsonObject();
        for (JsonElement oe : first.getAsJsonArray("item_option_list")) {
            JsonObject o = oe.getAsJsonObject();
            int qty = 0;
            for (JsonObject line : cart(owner == null ? "" : owner)) {
                if (line.get("item_id").getAsString().equals(item.get("item_id").getAsString())
                        && (optionSet(line).contains(o.get("item_option_id").getAsString()) || o.get("item_option_id").getAsString().startsWith("item-"))) {
                    qty += line.get("qty").getAsInt();
                }
            }
            o.addProperty("cart_qty", qty);
        }
        JsonObject p = new JsonObject();
        p.addProperty("title", CatalogRoutes.text(item.get("name"), code));
        p.addProperty("description", CatalogRoutes.text(item.get("description"), code));
        p.addProperty("ingredients", "");
        p.addProperty("nutrition", "");
        p.addProperty("est_weight", item.get("weight").getAsString() + " " + item.get("unit").getAsString());
        p.addProperty("price", base);
        p.addProperty("currency", CatalogRoutes.currency(server));
        JsonArray banner = new JsonArray();
        banner.add(item.get("image").getAsString());
        p.add("banner", banner);
        p.addProperty("is_favourite", userId != null && server.favouriteItems.getOrDefault(userId, new HashSet<>()).contains(item.get("item_id").getAsString()));
        p.addProperty("availability_status", CatalogRoutes.availability(store));
        p.addProperty("restaurant_id", store.get("restaurant_id").getAsString());
        p.addProperty("restaurant_name", CatalogRoutes.text(store.get("name"), code));
        p.add("item_options", groups);
        return BackendServer.ok(p);
    }

    /** Payload {exists, qty, cart_id, item_options} of the item's last line in the owner's cart. */
    private BackendServer.Reply exists(BackendServer.Request request) {
        String owner = owner(request, request.param("userType"), request.param("userid"));
        JsonObject item = CatalogRoutes.item(server, request.require("itemid"));
        JsonObject last = null;
        int qty = 0;
        for (JsonObject line : cart(owner)) {
            if (line.get("item_id").getAsString().equals(item.get("item_id").getAsString())) {
                last = line;
                qty += line.get("qty").getAsInt();
            }
        }
        JsonObject p = new JsonObject();
        p.addProperty("exists", last != null);
        p.addProperty("qty", qty);
        p.addProperty("cart_id", last == null ? "" : last.get("cart_id").getAsString());
        List<String> ids = new ArrayList<>(last == null ? new HashSet<>() : optionSet(last));
        p.add("item_options", last == null ? new JsonArray() : optionGroups(item, ids, request.param("code")));
        return BackendServer.ok(p);
    }

    /** Payload {cart_items: [CartItem]} with each line's name, options, unit and total price. */
    private BackendServer.Reply listItems(BackendServer.Request request) {
        String owner = owner(request, request.param("userType"), request.param("id"));
        String code = request.param("languagecode");
        JsonArray items = new JsonArray();
        for (JsonObject line : cart(owner)) {
            JsonObject item = CatalogRoutes.item(server, line.get("item_id").getAsString());
            int qty = line.get("qty").getAsInt();
            double unit = line.get("unit_price").getAsDouble();
            JsonObject o = new JsonObject();
            o.addProperty("cart_id", line.get("cart_id").getAsString());
            o.addProperty("item_name", CatalogRoutes.text(item.get("name"), code));
            o.addProperty("item_id", line.get("item_id").getAsString());
            o.addProperty("price", unit);
            o.addProperty("item_price", item.get("price").getAsDouble());
            o.addProperty("qty", qty);
            o.addProperty("total_price", Math.round(qty * unit * 100) / 100.0);
            List<String> ids = new ArrayList<>(optionSet(line));
            o.add("cart_item_options", optionGroups(item, ids, code));
            o.addProperty("item_note", line.has("item_instruction") ? line.get("item_instruction").getAsString() : "");
            o.addProperty("item_ingredients", "");
            o.addProperty("restaurant_id", line.get("restaurant_id").getAsString());
            o.addProperty("item_cover_photo", item.get("image").getAsString());
            items.add(o);
        }
        JsonObject p = new JsonObject();
        p.add("cart_items", items);
        return BackendServer.ok(p);
    }

    List<JsonObject> cart(String owner) {
        return server.carts.computeIfAbsent(owner, k -> new ArrayList<>());
    }

    /** The price of one unit of an item with the chosen options. */
    static double unitPrice(JsonObject item, List<String> optionIds) {
        double price = item.get("price").getAsDouble();
        for (JsonElement c : item.getAsJsonArray("option_categories")) {
            for (JsonElement o : c.getAsJsonObject().getAsJsonArray("options")) {
                if (optionIds.contains(o.getAsJsonObject().get("item_option_id").getAsString())) {
                    price += o.getAsJsonObject().get("price").getAsDouble();
                }
            }
        }
        return price;
    }

    /** Payload {restaurant_id, restaurant_name, currancy, total_item, subTotal}; an empty cart has 0 items. */
    private BackendServer.Reply status(BackendServer.Request request) {
        List<JsonObject> lines = cart(request.require("id"));
        JsonObject payload = new JsonObject();
        int count = 0;
        double subTotal = 0;
        for (JsonObject line : lines) {
            count += line.get("qty").getAsInt();
            subTotal += line.get("qty").getAsInt() * line.get("unit_price").getAsDouble();
        }
        payload.addProperty("restaurant_id", lines.isEmpty() ? "" : lines.get(0).get("restaurant_id").getAsString());
        payload.addProperty("restaurant_name", lines.isEmpty() ? "" : CatalogRoutes.text(CatalogRoutes.store(server, lines.get(0).get("restaurant_id").getAsString()).get("name"), request.param("code")));
        payload.addProperty("currancy", CatalogRoutes.currency(server));
        payload.addProperty("total_item", count);
        payload.addProperty("subTotal", Math.round(subTotal * 100) / 100.0);
        return BackendServer.ok(payload);
    }
}
