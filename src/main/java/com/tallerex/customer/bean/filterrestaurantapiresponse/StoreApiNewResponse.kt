/*
 * Defines the Gson model for a store listing response, with a status string, an untyped error and
 * a list of payload groups. Each Payload wraps a list of Data entries plus group totals such as
 * count, currency and delivery charge. Data carries both item fields (stock, price, unit, weight,
 * cart quantity) and restaurant fields (ratings, location, timing, banners). Gson fills every
 * field by the JSON key in its @SerializedName, not by the Kotlin property name.
 */
package com.tallerex.customer.bean.filterrestaurantapiresponse

import com.google.gson.annotations.SerializedName

/**
 * The error field is typed Any, so Gson's default adapter yields a map for a JSON object, a list
 * for an array, a Double for any number and a String for text.
 */
data class StoreApiNewResponse(
    @SerializedName("error")
    val error: Any,
    @SerializedName("payload")
    val payload: List<Payload>,
    @SerializedName("status")
    val status: String
) {
    /**
     * None of these classes has a no-argument constructor, so Gson creates instances without
     * running one: defaults such as restaurant_name = "" apply only when built from Kotlin code,
     * and a key absent from the JSON leaves even a non-null property null.
     */
    data class Payload(
        @SerializedName("count")
        val count: Int,
        @SerializedName("currency")
        val currency: String,
        @SerializedName("data")
        val `data`: List<Data>,
        @SerializedName("restaurant_type_id")
        val restaurantTypeId: String,
        @SerializedName("delivery_charge")
        val deliveryCharge: Int,
        @SerializedName("title")
        val title: String,
        @SerializedName("type")
        val type: String,
        @SerializedName("restaurant_name")
        val restaurant_name: String="",
        @SerializedName("restaurant_id")
        val restaurant_id: String="",
    ) {
        /**
         * One entry can describe either an item or a restaurant; id comes from the key item_id,
         * not id. cart_qty is the only var, so it can be updated after parsing, and because it
         * takes part in the generated equals and hashCode, changing it changes how the entry
         * compares and hashes.
         */
        data class Data(
            @SerializedName("out_of_stock")
            val out_of_stock: Boolean,
            @SerializedName("total_stock")
            val total_stock: Int,
            @SerializedName("title")
            val title: String,
            @SerializedName("price")
            val price: String="",
            @SerializedName("restaurant_name")
            val restaurant_name: String="",
            @SerializedName("unit")
            val unit: String="",
            @SerializedName("cart_qty")
            var cart_qty:Int,
            @SerializedName("weight")
            val weight: String="",
            @SerializedName("address")
            val address: String,
            @SerializedName("availability_status")
            val availabilityStatus: String,
            @SerializedName("avg_rating")
            val avgRating: Int,
            @SerializedName("avg_rating_by_consumer")
            val avgRatingByConsumer: Double,
            @SerializedName("avg_rating_by_delivery_boy")
            val avgRatingByDeliveryBoy: Double,
            @SerializedName("banner")
            val banner: List<Banner>,
            @SerializedName("cover_photo")
            val coverPhoto: String,
            @SerializedName("delivery_charge")
            val deliveryCharge: Int,
            @SerializedName("discount_type")
            val discountType: String,
            @SerializedName("discount_value")
            val discountValue: Int,
            @SerializedName("distance")
            val distance: Int,
            @SerializedName("est_order_time")
            val estOrderTime: Int,
            @SerializedName("item_id")
            val id: String,
            @SerializedName("is_favorite")
            val isFavorite: Boolean,
            @SerializedName("logo")
            val logo: String,
            @SerializedName("name")
            val name: String,
            @SerializedName("minimum_order_amount")
            val minimum_order_amount: Int,
            @SerializedName("preparation_time")
            val preparationTime: String,
            @SerializedName("range")
            val range: Int,
            @SerializedName("restaurant_id")
            val restaurantId: String,
            @SerializedName("restaurant_latitude")
            val restaurantLatitude: Double,
            @SerializedName("restaurant_longitude")
            val restaurantLongitude: Double,
            @SerializedName("timing")
            val timing: Timing,
            @SerializedName("total_item")
            val totalItem: Int
        ) {
            // One banner for an entry, with the thumbnail, type and url strings taken as received.
            data class Banner(
                @SerializedName("banner_id")
                val bannerId: String,
                @SerializedName("thumbnail")
                val thumbnail: String,
                @SerializedName("type")
                val type: String,
                @SerializedName("url")
                val url: String
            )

            // Holds one raw string per weekday, taken from keys named after the days, with no
            // parsing or validation applied here.
            data class Timing(
                @SerializedName("friday")
                val friday: String,
                @SerializedName("monday")
                val monday: String,
                @SerializedName("saturday")
                val saturday: String,
                @SerializedName("sunday")
                val sunday: String,
                @SerializedName("thursday")
                val thursday: String,
                @SerializedName("tuesday")
                val tuesday: String,
                @SerializedName("wednesday")
                val wednesday: String
            )
        }
    }
}
