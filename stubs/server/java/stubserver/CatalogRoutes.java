// Part of the backend stand-in (see BackendServer): the explore tab, filters, a store's menu and details, reviews and favourite stores, computed from the seed's stores, categories and items.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * GET explore/get-explore-data, consumer/get-restaurant-with-category, consumer/auto-fetch-address,
 * explore/get-zone-list, explore/get-filter-attribute, common/payment-type,
 * restaurant/get-items, restaurant/restaurant,
 * common/rating/restaurant/{id}/{type}; POST explore/get-filter-restaurant-category,
 * explore/apply-filter, consumer/manage-fav-restaurant. The JSON names are those of the app's beans
 * (StoreApiNewResponse, NewViewAllStoreApi, FilterApiResponse, GetItemResponseNew, RestDetailApiRes,
 * ReviewApiResponse, FavouriteRestaurantResponse, the filter beans).
 *
 * <p>A store is listed for a position when the position lies within its range (km); it is "online"
 * while the store's hours for the day (Tripoli time) include the current time.
 */
final class CatalogRoutes {

    static final ZoneId ZONE = ZoneId.of("Africa/Tripoli");
    static final int PAGE_SIZE = 10;

    private final BackendServer server;

    CatalogRoutes(BackendServer server) {
        this.server = server;
        server.route("GET", "explore/get-explore-data", this::exploreData);
        server.route("GET", "consumer/get-restaurant-with-category", this::itemsOfCategory);
        server.route("GET", "consumer/auto-fetch-address", this::autoFetchAddress);
        server.route("GET", "explore/get-zone-list", this::zones);
        server.route("GET", "explore/get-filter-attribute", this::filterAttributes);
        server.route("GET", "common/payment-type", this::paymentTypes);
        server.route("POST", "explore/get-filter-restaurant-category", this::filterCategories);
        server.route("POST", "explore/apply-filter", this::applyFilter);
        server.route("GET", "restaurant/get-items", this::items);
        server.route("GET", "restaurant/restaurant", this::restaurant);
        server.route("GET", "common/rating/restaurant/{restaurant_id}/{type}", this::reviews);
        server.route("POST", "consumer/manage-fav-restaurant", this::favouriteStores);
    }

    // ---- Seed look-ups, shared with the other groups ----

    /** The text of a seed name ({"EN": .., "AR": ..}) in a language, English when missing. */
    static String text(JsonElement name, String code) {
        if (name == null || name.isJsonNull()) {
            return "";
        }
        if (!name.isJsonObject()) {
            return name.getAsString();
        }
        JsonObject names = name.getAsJsonObject();
        String key = code == null ? "EN" : code.toUpperCase(Locale.ROOT);
        return (names.has(key) ? names.get(key) : names.get("EN")).getAsString();
    }

