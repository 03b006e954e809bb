// Part of the backend stand-in (see BackendServer): the signed-in user's account: profile, settings, photo, password, deletion and notifications.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * GET account/get-profile, POST account/change-notification-status, account/update-profile
 * (multipart), account/update-profile-photo (multipart), DELETE account/delete-user, POST
 * auth/change-password and notification/manage-notifications. An uploaded photo is kept in memory
 * and served at GET account/profile-photo/{file}. The JSON names are those of the app's beans
 * displayprofileapiresponse, deliveryboyprofileapiresponse, changenotificationapiresponse,
 * updateprofileapiresponse, updateprofilephotoapiresponse, sendotp and notificationsapiresponse.
 */
final class AccountRoutes {

    private final BackendServer server;
    /** User id -> "yes" / "no": whether push notifications are on ("yes" for a new account). */
    private final Map<String, String> pushNotifications = new HashMap<>();
    /** User id -> the zone id chosen with update-profile's selected_zone. */
    private final Map<String, String> selectedZones = new HashMap<>();
    /** Photo file name -> its bytes, as uploaded. */
    private final Map<String, byte[]> photos = new HashMap<>();
    private int lastPhoto;

    AccountRoutes(BackendServer server) {
        this.server = server;
        server.route("GET", "account/get-profile", this::getProfile);
        server.route("POST", "account/change-notification-status", this::changeNotificationStatus);
        server.route("POST", "account/update-profile", this::updateProfile);
        server.route("POST", "account/update-profile-photo", this::updateProfilePhoto);
        server.route("GET", "account/profile-photo/{file}", this::profilePhoto);
        server.route("DELETE", "account/delete-user", this::deleteUser);
        server.route("POST", "auth/change-password", this::changePassword);
        server.route("POST", "notification/manage-notifications", this::manageNotifications);
    }

    /**
     * Query user_id, type, code. type "consumer": the signed-in user's own profile (the sign-in
     * account with its app_settings). Any other type (the orders screens send "delivery_boy"): the
     * profile of the seed's delivery boy with that id {name, mobile, mobile_country_code, profile_photo}.
     */
    private BackendServer.Reply getProfile(BackendServer.Request request) {
        String userId = request.require("user_id");
        if (request.require("type").equalsIgnoreCase("consumer")) {
            BackendServer.User user = signedInAs(request, userId);
            JsonObject payload = AuthRoutes.account(user);
            payload.add("app_settings", appSettings(user));
            return BackendServer.ok("Profile", payload);
        }
        JsonObject boy = CatalogRoutes.find(server, "deliveryBoys", "delivery_boy_id", userId);
        if (boy == null) {
            throw new BackendServer.ApiError(404, "There is no delivery boy with id " + userId);
        }
        JsonObject payload = new JsonObject();
        payload.addProperty("name", boy.get("name").getAsString());
        payload.addProperty("mobile", boy.get("mobile").getAsString());
        payload.addProperty("mobile_country_code", boy.get("mobile_country_code").getAsString());
        payload.addProperty("profile_photo", boy.has("photo") ? boy.get("photo").getAsString() : "");
        return BackendServer.ok("Profile", payload);
    }

    /** Fields type, user_id, value ("yes" turns push notifications on, "no" off), code. Payload: the app settings. */
    private BackendServer.Reply changeNotificationStatus(BackendServer.Request request) {
        BackendServer.User user = signedInAs(request, request.require("user_id"));
        String value = request.require("value").toLowerCase();
        if (!value.equals("yes") && !value.equals("no")) {
            throw new BackendServer.ApiError(400, "value must be yes or no");
        }
        pushNotifications.put(user.id, value);
        return BackendServer.ok(value.equals("yes") ? "Push notifications are on" : "Push notifications are off", appSettings(user));
    }

