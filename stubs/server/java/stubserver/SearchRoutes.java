// Part of the backend stand-in (see BackendServer): favourite items and the search of stores and dishes, computed from the seed's stores and items.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * POST consumer/manage-fav-items (request_type "add", "delete" or "list"; payload the favourite
 * items after the change, ManageFavouriteItemResponse); GET consumer/search (payload {restaurants,
 * item}, SearchApiResponse) and explore/search (with page: explore sections of the stores found,
 * StoreApiNewResponse; without: [{restaurant_id, restaurant_name, data: [dishes]}],
 * SearchListApiResponse). A word matches a store's or an item's name (English or the asked
 * language, any case); a store is found by its own name or by a dish of its menu, among the stores
 * whose range covers the position.
 */
final class SearchRoutes {

    private final BackendServer server;

    SearchRoutes(BackendServer server) {
        this.server = server;
        server.route("POST", "consumer/manage-fav-items", this::favouriteItems);
        server.route("GET", "consumer/search", this::search);
        server.route("GET", "explore/search", this::exploreSearch);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static boolean nameMatches(JsonObject o, String key, String code) {
        return CatalogRoutes.text(o.get("name"), code).toLowerCase(Locale.ROOT).contains(key)
                || CatalogRoutes.text(o.get("name"), "EN").toLowerCase(Locale.ROOT).contains(key);
    }

    private BackendServer.Reply favouriteItems(BackendServer.Request request) {
        BackendServer.User user = server.requireSignedIn(request);
        String type = request.require("request_type").toLowerCase(Locale.ROOT);
        Set<String> favourites = server.favouriteItems.computeIfAbsent(user.id, k -> new HashSet<>());
        String message;
        if (type.equals("add")) {
            favourites.add(CatalogRoutes.item(server, request.require("item_id")).get("item_id").getAsString());
            message = "Added to favourites";
        } else if (type.equals("delete") || type.equals("remove")) {
            favourites.remove(request.require("item_id").trim());
            message = "Removed from favourites";
        } else if (type.equals("list")) {
            message = "Favourite items";
        } else {
            throw new BackendServer.ApiError(400, "Unknown request_type: " + type);
        }
        String code = request.param("code");
        JsonArray payload = new JsonArray();
        for (JsonObject item : CatalogRoutes.list(server, "items")) {
            if (favourites.contains(item.get("item_id").getAsString())) {
                JsonObject dish = dish(item, code);
                // The favourites bean reads a group's and an option's title as {"EN": ..} objects.
                for (JsonElement g : dish.getAsJsonArray("item_options")) {
                    JsonObject titleCat = new JsonObject();
                    titleCat.addProperty("EN", g.getAsJsonObject().get("title_cat").getAsString());
                    g.getAsJsonObject().add("title_cat", titleCat);
                    for (JsonElement o : g.getAsJsonObject().getAsJsonArray("item_option_list")) {
                        JsonObject title = new JsonObject();
                        title.addProperty("EN", o.getAsJsonObject().get("title").getAsString());
                        o.getAsJsonObject().add("title", title);
                    }
                }
                payload.add(dish);
            }
        }
        return BackendServer.ok(message, payload);
    }

    /** An item as the favourites and search lists read it. */
    private JsonObject dish(JsonObject item, String code) {
        JsonObject o = new JsonObject();
        double price = item.get("price").getAsDouble();
        o.addProperty("item_id", item.get("item_id").getAsString());
        o.addProperty("title", CatalogRoutes.text(item.get("name"), code));
        o.addProperty("description", CatalogRoutes.text(item.get("description"), code));
        o.addProperty("price", price);
        o.addProperty("image", item.get("image").getAsString());
        o.addProperty("cover_photo", item.get("image").getAsString());
        o.addProperty("restaurant_id", item.get("restaurant_id").getAsString());
        o.addProperty("currency", CatalogRoutes.currency(server));
        JsonObject store = CatalogRoutes.store(server, item.get("restaurant_id").getAsString());
        o.addProperty("availability_status", CatalogRoutes.availability(store));
        JsonArray groups = CatalogRoutes.optionsJson(item, code);
        o.add("item_options", groups);
        return o;
    }

    /** The stores around the position (all stores when it is not given). */
    private List<JsonObject> storesAround(BackendServer.Request request) {
        List<JsonObject> stores = new ArrayList<>();
        boolean at = !blank(request.param("latitude")) && !blank(request.param("longitude"));
        for (JsonObject store : CatalogRoutes.list(server, "stores")) {
            if (at) {
                double km = CatalogRoutes.distanceKm(CatalogRoutes.number(request.param("latitude"), "latitude"),
                        CatalogRoutes.number(request.param("longitude"), "longitude"),
                        store.get("latitude").getAsDouble(), store.get("longitude").getAsDouble());
                if (km > store.get("range_km").getAsDouble()) {
                    continue;
                }
            }
            stores.add(store);
        }
        return stores;
    }

    private String key(BackendServer.Request request) {
        return request.require("searchKeyword").toLowerCase(Locale.ROOT);
    }

    private List<JsonObject> dishesOf(JsonObject store, String key, String code) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : CatalogRoutes.list(server, "items")) {
            if (item.get("restaurant_id").getAsString().equals(store.get("restaurant_id").getAsString()) && nameMatches(item, key, code)) {
                found.add(item);
            }
        }
        return found;
    }

    private JsonObject storeJson(JsonObject store, String code) {
        JsonObject o = new JsonObject();
        String id = store.get("restaurant_id").getAsString();
        o.addProperty("_id", id);
        o.addProperty("restaurant_id", id);
        o.addProperty("name", CatalogRoutes.text(store.get("name"), code));
        o.addProperty("restaurant_name", CatalogRoutes.text(store.get("name"), code));
        o.addProperty("title", CatalogRoutes.text(store.get("name"), code));
        o.addProperty("address", store.get("address").getAsString());
        o.addProperty("availability_status", CatalogRoutes.availability(store));
        o.addProperty("avg_rating_by_consumer", CatalogRoutes.averageRating(server, id));
        o.add("banner", store.get("banners").deepCopy());
        o.addProperty("cover_photo", store.get("cover_photo").getAsString());
        o.addProperty("logo", store.get("logo").getAsString());
        o.add("timing", store.get("timing").deepCopy());
        o.addProperty("delivery_charge", store.get("delivery_charge").getAsInt());
        o.addProperty("minimum_order_amount", store.get("minimum_order_amount").getAsInt());
        o.addProperty("est_order_time", store.get("est_order_time").getAsInt());
        o.addProperty("preparation_time", store.get("preparation_time").getAsString());
        o.addProperty("currency", CatalogRoutes.currency(server));
        return o;
    }

    /** Query latitude, longitude, searchKeyword, code: {restaurants: [stores], item: [{item_id, title, price, image}]}. */
    private BackendServer.Reply search(BackendServer.Request request) {
        String key = key(request);
        String code = request.param("code");
        JsonArray restaurants = new JsonArray();
        JsonArray items = new JsonArray();
        for (JsonObject store : storesAround(request)) {
            List<JsonObject> dishes = dishesOf(store, key, code);
            if (nameMatches(store, key, code) || !dishes.isEmpty()) {
                restaurants.add(storeJson(store, code));
            }
            for (JsonObject item : dishes) {
                items.add(dish(item, code));
            }
        }
        JsonObject payload = new JsonObject();
        payload.add("restaurants", restaurants);
        payload.add("item", items);
        return BackendServer.ok(payload);
    }

    private BackendServer.Reply exploreSearch(BackendServer.Request request) {
        String key = key(request);
        String code = request.param("code");
        JsonArray payload = new JsonArray();
        if (request.param("page") == null) {
            for (JsonObject store : storesAround(request)) {
                List<JsonObject> dishes = dishesOf(store, key, code);
                if (dishes.isEmpty()) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("restaurant_id", store.get("restaurant_id").getAsString());
                o.addProperty("restaurant_name", CatalogRoutes.text(store.get("name"), code));
                JsonArray data = new JsonArray();
                for (JsonObject item : dishes) {
                    data.add(dish(item, code));
                }
                o.add("data", data);
                payload.add(o);
            }
            return BackendServer.ok(payload);
        }
        for (JsonObject category : CatalogRoutes.list(server, "restaurantCategories")) {
            JsonArray data = new JsonArray();
            for (JsonObject store : storesAround(request)) {
                if (store.get("restaurant_type_id").getAsString().equals(category.get("id").getAsString())
                        && (nameMatches(store, key, code) || !dishesOf(store, key, code).isEmpty())) {
                    data.add(storeJson(store, code));
                }
            }
            if (data.size() > 0) {
                JsonObject section = new JsonObject();
                section.addProperty("count", data.size());
                section.addProperty("currency", CatalogRoutes.currency(server));
                section.add("data", data);
                section.addProperty("restaurant_type_id", category.get("id").getAsString());
                section.addProperty("title", CatalogRoutes.text(category.get("name"), code));
                section.addProperty("type", "restaurant");
                payload.add(section);
            }
        }
        return BackendServer.ok(payload);
    }
}
