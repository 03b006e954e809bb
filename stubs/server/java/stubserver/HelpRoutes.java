// Help endpoints of the backend stand-in: FAQ categories, questions and their pages, support contact details, feedback.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;

/**
 * FAQ categories and questions come from the seed (faqCategories, faqs); a question's link is a page
 * this stand-in serves (common/faq-page/{faq_id}). Contact details come from the seed's contact.
 * Feedback is kept in BackendServer.feedback.
 */
final class HelpRoutes {

    private final BackendServer server;

    HelpRoutes(BackendServer server) {
        this.server = server;
        server.route("POST", "common/get-faq-category", this::faqCategories);
        server.route("POST", "common/get-faq", this::faqs);
        server.route("GET", "common/faq-page/{faq_id}", this::faqPage);
        server.route("GET", "common/get-contact-details", this::contactDetails);
        server.route("GET", "common/feed-back-category", this::feedbackCategories);
        server.route("POST", "common/feed-back", this::feedback);
        server.route("POST", "common/add-feedback", this::contactMessage);
    }

    /** {_id, faq_category_id, title} per category. */
    private BackendServer.Reply faqCategories(BackendServer.Request request) {
        String code = request.param("code");
        JsonArray payload = new JsonArray();
        for (JsonObject category : CatalogRoutes.list(server, "faqCategories")) {
            JsonObject row = new JsonObject();
            row.addProperty("_id", category.get("faq_category_id").getAsString());
            row.addProperty("faq_category_id", category.get("faq_category_id").getAsString());
            row.addProperty("title", CatalogRoutes.text(category.get("name"), code));
            payload.add(row);
        }
        return BackendServer.ok(payload);
    }

    /** The questions of a category, {question, link}; the link is the question's page here. */
    private BackendServer.Reply faqs(BackendServer.Request request) {
        String categoryId = request.require("faq_category_id");
        String code = request.param("code") == null ? "EN" : request.param("code");
        if (CatalogRoutes.find(server, "faqCategories", "faq_category_id", categoryId) == null) {
            throw new BackendServer.ApiError(404, "FAQ category not found");
        }
        JsonArray payload = new JsonArray();
        for (JsonObject faq : CatalogRoutes.list(server, "faqs")) {
            if (faq.get("faq_category_id").getAsString().equals(categoryId)) {
                JsonObject row = new JsonObject();
                row.addProperty("question", CatalogRoutes.text(faq.get("question"), code));
                row.addProperty("link", server.baseUrl() + "common/faq-page/" + faq.get("faq_id").getAsString() + "?code=" + code);
                payload.add(row);
            }
        }
        return BackendServer.ok(payload);
    }

    /** A question's web page: the question and its answer in the language asked for. */
    private BackendServer.Reply faqPage(BackendServer.Request request) {
        JsonObject faq = CatalogRoutes.find(server, "faqs", "faq_id", request.param("faq_id"));
        if (faq == null) {
            throw new BackendServer.ApiError(404, "FAQ not found");
        }
        String code = request.param("code");
        boolean rtl = "AR".equalsIgnoreCase(code);
        return BackendServer.html("<!DOCTYPE html><html" + (rtl ? " dir=\"rtl\"" : "") + "><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + escape(CatalogRoutes.text(faq.get("question"), code))
                + "</title></head><body><h2>" + escape(CatalogRoutes.text(faq.get("question"), code)) + "</h2><p>"
                + escape(CatalogRoutes.text(faq.get("answer"), code)) + "</p></body></html>");
    }

    /** The support contacts; the seed has one contact, which serves consumers, stores and delivery boys. */
    private BackendServer.Reply contactDetails(BackendServer.Request request) {
        JsonObject contact = server.seed().getAsJsonObject("contact");
        String phone = contact.get("mobile_country_code").getAsString() + contact.get("mobile").getAsString();
        String email = contact.get("email").getAsString();
        String name = CatalogRoutes.text(server.seed().get("supportName"), request.param("code"));
        JsonObject payload = new JsonObject();
        for (String who : new String[]{"consumer", "restaurant", "deliveryBoy"}) {
            payload.addProperty(who + "_support_phoneNumber", phone);
            payload.addProperty(who + "_support_email", email);
            payload.addProperty(who + "_support_name", name);
        }
        return BackendServer.ok(payload);
    }

    /** {feedback_category_id, title, image} per category. */
    private BackendServer.Reply feedbackCategories(BackendServer.Request request) {
        String code = request.param("code");
        JsonArray payload = new JsonArray();
        for (JsonObject category : CatalogRoutes.list(server, "feedbackCategories")) {
            JsonObject row = new JsonObject();
            row.addProperty("feedback_category_id", category.get("feedback_category_id").getAsString());
            row.addProperty("title", CatalogRoutes.text(category.get("name"), code));
            row.addProperty("image", category.has("image") ? category.get("image").getAsString() : "");
            payload.add(row);
        }
        return BackendServer.ok(payload);
    }

    /** Feedback in a category (FeedbackFragment). */
    private BackendServer.Reply feedback(BackendServer.Request request) {
        BackendServer.User user = server.requireSignedIn(request);
        String categoryId = request.require("feedback_category_id");
        if (CatalogRoutes.find(server, "feedbackCategories", "feedback_category_id", categoryId) == null) {
            throw new BackendServer.ApiError(404, "Feedback category not found");
        }
        store(user, request.param("app_type"), categoryId, request.require("feedback"));
        return BackendServer.ok("Thank you for your feedback.", null);
    }

    /** A message to support (ContactUsFragment). */
    private BackendServer.Reply contactMessage(BackendServer.Request request) {
        BackendServer.User user = server.requireSignedIn(request);
        store(user, request.param("user_type"), "", request.require("feedback"));
        return BackendServer.ok("Your message has been sent.", null);
    }

    private void store(BackendServer.User user, String appType, String categoryId, String text) {
        JsonObject entry = new JsonObject();
        entry.addProperty("feedback_id", String.valueOf(server.feedback.size() + 1));
        entry.addProperty("user_id", user.id);
        entry.addProperty("app_type", appType == null ? "" : appType);
        entry.addProperty("feedback_category_id", categoryId);
        entry.addProperty("feedback", text);
        entry.addProperty("created_at", LocalDateTime.now(CatalogRoutes.ZONE).withNano(0).toString().replace('T', ' '));
        server.feedback.add(entry);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