    static List<JsonObject> list(BackendServer server, String key) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : server.seed().getAsJsonArray(key)) {
            items.add(e.getAsJsonObject());
        }
        if (key.equals("stores") && server.seed().has("moreStores")) {
            // Stores without a menu, so that a section has the 5 stores its "view all" needs.
            items.addAll(list(server, "moreStores"));
        }
        return items;
    }

    static JsonObject find(BackendServer server, String key, String idName, String id) {
        for (JsonObject o : list(server, key)) {
            if (o.get(idName).getAsString().equals(id)) {
                return o;
            }
        }
        return null;
    }

    /** The store with that id; 404 when there is none. */
    static JsonObject store(BackendServer server, String id) {
        JsonObject store = id == null ? null : find(server, "stores", "restaurant_id", id.trim());
        if (store == null) {
            throw new BackendServer.ApiError(404, "Store not found");
        }
        return store;
    }

    /** The item with that id; 404 when there is none. */
    static JsonObject item(BackendServer server, String id) {
        JsonObject item = id == null ? null : find(server, "items", "item_id", id.trim());
        if (item == null) {
            throw new BackendServer.ApiError(404, "Item not found");
        }
        return item;
    }

    static String currency(BackendServer server) {
        return server.seed().get("currency").getAsString();
    }

    /** "online" while today's hours ("HH:mm-HH:mm") include now, else "offline". */
    static String availability(JsonObject store) {
        ZonedDateTime now = ZonedDateTime.now(ZONE);
        String day = now.getDayOfWeek().name().toLowerCase(Locale.ROOT);
        JsonElement hours = store.getAsJsonObject("timing").get(day);
        if (hours == null || !hours.getAsString().contains("-")) {
            return "offline";
        }
        String[] span = hours.getAsString().split("-");
        LocalTime time = now.toLocalTime();
        // the closing minute counts as open ("00:00-23:59" is the whole day)
        boolean open = !time.isBefore(LocalTime.parse(span[0].trim())) && time.isBefore(LocalTime.parse(span[1].trim()).plusSeconds(59).plusNanos(999_999_999));
        return open ? "online" : "offline";
    }

    /** Great-circle distance in km. */
    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static double number(String value, String name) {
        try {
            return Double.parseDouble(value.trim());
        } catch (RuntimeException e) {
            throw new BackendServer.ApiError(400, name + " must be a number");
        }
    }

    /** The average of the store's review ratings, 0 without reviews. */
    static double averageRating(BackendServer server, String storeId) {
        double sum = 0;
        int count = 0;
        for (JsonObject review : list(server, "reviews")) {
            if (review.get("restaurant_id").getAsString().equals(storeId)) {
                sum += review.get("rating").getAsDouble();
                count++;
            }
        }
        return count == 0 ? 0 : Math.round(sum / count * 10) / 10.0;
    }

    private Set<String> favourites(String userId) {
        return server.favouriteStores.computeIfAbsent(userId == null ? "" : userId, k -> new HashSet<>());
    }

    /** A store as the list beans read it (explore sections, view all, filter results, favourites). */
    JsonObject storeJson(JsonObject store, String code, double lat, double lng, String userId) {
        String id = store.get("restaurant_id").getAsString();
        double rating = averageRating(server, id);
        JsonObject o = new JsonObject();
        o.addProperty("_id", id);
        o.addProperty("restaurant_id", id);
        o.addProperty("name", text(store.get("name"), code));
        o.addProperty("title", text(store.get("name"), code));
        o.addProperty("restaurant_name", text(store.get("name"), code));
        o.addProperty("description", text(store.get("description"), code));
        o.addProperty("address", store.get("address").getAsString());
        o.addProperty("email", store.get("email").getAsString());
        String phone = store.get("phone").getAsString();
        o.addProperty("mobile_country_code", phone.substring(0, 4));
        o.addProperty("mobile", phone.substring(4));
        o.addProperty("availability_status", availability(store));
        o.addProperty("avg_rating", (int) Math.round(rating));
        o.addProperty("avg_rating_by_consumer", rating);
        o.addProperty("avg_rating_by_delivery_boy", 0.0);
        o.add("banner", store.get("banners").deepCopy());
        o.addProperty("cover_photo", store.get("cover_photo").getAsString());
        o.addProperty("logo", store.get("logo").getAsString());
        o.addProperty("delivery_charge", store.get("delivery_charge").getAsInt());
        o.addProperty("discount_type", store.get("discount_type").getAsString());
        o.addProperty("discount_value", store.get("discount_value").getAsInt());
        o.addProperty("distance", (int) Math.round(distanceKm(lat, lng, store.get("latitude").getAsDouble(), store.get("longitude").getAsDouble())));
        o.addProperty("est_order_time", store.get("est_order_time").getAsInt());
        o.addProperty("preparation_time", store.get("preparation_time").getAsString());
        o.addProperty("minimum_order_amount", store.get("minimum_order_amount").getAsInt());
        o.addProperty("range", store.get("range_km").getAsInt());
        o.addProperty("restaurant_latitude", store.get("latitude").getAsDouble());
        o.addProperty("restaurant_longitude", store.get("longitude").getAsDouble());
        o.add("timing", store.get("timing").deepCopy());
        o.addProperty("currency", currency(server));
        o.addProperty("is_favorite", favourites(userId).contains(id));
        o.addProperty("is_checked", favourites(userId).contains(id));
        int total = 0;
        for (JsonObject item : list(server, "items")) {
            if (item.get("restaurant_id").getAsString().equals(id)) {
                total++;
            }
        }
        o.addProperty("total_item", total);
        o.addProperty("out_of_stock", false);
        o.addProperty("total_stock", 0);
        o.addProperty("cart_qty", 0);
        return o;
    }

    /** The stores whose range covers the position, in seed order, narrowed by a search key on the name. */
    private List<JsonObject> storesAround(double lat, double lng, String searchKey, String code) {
        List<JsonObject> stores = new ArrayList<>();
        String key = searchKey == null ? "" : searchKey.trim().toLowerCase(Locale.ROOT);
        for (JsonObject store : list(server, "stores")) {
            double km = distanceKm(lat, lng, store.get("latitude").getAsDouble(), store.get("longitude").getAsDouble());
            if (km > store.get("range_km").getAsDouble()) {
                continue;
            }
            if (!key.isEmpty() && !text(store.get("name"), code).toLowerCase(Locale.ROOT).contains(key)
                    && !text(store.get("name"), "EN").toLowerCase(Locale.ROOT).contains(key)) {
                continue;
            }
            stores.add(store);
        }
        return stores;
    }

    private JsonObject category(String id) {
        JsonObject category = find(server, "restaurantCategories", "id", id);
        if (category == null) {
            throw new BackendServer.ApiError(404, "Category not found");
        }
        return category;
    }

    /** One explore section: the stores of a store category. */
    private JsonObject section(JsonObject category, List<JsonObject> stores, String code, double lat, double lng, String userId) {
        String categoryId = category.get("id").getAsString();
        JsonArray data = new JsonArray();
        int deliveryCharge = 0;
        for (JsonObject store : stores) {
            if (store.get("restaurant_type_id").getAsString().equals(categoryId)) {
                data.add(storeJson(store, code, lat, lng, userId));
                deliveryCharge = store.get("delivery_charge").getAsInt();
            }
        }
        JsonObject section = new JsonObject();
        section.addProperty("count", data.size());
        section.addProperty("currency", currency(server));
        section.add("data", data);
        section.addProperty("restaurant_type_id", categoryId);
        section.addProperty("delivery_charge", deliveryCharge);
        section.addProperty("title", text(category.get("name"), code));
        section.addProperty("type", "restaurant");
        return section;
    }

    // ---- Explore ----

    /**
     * Query latitude, longitude, code, searchKey, consumer_id (date and time are not needed). With
     * restaurant_category_id and page ("view all"): payload one section with that page of its stores
     * (NewViewAllStoreApi). Otherwise payload a list of sections, one per store category with stores
     * around the position (StoreApiNewResponse).
     */
    private BackendServer.Reply exploreData(BackendServer.Request request) {
        double lat = number(request.require("latitude"), "latitude");
        double lng = number(request.require("longitude"), "longitude");
        String code = request.param("code");
        String userId = request.param("consumer_id");
        List<JsonObject> stores = storesAround(lat, lng, request.param("searchKey"), code);
        String categoryId = request.param("restaurant_category_id");
        if (categoryId != null && !categoryId.isEmpty() && request.param("page") != null) {
            JsonObject section = section(category(categoryId), stores, code, lat, lng, userId);
            section.add("data", page(section.getAsJsonArray("data"), request.param("page")));
            return BackendServer.ok(section);
        }
        JsonArray sections = new JsonArray();
        for (JsonObject category : list(server, "restaurantCategories")) {
            JsonObject section = section(category, stores, code, lat, lng, userId);
            if (section.get("count").getAsInt() > 0) {
                sections.add(section);
            }
        }
        return BackendServer.ok(sections);
    }

    /** The entries of a page, numbered from 0 as the app counts them ("" and "0" are the first). */
    private static JsonArray page(JsonArray all, String page) {
        int number = 0;
        try {
            number = Math.max(0, Integer.parseInt(page.trim()));
        } catch (RuntimeException e) {
            // the first page
        }
        JsonArray out = new JsonArray();
        for (int i = number * PAGE_SIZE; i < Math.min(all.size(), (number + 1) * PAGE_SIZE); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /**
     * Query latitude, longitude, page, consumer_id, restaurant_category_id, code: the dishes of the
     * stores of a category around the position. Payload {"data": [{item_id, name, price, est_weight, cover_photo}]}.
     */
    private BackendServer.Reply itemsOfCategory(BackendServer.Request request) {
        double lat = number(request.require("latitude"), "latitude");
        double lng = number(request.require("longitude"), "longitude");
        String code = request.param("code");
        String categoryId = request.param("restaurant_category_id");
        JsonArray data = new JsonArray();
        for (JsonObject store : storesAround(lat, lng, null, code)) {
            if (categoryId != null && !categoryId.isEmpty() && !store.get("restaurant_type_id").getAsString().equals(categoryId)) {
                continue;
            }
            for (JsonObject item : list(server, "items")) {
                if (item.get("restaurant_id").getAsString().equals(store.get("restaurant_id").getAsString())) {
                    data.add(itemJson(item, code, null));
                }
            }
        }
        JsonObject payload = new JsonObject();
        payload.add("data", page(data, request.param("page") == null ? "" : request.param("page")));
        return BackendServer.ok(payload);
    }

    /** Query consumer_id, latitude, longitude, code: the account with the zone that covers the position. */
    private BackendServer.Reply autoFetchAddress(BackendServer.Request request) {
        double lat = number(request.require("latitude"), "latitude");
        double lng = number(request.require("longitude"), "longitude");
        JsonObject payload = new JsonObject();
        BackendServer.User user = server.user(request.param("consumer_id"));
        if (user != null) {
            payload.addProperty("consumer_id", user.id);
            payload.addProperty("name", user.name);
        }
        payload.addProperty("latitude", String.valueOf(lat));
        payload.addProperty("longitude", String.valueOf(lng));
        return BackendServer.ok(payload);
    }

    /** Query city_name (may be blank), code. Payload [{zone_id, zone_name, status}]. */
    private BackendServer.Reply zones(BackendServer.Request request) {
        String city = request.param("city_name");
        JsonArray payload = new JsonArray();
        for (JsonObject zone : list(server, "zones")) {
            if (city != null && !city.trim().isEmpty() && !zone.get("city").getAsString().equalsIgnoreCase(city.trim())) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("zone_id", zone.get("zone_id").getAsString());
            o.addProperty("zone_name", zone.get("name").getAsString());
            o.addProperty("status", "active");
            payload.add(o);
        }
        return BackendServer.ok(payload);
    }

    // ---- Filters ----

    /**
     * Query restaurant_category_id, code: the cuisines and diets of that category's stores, each as
     * {cuisine_id | diet_type_id, title}.
     */
    private BackendServer.Reply filterAttributes(BackendServer.Request request) {
        String code = request.param("code");
        String categoryId = request.param("restaurant_category_id");
        Set<String> cuisines = new HashSet<>();
        Set<String> diets = new HashSet<>();
        for (JsonObject store : list(server, "stores")) {
            if (categoryId == null || categoryId.isEmpty() || store.get("restaurant_type_id").getAsString().equals(categoryId)) {
                store.getAsJsonArray("cuisine_ids").forEach(e -> cuisines.add(e.getAsString()));
                store.getAsJsonArray("diet_ids").forEach(e -> diets.add(e.getAsString()));
            }
        }
        JsonArray payload = new JsonArray();
        for (JsonObject cuisine : list(server, "cuisines")) {
            if (cuisines.contains(cuisine.get("id").getAsString())) {
                JsonObject o = new JsonObject();
                o.addProperty("cuisine_id", cuisine.get("id").getAsString());
                o.addProperty("title", text(cuisine.get("name"), code));
                payload.add(o);
            }
        }
        for (JsonObject diet : list(server, "diets")) {
            if (diets.contains(diet.get("id").getAsString())) {
                JsonObject o = new JsonObject();
                o.addProperty("diet_type_id", diet.get("id").getAsString());
                o.addProperty("title", text(diet.get("name"), code));
                payload.add(o);
            }
        }
        return BackendServer.ok(payload);
    }

    /** Query code. Payload [{payment_type_id, title}]. */
    private BackendServer.Reply paymentTypes(BackendServer.Request request) {
        JsonArray payload = new JsonArray();
        for (JsonObject type : list(server, "paymentTypes")) {
            JsonObject o = new JsonObject();
            o.addProperty("payment_type_id", type.get("id").getAsString());
            o.addProperty("title", text(type.get("name"), request.param("code")));
            payload.add(o);
        }
        return BackendServer.ok(payload);
    }

    /**
     * Fields latitude, longitude, code: the store categories with stores around the position, and
     * the distance of the farthest of them. Payload {max_distance, data: [{restaurant_category_id, title}]}.
     */
    private BackendServer.Reply filterCategories(BackendServer.Request request) {
        double lat = number(request.require("latitude"), "latitude");
        double lng = number(request.require("longitude"), "longitude");
        String code = request.param("code");
        Set<String> present = new HashSet<>();
        double max = 0;
        for (JsonObject store : storesAround(lat, lng, null, code)) {
            present.add(store.get("restaurant_type_id").getAsString());
            max = Math.max(max, Math.ceil(distanceKm(lat, lng, store.get("latitude").getAsDouble(), store.get("longitude").getAsDouble())));
        }
        JsonArray data = new JsonArray();
        for (JsonObject category : list(server, "restaurantCategories")) {
            if (present.contains(category.get("id").getAsString())) {
                JsonObject o = new JsonObject();
                o.addProperty("restaurant_category_id", category.get("id").getAsString());
                o.addProperty("title", text(category.get("name"), code));
                data.add(o);
            }
        }
        JsonObject payload = new JsonObject();
        payload.addProperty("max_distance", max);
        payload.add("data", data);
        return BackendServer.ok(payload);
    }

    /**
     * Fields restaurant_category_id, zone_id, page, diet_type_id, cuisine_id, payment_type_id,
     * distance (km), latitude, longitude, code, searchKey (others ignored); blank fields don't
     * narrow, lists are comma-separated and a store matches any of their values. Payload the
     * matching stores (FilterApiResponse).
     */
    private BackendServer.Reply applyFilter(BackendServer.Request request) {
        double lat = number(request.require("latitude"), "latitude");
        double lng = number(request.require("longitude"), "longitude");
        String code = request.param("code");
        String distance = request.param("distance");
        JsonArray payload = new JsonArray();
        for (JsonObject store : storesAround(lat, lng, request.param("searchKey"), code)) {
            double km = distanceKm(lat, lng, store.get("latitude").getAsDouble(), store.get("longitude").getAsDouble());
            if (blank(distance) || km <= number(distance, "distance")) {
                if (matches(request.param("restaurant_category_id"), store.get("restaurant_type_id"))
                        && matches(request.param("zone_id"), store.get("zone_id"))
                        && matches(request.param("cuisine_id"), store.get("cuisine_ids"))
                        && matches(request.param("diet_type_id"), store.get("diet_ids"))
                        && matches(request.param("payment_type_id"), store.get("payment_type_ids"))) {
                    payload.add(storeJson(store, code, lat, lng, request.param("consumer_id")));
                }
            }
        }
        return BackendServer.ok(payload);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** True when the wanted list is blank or shares a value with the store's value(s). */
    private static boolean matches(String wanted, JsonElement have) {
        if (blank(wanted)) {
            return true;
        }
        Set<String> values = new HashSet<>();
        if (have.isJsonArray()) {
            have.getAsJsonArray().forEach(e -> values.add(e.getAsString()));
        } else {
            values.add(have.getAsString());
        }
        for (String w : wanted.split(",")) {
            if (values.contains(w.trim())) {
                return true;
            }
        }
        return false;
    }

    // ---- A store's menu and details ----

    /** An item as GetItemResponseNew.Item reads it; the cart quantity of a cart owner when given. */
    JsonObject itemJson(JsonObject item, String code, String cartOwner) {
        JsonObject o = new JsonObject();
        String id = item.get("item_id").getAsString();
        o.addProperty("item_id", id);
        o.addProperty("name", text(item.get("name"), code));
        o.addProperty("title", text(item.get("name"), code));
        o.addProperty("description", text(item.get("description"), code));
        o.addProperty("price", item.get("price").getAsDouble());
        o.addProperty("image", item.get("image").getAsString());
        o.addProperty("cover_photo", item.get("image").getAsString());
        JsonArray banner = new JsonArray();
        banner.add(item.get("image").getAsString());
        o.add("banner", banner);
        o.addProperty("est_weight", item.get("weight").getAsString());
        o.addProperty("unit", item.get("unit").getAsString());
        o.addProperty("restaurant_id", item.get("restaurant_id").getAsString());
        o.addProperty("item_category_id", item.get("item_category_id").getAsString());
        JsonObject category = find(server, "itemCategories", "item_category_id", item.get("item_category_id").getAsString());
        o.addProperty("categoryTitle", category == null ? "" : text(category.get("name"), code));
        o.addProperty("category_status", "active");
        o.addProperty("status", "active");
        o.addProperty("total_stock", item.get("total_stock").getAsInt());
        o.addProperty("out_of_stock", item.get("total_stock").getAsInt() <= 0);
        o.addProperty("availability_status", "available");
        int qty = server.cartQuantity(cartOwner, id);
        o.addProperty("cart_qty", qty);
        o.addProperty("cart_price", qty * item.get("price").getAsDouble());
        o.add("item_options", optionsJson(item, code));
        return o;
    }

    /**
     * The option categories of an item: [{item_option_category_id, title_cat, is_multi, status, item_option_list}].
     * The screens read the first category's options as the item's variants, each priced as the whole
     * item (ProductNewAdapter, ItemFragment): a single-choice first category carries the base price
     * plus the option's own; an item without categories has one variant, itself ("item-&lt;id&gt;").
     */
    static JsonArray optionsJson(JsonObject item, String code) {
        JsonArray categories = new JsonArray();
        JsonArray own = item.getAsJsonArray("option_categories");
        if (own.size() == 0) {
            JsonObject self = new JsonObject();
            self.addProperty("item_option_category_id", "item-" + item.get("item_id").getAsString());
            self.add("title", item.get("name"));
            self.addProperty("is_multi", false);
            self.addProperty("required", true);
            JsonObject option = new JsonObject();
            option.addProperty("item_option_id", "item-" + item.get("item_id").getAsString());
            option.add("title", item.get("name"));
            option.addProperty("price", 0);
            self.add("options", new JsonArray());
            self.getAsJsonArray("options").add(option);
            own = new JsonArray();
            own.add(self);
        }
        for (JsonElement e : own) {
            JsonObject c = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("item_option_category_id", c.get("item_option_category_id").getAsString());
            o.addProperty("title_cat", text(c.get("title"), code));
            o.addProperty("is_multi", c.get("is_multi").getAsBoolean());
            o.addProperty("is_required", c.get("required").getAsBoolean());
            o.addProperty("status", "active");
            JsonArray options = new JsonArray();
            for (JsonElement oe : c.getAsJsonArray("options")) {
                JsonObject option = oe.getAsJsonObject();
                JsonObject x = new JsonObject();
                x.addProperty("item_option_id", option.get("item_option_id").getAsString());
                x.addProperty("title", text(option.get("title"), code));
                x.addProperty("price", option.get("price").getAsDouble()
                        + (categories.size() == 0 && !c.get("is_multi").getAsBoolean() ? item.get("price").getAsDouble() : 0));
                x.addProperty("compair_price", 0);
                x.addProperty("offer", 0);
                x.addProperty("status", "active");
                x.addProperty("total_stock", item.get("total_stock").getAsInt());
                x.addProperty("unit", item.get("unit").getAsString());
                if (item.get("weight").getAsString().isEmpty()) {
                    x.addProperty("weight", 0);
                } else {
                    x.addProperty("weight", item.get("weight").getAsString());
                }
                x.addProperty("cart_qty", 0);
                options.add(x);
            }
            o.add("item_option_list", options);
            categories.add(o);
        }
        return categories;
    }

    /** The store's item categories, each with its items matching the search keyword: itemCategoryDetails. */
    private JsonArray menu(String storeId, String categoryId, String keyword, String code, String cartOwner) {
        String key = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        JsonArray details = new JsonArray();
        for (JsonObject category : list(server, "itemCategories")) {
            String id = category.get("item_category_id").getAsString();
            if (!category.get("restaurant_id").getAsString().equals(storeId) || (!blank(categoryId) && !categoryId.equals(id))) {
                continue;
            }
            JsonArray items = new JsonArray();
            for (JsonObject item : list(server, "items")) {
                if (item.get("item_category_id").getAsString().equals(id)
                        && (key.isEmpty() || text(item.get("name"), code).toLowerCase(Locale.ROOT).contains(key)
                        || text(item.get("name"), "EN").toLowerCase(Locale.ROOT).contains(key))) {
                    items.add(itemJson(item, code, cartOwner));
                }
            }
            if (items.size() == 0 && !key.isEmpty()) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("item_category_id", id);
            o.addProperty("categoryTitle", text(category.get("name"), code));
            o.addProperty("category_status", "active");
            o.add("itemList", items);
            details.add(o);
        }
        return details;
    }

    /**
     * Query consumer_id or device_id, restaurant_id, item_category_id, code, page, size,
     * searchKeyword. Payload {itemCategoryDetails: [...]} (GetItemResponseNew); a page past the
     * first holds no categories (the menu fits one page).
     */
    private BackendServer.Reply items(BackendServer.Request request) {
        String storeId = store(server, request.require("restaurant_id")).get("restaurant_id").getAsString();
        String owner = blank(request.param("device_id")) ? request.param("consumer_id") : request.param("device_id");
        JsonObject payload = new JsonObject();
        String page = request.param("page");
        boolean first = blank(page) || page.trim().equals("0") || page.trim().equals("1");
        JsonArray details = first ? menu(storeId, request.param("item_category_id"), request.param("searchKeyword"), request.param("code"), owner) : new JsonArray();
        if (!blank(request.param("searchKeyword"))) {
            // A search answers one category entry holding every match (the search screen reads
            // only the first entry); with no match its list is empty.
            JsonObject results = details.size() > 0 ? details.get(0).getAsJsonObject() : new JsonObject();
            JsonArray all = new JsonArray();
            details.forEach(d -> all.addAll(d.getAsJsonObject().getAsJsonArray("itemList")));
            if (details.size() == 0) {
                results.addProperty("item_category_id", "");
                results.addProperty("categoryTitle", "");
                results.addProperty("category_status", "active");
            }
            results.add("itemList", all);
            details = new JsonArray();
            details.add(results);
        }
        payload.add("itemCategoryDetails", details);
        return BackendServer.ok(payload);
    }

    /**
     * Query restaurant_id, consumer_id or device_id, latitude, longitude, code, selected_zone,
     * searchKey. Payload the store's details with its menu (PayloadRestDetailApiRes).
     */
    private BackendServer.Reply restaurant(BackendServer.Request request) {
        JsonObject store = store(server, request.require("restaurant_id"));
        String code = request.param("code");
        String userId = request.param("consumer_id");
        double lat = blank(request.param("latitude")) ? store.get("latitude").getAsDouble() : number(request.param("latitude"), "latitude");
        double lng = blank(request.param("longitude")) ? store.get("longitude").getAsDouble() : number(request.param("longitude"), "longitude");
        JsonObject o = storeJson(store, code, lat, lng, userId);
        o.addProperty("is_free_delivery", store.get("delivery_charge").getAsInt() == 0);
        o.addProperty("is_pickup_order_available", true);
        o.addProperty("delivery_charge", store.get("delivery_charge").getAsDouble());
        o.addProperty("delivery_charge_discount", 0.0);
        o.addProperty("minimum_order_amount", store.get("minimum_order_amount").getAsDouble());
        JsonArray cuisines = new JsonArray();
        for (JsonElement id : store.getAsJsonArray("cuisine_ids")) {
            JsonObject cuisine = find(server, "cuisines", "id", id.getAsString());
            JsonObject c = new JsonObject();
            c.addProperty("title", text(cuisine.get("name"), code));
            cuisines.add(c);
        }
        o.add("cuisine_list", cuisines);
        JsonArray areas = new JsonArray();
        for (JsonElement point : store.getAsJsonArray("delivery_area")) {
            JsonObject p = new JsonObject();
            p.addProperty("latitude", point.getAsJsonArray().get(0).getAsString());
            p.addProperty("longitude", point.getAsJsonArray().get(1).getAsString());
            areas.add(p);
        }
        o.add("delivery_areas", areas);
        String owner = blank(request.param("device_id")) ? userId : request.param("device_id");
        o.add("itemCategoryDetails", menu(store.get("restaurant_id").getAsString(), null, request.param("searchKey"), code, owner));
        return BackendServer.ok(o);
    }

    /** Path restaurant_id and type ("consumer"). Payload {total_ratting, avg_ratting, data: [{name, photo, rating, comment}]}. */
    private BackendServer.Reply reviews(BackendServer.Request request) {
        String storeId = store(server, request.require("restaurant_id")).get("restaurant_id").getAsString();
        JsonArray data = new JsonArray();
        for (JsonObject review : list(server, "reviews")) {
            if (review.get("restaurant_id").getAsString().equals(storeId)) {
                JsonObject o = new JsonObject();
                o.addProperty("name", review.get("name").getAsString());
                o.addProperty("photo", "");
                o.addProperty("rating", review.get("rating").getAsFloat());
                o.addProperty("comment", review.get("review").getAsString());
                o.addProperty("created_at", review.get("date").getAsString());
                data.add(o);
            }
        }
        JsonObject payload = new JsonObject();
        payload.addProperty("total_ratting", data.size());
        payload.addProperty("avg_ratting", averageRating(server, storeId));
        payload.add("data", data);
        return BackendServer.ok(payload);
    }

    /**
     * Fields request_type ("add", "delete" or "list"), consumer_id, restaurant_id (add, delete),
     * code, latitude, longitude. A signed-in consumer's favourite stores; payload the favourites
     * after the change (FavouriteRestaurantResponse).
     */
    private BackendServer.Reply favouriteStores(BackendServer.Request request) {
        BackendServer.User user = server.requireSignedIn(request);
        String type = request.require("request_type").toLowerCase(Locale.ROOT);
        Set<String> favourites = favourites(user.id);
        String message;
        if (type.equals("add")) {
            favourites.add(store(server, request.require("restaurant_id")).get("restaurant_id").getAsString());
            message = "Added to favourites";
        } else if (type.equals("delete") || type.equals("remove")) {
            favourites.remove(request.require("restaurant_id").trim());
            message = "Removed from favourites";
        } else if (type.equals("list")) {
            message = "Favourite stores";
        } else {
            throw new BackendServer.ApiError(400, "Unknown request_type: " + type);
        }
        String code = request.param("code");
        JsonArray payload = new JsonArray();
        for (JsonObject store : list(server, "stores")) {
            if (favourites.contains(store.get("restaurant_id").getAsString())) {
                double lat = blank(request.param("latitude")) ? store.get("latitude").getAsDouble() : number(request.param("latitude"), "latitude");
                double lng = blank(request.param("longitude")) ? store.get("longitude").getAsDouble() : number(request.param("longitude"), "longitude");
                JsonObject o = storeJson(store, code, lat, lng, user.id);
                o.addProperty("preparation_time", store.get("preparation_time").getAsString());
                o.addProperty("delivery_charge", store.get("delivery_charge").getAsString());
                o.addProperty("distance", o.get("distance").getAsString());
                payload.add(o);
            }
        }
        return BackendServer.ok(message, payload);
    }
}
