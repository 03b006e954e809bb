/*
 * Holds the Gson model for a restaurant filter response, nested three levels deep. The top level
 * carries a status, an error and a list of Payload groups. Each group pairs its list of restaurant
 * Data entries with a count, currency, title and type. Each Data entry holds a Location and a
 * weekly Timing. Every property is filled by JSON key through its SerializedName, so renaming a
 * Kotlin property is safe but changing a key string breaks the mapping.
 */
package com.tallerex.customer.bean.filterrestaurantapiresponse

import com.google.gson.annotations.SerializedName

/**
 * Gson does not enforce Kotlin non-null types, so a key missing from the JSON leaves that property
 * null at runtime. Because error is typed Any, Gson fills it with a map, list, string, double,
 * boolean or null, depending on the JSON shape.
 */
data class ApiFilterTestResponse(
    @SerializedName("error")
    val error: Any,
    @SerializedName("payload")
    val payload: List<Payload>,
    @SerializedName("status")
    val status: String
) {
    /**
     * Count is read from the JSON as sent and is not derived from the size of data.
     */
    data class Payload(
        @SerializedName("count")
        val count: Int,
        @SerializedName("currency")
        val currency: String,
        @SerializedName("data")
        val `data`: List<Data>,
        @SerializedName("title")
        val title: String,
        @SerializedName("restaurant_type_id")
        val restaurantTypeId: String,
        @SerializedName("type")
        val type: String
    ) {
        /**
         * The numeric JSON values must fit their declared types. For example, avg_rating of 4.5
         * makes Gson throw when parsing, because avgRating is an Int, while the two per-role
         * ratings accept fractions as Float.
         */
        data class Data(
            @SerializedName("address")
            val address: String,
            @SerializedName("availability_status")
            val availabilityStatus: String,
            @SerializedName("avg_rating")
            val avgRating: Int,
            @SerializedName("avg_rating_by_consumer")
            val avgRatingByConsumer: Float,
            @SerializedName("avg_rating_by_delivery_boy")
            val avgRatingByDeliveryBoy: Float,
            @SerializedName("cover_photo")
            val coverPhoto: String,
            @SerializedName("delivery_charge")
            val deliveryCharge: Int,
            @SerializedName("discount_type")
            val discountType: String,
            @SerializedName("discount_value")
            val discountValue: Int,
            @SerializedName("_id")
            val id: String,
            @SerializedName("location")
            val location: Location,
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
            // Maps the JSON keys AR and EN to one string each.
            data class Name(
                @SerializedName("AR")
                val aR: String,
                @SerializedName("EN")
                val eN: String
            )

            // Holds one string per weekday, keyed by the lowercase day name, with the text kept
            // exactly as the server sends it.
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

            // The coordinates list keeps the server's element order and length, and nothing here
            // checks how many numbers it holds.
            data class Location(
                @SerializedName("coordinates")
                val coordinates: List<Double>,
                @SerializedName("type")
                val type: String
            )
        }
    }
}
