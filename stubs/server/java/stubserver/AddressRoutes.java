// Part of the backend stand-in (see BackendServer): the signed-in consumer's address book (shipping addresses) with their delivery zones.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * GET consumer/shipping-address and POST consumer/manage-shipping-address (form fields), answering
 * the JSON of the app's bean shippinglistapiresponse. The addresses are those of the request's
 * bearer token (user_id is not trusted), kept in BackendServer.addresses, each as
 * {"address_id", "type" (home | work | other), "title", "address", "apt_name", "city", "floor",
 * "landmark", "latitude", "longitude", "is_primary" (yes | no), "zone_info": {"zone_id",
 * "zone_name", "status"}} (zone_id "" when the address has no zone). The first address of an
 * account is its primary (default) one; deleting the primary one makes the oldest left primary.
 */
final class AddressRoutes {

    private final BackendServer server;
    private int lastAddressId = 500;

    AddressRoutes(BackendServer server) {
        this.server = server;
        server.route("GET", "consumer/shipping-address", this::list);
        server.route("POST", "consumer/manage-shipping-address", this::manage);
    }

    private List<JsonObject> book(BackendServer.User user) {
        return server.addresses.computeIfAbsent(user.id, k -> new ArrayList<>());
    }

    /**
     * Query user_id, zone_id, type, code. The user's addresses; with the id of a seed zone as
     * zone_id only those in that zone, with anything else (the app also sends "list") all of them.
     */
    private BackendServer.Reply list(BackendServer.Request request) {
        BackendServer.User user = server.requireSignedIn(request);
        JsonObject zone = seedZone(request.param("zone_id"));
        JsonArray payload = new JsonArray();
        for (JsonObject address : book(user)) {
            if (zone == null || address.getAsJsonObject("zone_info").get("zone_id").getAsString().equals(zone.get("zone_id").getAsString())) {
                payload.add(address.deepCopy());
            }
        }
        return BackendServer.ok(payload);
    }

    /**
     * Fields request_type, user_id, type, code and: for "add" and "update" latitude, longitude,
     * address, floor, landmark, title and (optional) zone, the JSON of the chosen zone
     * {"zone_id", ...}; for "update", "delete" and "default" address_id. Add and update answer
     * [the saved address]; delete and default answer the whole list.
     */
    private BackendServer.Reply manage(BackendServer.Request request) {
        BackendServer.User user = server.requireSignedIn(request);
        String requestType = request.require("request_type");
        List<JsonObject> book = book(user);
        switch (requestType) {
            case "add": {
                JsonObject address = new JsonObject();
                address.addProperty("address_id", String.valueOf(++lastAddressId));
                address.addProperty("is_primary", book.isEmpty() ? "yes" : "no");
                address.add("zone_info", zoneInfo(null));
                fill(address, request, true);
                book.add(address);
                return BackendServer.ok("Address added successfully.", single(address));
            }
            case "update": {
                JsonObject address = find(book, request.require("address_id"));
                fill(address, request, false);
                return BackendServer.ok("Address updated successfully.", single(address));
            }
            case "delete": {
                JsonObject address = find(book, request.require("address_id"));
                book.remove(address);
                if (address.get("is_primary").getAsString().equals("yes") && !book.isEmpty()) {
                    book.get(0).addProperty("is_primary", "yes");
                }
                return BackendServer.ok("Address deleted successfully.", all(book));
            }
            case "default": {
                JsonObject address = find(book, request.require("address_id"));
                for (JsonObject a : book) {
                    a.addProperty("is_primary", a == address ? "yes" : "no");
                }
                return BackendServer.ok("Default address changed.", all(book));
            }
            default:
                throw new BackendServer.ApiError(400, "Unknown request_type: " + requestType);
        }
    }

    /** Sets the sent fields on a new or saved address. */
    private void fill(JsonObject address, BackendServer.Request request, boolean adding) {
        String type = request.require("type");
        if (!type.equals("home") && !type.equals("work") && !type.equals("other")) {
            throw new BackendServer.ApiError(400, "Please select an address type");
        }
        String title = request.param("title") == null ? "" : request.param("title").trim();
        if (type.equals("other") && title.isEmpty()) {
            throw new BackendServer.ApiError(400, "Please enter a title");
        }
        String text = request.require("address");
        double lat = CatalogRoutes.number(request.require("latitude"), "latitude");
        double lng = CatalogRoutes.number(request.require("longitude"), "longitude");
        // A new address sent with a zone field needs one of the zones; an update without a
        // (valid) zone keeps the address's zone, as the edit screen starts on its "select" row.
        JsonObject zone = request.param("zone") == null ? null : seedZone(sentZoneId(request.param("zone")));
        if (zone == null && request.param("zone") != null && adding) {
            throw new BackendServer.ApiError(400, "Please select a zone");
        }
        address.addProperty("type", type);
        address.addProperty("title", title);
        address.addProperty("address", text);
        address.addProperty("apt_name", "");
        address.addProperty("city", "");
        address.addProperty("floor", request.param("floor") == null ? "" : request.param("floor").trim());
        address.addProperty("landmark", request.param("landmark") == null ? "" : request.param("landmark").trim());
        address.addProperty("latitude", String.valueOf(lat));
        address.addProperty("longitude", String.valueOf(lng));
        if (zone != null) {
            address.add("zone_info", zoneInfo(zone));
        }
    }

    /** The zone_id of the sent zone JSON, or null when it is not a zone object ("null", the "select" row). */
    private static String sentZoneId(String json) {
        try {
            JsonElement e = JsonParser.parseString(json);
            if (e.isJsonObject() && e.getAsJsonObject().has("zone_id")) {
                return e.getAsJsonObject().get("zone_id").getAsString();
            }
        } catch (RuntimeException e) {
            // not JSON: no zone
        }
        return null;
    }

    private JsonObject seedZone(String zoneId) {
        if (zoneId == null || zoneId.trim().isEmpty()) {
            return null;
        }
        return CatalogRoutes.find(server, "zones", "zone_id", zoneId.trim());
    }

    private static JsonObject zoneInfo(JsonObject zone) {
        JsonObject info = new JsonObject();
        info.addProperty("zone_id", zone == null ? "" : zone.get("zone_id").getAsString());
        info.addProperty("zone_name", zone == null ? "" : CatalogRoutes.text(zone.get("name"), null));
        info.addProperty("status", zone == null ? "" : "active");
        return info;
    }

    private static JsonObject find(List<JsonObject> book, String addressId) {
        for (JsonObject a : book) {
            if (a.get("address_id").getAsString().equals(addressId)) {
                return a;
            }
        }
        throw new BackendServer.ApiError(404, "Address not found.");
    }

    private static JsonArray single(JsonObject address) {
        JsonArray array = new JsonArray();
        array.add(address.deepCopy());
        return array;
    }

    private static JsonArray all(List<JsonObject> book) {
        JsonArray array = new JsonArray();
        for (JsonObject a : book) {
            array.add(a.deepCopy());
        }
        return array;
    }
}
