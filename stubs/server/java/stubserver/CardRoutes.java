// Part of the backend stand-in (see BackendServer): a consumer's saved payment cards (Stripe-like profile and card ids).
package stubserver;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

/**
 * GET card/{id}, POST card/add-card, PATCH card/set-default/{stripe_profile_id}/{stripe_card_id},
 * DELETE card/delete-card. A user's cards are BackendServer.cards[user id], each the JSON of the
 * app's PayloadGetCardListResponse: {"id" (card id), "customer" (the user's profile id, "cus_" + user
 * id), "brand", "last4"}. The default card is the first one. Only the last four digits are kept.
 */
final class CardRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();
    private final BackendServer server;

    CardRoutes(BackendServer server) {
        this.server = server;
        server.route("GET", "card/{id}", this::list);
        server.route("POST", "card/add-card", this::add);
        server.route("PATCH", "card/set-default/{stripe_profile_id}/{stripe_card_id}", this::setDefault);
        server.route("DELETE", "card/delete-card", this::delete);
    }

    /** The card profile id of a user. */
    static String profileId(String userId) {
        return "cus_" + userId;
    }

    private List<JsonObject> cardsOf(String userId) {
        return server.cards.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    private BackendServer.User owner(BackendServer.Request request, String userId) {
        BackendServer.User user = server.requireSignedIn(request);
        if (userId != null && !user.id.equals(userId.trim())) {
            throw new BackendServer.ApiError(403, "You can only manage your own cards.");
        }
        return user;
    }

    private BackendServer.Reply list(BackendServer.Request request) {
        BackendServer.User user = owner(request, request.param("id"));
        if (cardsOf(user.id).size() == 0) {
            // The app reads 406 as "no saved card"
            throw new BackendServer.ApiError(406, "No card found.");
        }
        return BackendServer.ok(cardsOf(user.id));
    }

    private BackendServer.Reply add(BackendServer.Request request) {
        BackendServer.User user = owner(request, request.require("consumer_id"));
        String number = request.require("card_number").replaceAll("[\\s-]", "");
        if (!number.matches("[0-9]{12,19}") || !luhn(number)) {
            throw new BackendServer.ApiError(400, "The card number is not valid.");
        }
        if (request.require("card_name").isEmpty()) {
            throw new BackendServer.ApiError(400, "card_name is required");
        }
        int month;
        int year;
        try {
            month = Integer.parseInt(request.require("exp_month"));
            year = Integer.parseInt(request.require("exp_year"));
        } catch (NumberFormatException e) {
            throw new BackendServer.ApiError(400, "The expiry date is not valid.");
        }
        if (month < 1 || month > 12 || YearMonth.of(year, month).isBefore(YearMonth.now(CatalogRoutes.ZONE))) {
            throw new BackendServer.ApiError(400, "The card has expired or its expiry date is not valid.");
        }
        String brand = brand(number);
        if (!request.require("cvc").matches(brand.equals("American Express") ? "[0-9]{4}" : "[0-9]{3}")) {
            throw new BackendServer.ApiError(400, "The security code (CVC) is not valid.");
        }
        String last4 = number.substring(number.length() - 4);
        for (JsonObject card : cardsOf(user.id)) {
            if (card.get("brand").getAsString().equals(brand) && card.get("last4").getAsString().equals(last4)) {
                throw new BackendServer.ApiError(409, "This card is already saved.");
            }
        }
        JsonObject card = new JsonObject();
        card.addProperty("id", "card_" + Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE));
        card.addProperty("customer", profileId(user.id));
        card.addProperty("brand", brand);
        card.addProperty("last4", last4);
        cardsOf(user.id).add(card);
        return BackendServer.ok("Card added successfully", null);
    }

    private BackendServer.Reply setDefault(BackendServer.Request request) {
        BackendServer.User user = owner(request, null);
        List<JsonObject> cards = cardsOf(user.id);
        JsonObject card = find(user, request.require("stripe_profile_id"), request.require("stripe_card_id"));
        cards.remove(card);
        cards.add(0, card);
        return BackendServer.ok("Card set as default", cards);
    }

    private BackendServer.Reply delete(BackendServer.Request request) {
        BackendServer.User user = owner(request, null);
        cardsOf(user.id).remove(find(user, request.require("stripe_profile_id"), request.require("stripe_card_id")));
        return BackendServer.ok("Card deleted successfully", null);
    }

    private JsonObject find(BackendServer.User user, String profile, String cardId) {
        if (!profileId(user.id).equals(profile)) {
            throw new BackendServer.ApiError(403, "You can only manage your own cards.");
        }
        for (JsonObject card : cardsOf(user.id)) {
            if (card.get("id").getAsString().equals(cardId)) {
                return card;
            }
        }
        throw new BackendServer.ApiError(404, "Card not found.");
    }

    static boolean luhn(String digits) {
        int sum = 0;
        boolean twice = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int d = digits.charAt(i) - '0';
            if (twice) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            twice = !twice;
        }
        return sum % 10 == 0;
    }

    /** The card network from the number's prefix, with the names the app's card list knows. */
    static String brand(String number) {
        int two = Integer.parseInt(number.substring(0, 2));
        int four = Integer.parseInt(number.substring(0, 4));
        if (number.startsWith("4")) {
            return "Visa";
        } else if ((two >= 51 && two <= 55) || (four >= 2221 && four <= 2720)) {
            return "Mastercard";
        } else if (two == 34 || two == 37) {
            return "American Express";
        } else if (number.startsWith("6011") || two == 65 || (four >= 6440 && four <= 6499)) {
            return "Discover";
        }
        return "Card";
    }
}
