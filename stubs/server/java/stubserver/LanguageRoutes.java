// Part of the backend stand-in (see BackendServer): the language endpoints, answered from the seed's "languages" and "labels".
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * GET language/get-languages, GET language/get-language-labels and POST
 * common/change-default-lng-code. The JSON names are those of the app's beans
 * getlanguagelistresponse and languagelabelresponse.
 */
final class LanguageRoutes {

    /** The only label set the seed holds; the app asks for it with type=customer. */
    static final String LABEL_TYPE = "customer";

    private final BackendServer server;

    LanguageRoutes(BackendServer server) {
        this.server = server;
        server.route("GET", "language/get-languages", this::getLanguages);
        server.route("GET", "language/get-language-labels", this::getLanguageLabels);
        server.route("POST", "common/change-default-lng-code", this::changeDefaultLanguage);
    }

    /** Query action (the app sends "language/get-languages"; not needed). Payload: [{"code","title"}]. */
    private BackendServer.Reply getLanguages(BackendServer.Request request) {
        return BackendServer.ok("Languages", languages().deepCopy());
    }

    /** Query code (language) and type ("customer"). Payload: [{"code": label key, "value": text}]. */
    private BackendServer.Reply getLanguageLabels(BackendServer.Request request) {
        String code = knownCode(request.require("code"));
        String type = request.param("type");
        if (type != null && !type.isEmpty() && !type.equalsIgnoreCase(LABEL_TYPE)) {
            throw new BackendServer.ApiError(400, "Unknown label type: " + type);
        }
        JsonObject labels = server.seed().getAsJsonObject("labels").getAsJsonObject(code);
        JsonArray payload = new JsonArray();
        if (labels != null) {
            for (Map.Entry<String, JsonElement> label : labels.entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("code", label.getKey());
                item.add("value", label.getValue());
                payload.add(item);
            }
        }
        return BackendServer.ok("Language labels", payload);
    }

    /** Fields user_type, user_id, code: stores the user's language. Payload: {"user_id","code"}. */
    private BackendServer.Reply changeDefaultLanguage(BackendServer.Request request) {
        request.require("user_type");
        String userId = request.require("user_id");
        String code = knownCode(request.require("code"));
        server.userLanguages.put(userId, code);
        JsonObject payload = new JsonObject();
        payload.addProperty("user_id", userId);
        payload.addProperty("code", code);
        return BackendServer.ok("Language updated", payload);
    }

    private JsonArray languages() {
        return server.seed().getAsJsonArray("languages");
    }

    /** The seed's spelling of a language code given in any case; 400 when there is no such language. */
    private String knownCode(String code) {
        for (JsonElement language : languages()) {
            String known = language.getAsJsonObject().get("code").getAsString();
            if (known.equalsIgnoreCase(code)) {
                return known;
            }
        }
        throw new BackendServer.ApiError(400, "Unknown language: " + code);
    }
}
