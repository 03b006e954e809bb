/*
 * Holds the parsed result of a filter request: a status string, an untyped error value and a list
 * of payload entries, each describing a restaurant with its location, ratings, charges, banners
 * and per-day timing. Gson fills these classes by matching each JSON key to the string in its
 * SerializedName annotation. Renaming a Kotlin property therefore leaves the mapping intact, while
 * editing an annotation string changes which key is read.
 */
package com.tallerex.customer.bean

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, which
 * Gson uses; keys absent from the JSON then keep these defaults, such as an empty payload list.
 */
data class FilterApiResponse(
    @SerializedName("error")
    var error: Any? = Any(),
    @SerializedName("payload")
    var payload: List<Payload>? = listOf(),
    @SerializedName("status")
    var status: String? = ""
) {
    /**
     * avgRatingByConsumer and currency have no defaults, so no no-argument constructor exists;
     * Gson then creates entries without running the constructor, and the defaults written on the
     * other properties are not applied to entries it parses.
     */
    data class Payload(
        @SerializedName("address")
        var address: String? = "",
        @SerializedName("availability_status")
        var availabilityStatus: String? = "",
        @SerializedName("avg_rating")
        var avgRating: Double? = 0.0,
        @SerializedName("avg_rating_by_consumer")
        var avgRatingByConsumer: Float,
        @SerializedName("avg_rating_by_delivery_boy")
        var avgRatingByDeliveryBoy: Double? = 0.0,
        @SerializedName("banner")
        var banner: List<Banner>? = listOf(),
        @SerializedName("cover_photo")
        var coverPhoto: String? = "",
        @SerializedName("delivery_charge")
        var deliveryCharge: Int? = 0,
        @SerializedName("discount_type")
        var discountType: String? = "",
        @SerializedName("discount_value")
        var discountValue: Int? = 0,
        @SerializedName("distance")
        var distance: Int? = 0,
        @SerializedName("est_order_time")
        var estOrderTime: Int? = 0,
        @SerializedName("_id")
        var id: String? = "",
        @SerializedName("currency")
        val currency: String,
        @SerializedName("is_favorite")
        var isFavorite: Boolean? = false,
        @SerializedName("logo")
        var logo: String? = "",
        @SerializedName("minimum_order_amount")
        var minimumOrderAmount: Int? = 0,
        @SerializedName("name")
        var name: String? = "",
        @SerializedName("preparation_time")
        var preparationTime: String? = "",
        @SerializedName("range")
        var range: Int? = 0,
        @SerializedName("restaurant_id")
        var restaurantId: String? = "",
        @SerializedName("restaurant_latitude")
        var restaurantLatitude: Double? = 0.0,
        @SerializedName("restaurant_longitude")
        var restaurantLongitude: Double? = 0.0,
        @SerializedName("timing")
        var timing: Timing? = Timing(),
        @SerializedName("total_item")
        var totalItem: Int? = 0
    ) {
        // One element of a payload's banner array, carrying its id, thumbnail, type and url
        // strings as sent.
        data class Banner(
            @SerializedName("banner_id")
            var bannerId: String? = "",
            @SerializedName("thumbnail")
            var thumbnail: String? = "",
            @SerializedName("type")
            var type: String? = "",
            @SerializedName("url")
            var url: String? = ""
        )

        // Keeps each weekday's timing as the raw string from the JSON; nothing here parses it into
        // hours.
        data class Timing(
            @SerializedName("friday")
            var friday: String? = "",
            @SerializedName("monday")
            var monday: String? = "",
            @SerializedName("saturday")
            var saturday: String? = "",
            @SerializedName("sunday")
            var sunday: String? = "",
            @SerializedName("thursday")
            var thursday: String? = "",
            @SerializedName("tuesday")
            var tuesday: String? = "",
            @SerializedName("wednesday")
            var wednesday: String? = ""
        )
    }
}
