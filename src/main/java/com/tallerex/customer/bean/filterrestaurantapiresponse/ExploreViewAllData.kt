/*
 * Describes the JSON of a response that lists restaurants in titled groups, for Gson to fill by
 * reflection. The top level holds a status, an untyped error and a list of Payload groups. Each
 * group carries its count, currency and type plus a list of Data entries, and each entry nests a
 * Timing object of per-day strings. Gson matches fields by their SerializedName keys, not by the
 * Kotlin property names.
 */
package com.tallerex.customer.bean.filterrestaurantapiresponse

import com.google.gson.annotations.SerializedName

/**
 * Gson fills error with whatever JSON shape arrives, such as a map, a string or a number, so
 * readers must check its runtime type. Gson does not honour Kotlin nullability, so a key absent
 * from the JSON leaves a non-null field null.
 */
data class ExploreViewAllData(
    @SerializedName("error")
    val error: Any,
    @SerializedName("payload")
    val payload: List<Payload>,
    @SerializedName("status")
    val status: String
) {
    /**
     * count is a separate field from data, and nothing here checks it against the size of data.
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
        @SerializedName("title")
        val title: String,
        @SerializedName("type")
        val type: String
    ) {
        /**
         * Integer fields such as avgRating, deliveryCharge and distance make Gson throw on a
         * fractional JSON number like 4.5. The consumer and delivery ratings and the coordinates
         * are Double, so they accept fractions.
         */
        data class Data(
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
            @SerializedName("_id")
            val id: String,
            @SerializedName("logo")
            val logo: String,
            @SerializedName("name")
            val name: String,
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
            // Each day's hours stay as raw strings and are not parsed into times here. Keys are
            // matched exactly, so a day whose key is absent from the JSON is left null.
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
                @SerializedName("tuesd D/OkHttp: ay")
                val tuesdDOkHttpAy: String,
                @SerializedName("tuesday")
                val tuesday: String,
                @SerializedName("wednesday")
                val wednesday: String
            )
        }
    }
}