    /**
     * Multipart parts user_id, type, code, and name + email (edit profile) and/or selected_zone (a
     * zone id or name of the seed; blank keeps the zone). Payload {name, email}.
     */
    private BackendServer.Reply updateProfile(BackendServer.Request request) {
        Map<String, Part> parts = multipart(request);
        BackendServer.User user = signedInAs(request, text(parts, "user_id"));
        String name = text(parts, "name");
        String email = text(parts, "email");
        String zone = text(parts, "selected_zone");
        if (parts.containsKey("name") && name.isEmpty()) {
            throw new BackendServer.ApiError(400, "Please enter your name.");
        }
        if (!email.isEmpty()) {
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new BackendServer.ApiError(400, "Please enter a valid e-mail address.");
            }
            BackendServer.User owner = server.userByEmail(email);
            if (owner != null && owner != user) {
                throw new BackendServer.ApiError(409, "This e-mail address is used by another account.");
            }
        }
        String zoneId = null;
        if (!zone.isEmpty()) {
            for (JsonElement z : server.seed().getAsJsonArray("zones")) {
                JsonObject o = z.getAsJsonObject();
                if (o.get("zone_id").getAsString().equals(zone) || o.get("name").getAsString().equalsIgnoreCase(zone)) {
                    zoneId = o.get("zone_id").getAsString();
                }
            }
            if (zoneId == null) {
                throw new BackendServer.ApiError(400, "Please choose a delivery zone from the list.");
            }
        }
        if (!name.isEmpty()) {
            user.name = name;
        }
        if (parts.containsKey("email")) {
            user.email = email;
        }
        if (zoneId != null) {
            selectedZones.put(user.id, zoneId);
        }
        JsonObject payload = new JsonObject();
        payload.addProperty("name", user.name);
        payload.addProperty("email", user.email);
        payload.addProperty("selected_zone", selectedZones.getOrDefault(user.id, ""));
        return BackendServer.ok("Your profile has been updated", payload);
    }

    /** Multipart parts user_id, type, code and the file profile_photo. Keeps the image; payload {profile_photo: its URL}. */
    private BackendServer.Reply updateProfilePhoto(BackendServer.Request request) {
        Map<String, Part> parts = multipart(request);
        BackendServer.User user = signedInAs(request, text(parts, "user_id"));
        Part photo = parts.get("profile_photo");
        if (photo == null || photo.filename == null || photo.data.length == 0) {
            throw new BackendServer.ApiError(400, "Please choose a photo.");
        }
        String ext = photo.filename.toLowerCase().endsWith(".png") ? ".png" : ".jpg";
        String file = user.id + "_" + (++lastPhoto) + ext;
        photos.put(file, photo.data);
        user.profilePhoto = server.baseUrl() + "account/profile-photo/" + file;
        JsonObject payload = new JsonObject();
        payload.addProperty("profile_photo", user.profilePhoto);
        return BackendServer.ok("Your profile photo has been updated", payload);
    }

    /** The bytes of an uploaded photo. */
    private BackendServer.Reply profilePhoto(BackendServer.Request request) {
        String file = request.param("file");
        byte[] bytes = photos.get(file);
        if (bytes == null) {
            throw new BackendServer.ApiError(404, "Not found: " + file);
        }
        return BackendServer.Reply.file(bytes, file.endsWith(".png") ? "image/png" : "image/jpeg");
    }

    /** Form fields user_id, type, code: removes the account, its sessions and everything kept for it. */
    private BackendServer.Reply deleteUser(BackendServer.Request request) {
        BackendServer.User user = signedInAs(request, request.require("user_id"));
        server.revokeTokensOf(user.id);
        server.users.remove(user.id);
        server.userLanguages.remove(user.id);
        server.favouriteStores.remove(user.id);
        server.favouriteItems.remove(user.id);
        server.carts.remove(user.id);
        server.addresses.remove(user.id);
        server.cards.remove(user.id);
        server.creditHistory.remove(user.id);
        server.notifications.remove(user.id);
        pushNotifications.remove(user.id);
        selectedZones.remove(user.id);
        photos.keySet().removeIf(f -> f.startsWith(user.id + "_"));
        return BackendServer.ok("Your account has been removed", null);
    }

    /** Fields user_id, old_password, new_password, conform_password, type, code. */
    private BackendServer.Reply changePassword(BackendServer.Request request) {
        BackendServer.User user = signedInAs(request, request.require("user_id"));
        String oldPassword = request.require("old_password");
        String newPassword = request.require("new_password");
        if (!newPassword.equals(request.require("conform_password"))) {
            throw new BackendServer.ApiError(400, "The new password and its confirmation do not match.");
        }
        if (newPassword.length() < AuthRoutes.MIN_PASSWORD_LENGTH) {
            throw new BackendServer.ApiError(400, "The password must have at least " + AuthRoutes.MIN_PASSWORD_LENGTH + " characters.");
        }
        if (!user.checkPassword(oldPassword)) {
            throw new BackendServer.ApiError(400, "Your old password is incorrect.");
        }
        user.setPassword(newPassword);
        return BackendServer.ok("Your password has been changed", null);
    }

    /**
     * Fields type, user_id, request_type ("list", or "delete" to clear them all), code. Payload: the
     * user's notifications, newest first, each {notification_id, type ("order" or "system"), title,
     * message, order_id, created_at}.
     */
    private BackendServer.Reply manageNotifications(BackendServer.Request request) {
        BackendServer.User user = signedInAs(request, request.require("user_id"));
        String requestType = request.require("request_type");
        if (requestType.equalsIgnoreCase("delete")) {
            server.notifications.remove(user.id);
        } else if (!requestType.equalsIgnoreCase("list")) {
            throw new BackendServer.ApiError(400, "Unknown request_type: " + requestType);
        }
        JsonArray list = new JsonArray();
        List<JsonObject> kept = server.notifications.getOrDefault(user.id, new ArrayList<>());
        for (int i = kept.size() - 1; i >= 0; i--) {
            JsonObject n = kept.get(i).deepCopy();
            if (!n.has("type")) {
                n.addProperty("type", n.get("order_id").getAsString().isEmpty() ? "system" : "order");
            }
            list.add(n);
        }
        return BackendServer.ok(requestType.equalsIgnoreCase("delete") ? "Notifications deleted" : "Notifications", list);
    }

    // ---- Helpers ----

    /** The app_settings of a profile (AppSettings_DisplayProfileApiResponse). */
    private JsonObject appSettings(BackendServer.User user) {
        JsonObject settings = new JsonObject();
        settings.addProperty("language_id", server.userLanguages.getOrDefault(user.id, "EN"));
        settings.addProperty("currency_id", server.seed().get("currency").getAsString());
        settings.addProperty("is_sms_announcement_promotion", "no");
        settings.addProperty("is_sms_order_confirmation", "no");
        settings.addProperty("is_sms_delivery_notification", "no");
        settings.addProperty("is_mobile_push_notification", pushNotifications.getOrDefault(user.id, "yes"));
        settings.addProperty("is_announcement_promotions_email", "no");
        return settings;
    }

    /** The account of that user id, which must be the one the request's access token belongs to. */
    private BackendServer.User signedInAs(BackendServer.Request request, String userId) {
        BackendServer.User user = server.requireSignedIn(request);
        if (!user.id.equals(userId.trim())) {
            throw new BackendServer.ApiError(403, "You can only change your own account.");
        }
        return user;
    }

    private static final class Part {
        String filename;
        byte[] data;
    }

    private static String text(Map<String, Part> parts, String name) {
        Part part = parts.get(name);
        return part == null ? "" : new String(part.data, StandardCharsets.UTF_8).trim();
    }

    /** The parts of a multipart/form-data body by name. */
    private static Map<String, Part> multipart(BackendServer.Request request) {
        int at = request.contentType.indexOf("boundary=");
        if (!request.contentType.toLowerCase().startsWith("multipart/") || at < 0) {
            throw new BackendServer.ApiError(400, "Expected a multipart/form-data body");
        }
        String boundary = "--" + request.contentType.substring(at + 9).replace("\"", "").split(";")[0].trim();
        // ISO-8859-1 maps each byte to one char, so the file's bytes come back unchanged.
        String body = new String(request.body, StandardCharsets.ISO_8859_1);
        Map<String, Part> parts = new LinkedHashMap<>();
        for (String chunk : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = chunk.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = chunk.substring(0, headerEnd);
            String content = chunk.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = headerValue(headers, "name");
            if (name == null) {
                continue;
            }
            Part part = new Part();
            part.filename = headerValue(headers, "filename");
            part.data = content.getBytes(StandardCharsets.ISO_8859_1);
            parts.put(name, part);
        }
        return parts;
    }

    /** The value of key="..." in a Content-Disposition header, or null. */
    private static String headerValue(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }
}
