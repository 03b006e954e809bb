// Part of the backend stand-in (see BackendServer): TEMPORARY for issue 13's branch only; the checkout group's CheckoutRoutes owns common/payment-type-list, and the lead drops this file at merge.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * GET common/payment-type-list?restaurant_id=&code= with an empty restaurant_id (the wallet top-up,
 * AddFundsMethodFragment): the seed's walletTopUpPaymentTypes as AddFundPaymentTypeListResponse.Payload
 * {payment_type_id, title (in the request's language), title_EN, logo, status "active"}.
 */
final class TmpP13Routes {

    TmpP13Routes(BackendServer server) {
        server.route("GET", "common/payment-type-list", request -> {
            if (request.param("restaurant_id") != null && !request.param("restaurant_id").isEmpty()) {
                throw new BackendServer.ApiError(404, "Store payment types are not in this branch");
            }
            JsonArray list = new JsonArray();
            for (JsonObject type : CatalogRoutes.list(server, "walletTopUpPaymentTypes")) {
                JsonObject row = new JsonObject();
                row.addProperty("payment_type_id", type.get("payment_type_id").getAsString());
                row.addProperty("title", CatalogRoutes.text(type.get("title"), request.param("code")));
                row.addProperty("title_EN", CatalogRoutes.text(type.get("title"), "EN"));
                row.addProperty("logo", type.get("logo").getAsString());
                row.addProperty("status", "active");
                list.add(row);
            }
            return BackendServer.ok(list);
        });
    }
}
