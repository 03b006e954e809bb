// Part of the backend stand-in (see BackendServer): the cart of a consumer or a guest device, priced from the seed's items and options.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * GET cart/get-current-cart-status/{userType}/{id}. A cart belongs to its owner id (a consumer id,
 * or a guest's device id) and holds the lines of one store (BackendServer.carts).
 */
final class CartRoutes {

    private final BackendServer server;

    CartRoutes(BackendServer server) {
        this.server = server;
        server.route("GET", "cart/get-current-cart-status/{userType}/{id}", this::status);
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
