/*
 * Describes, for Gson, the JSON returned by a store listing request. An outer object carries
 * status and error, a Payload holds the listing's count, currency and title, and each Data entry
 * is one store with its banners and weekly Timing. Every constructor parameter has a default, so
 * Kotlin also emits a no-argument constructor, which Gson uses. Keys missing from the JSON then
 * keep these defaults, while an explicit JSON null replaces them with null.
 */
package com.tallerex.customer.bean.filterrestaurantapiresponse

import com.google.gson.annotations.SerializedName

data class NewViewAllStoreApi(
    @SerializedName("error")
    var error: Any? = Any(),
    @SerializedName("payload")
    var payload: Payload? = Payload(),
    @SerializedName("status")
    var status: String? = ""
) {
    /**
     * count is read as sent and is never recomputed from data, so nothing here keeps the two
     * equal. data starts as an empty list, so a payload with no data key gives zero stores rather
     * than null.
     */
    data class Payload(
        @SerializedName("count")
        var count: Int? = 0,
        @SerializedName("currency")
        var currency: String? = "",
        @SerializedName("data")
        var `data`: ArrayList<Data> = arrayListOf(),
        @SerializedName("restaurant_type_id")
        var restaurantTypeId: String? = "",
        @SerializedName("title")
        var title: String? = "",
        @SerializedName("type")
        var type: String? = ""
    ) {
        /**
         * One store entry. Integer properties such as avgRating, distance and deliveryCharge go
         * through Gson's Int handling, so a fractional value like 4.5 makes parsing throw. The
         * avg_rating_by_* fields are Double and accept it.
         */
        data class Data(
            @SerializedName("address")
            var address: String? = "",
            @SerializedName("availability_status")
            var availabilityStatus: String? = "",
            @SerializedName("avg_rating")
            var avgRating: Int? = 0,
            @SerializedName("avg_rating_by_consumer")
            var avgRatingByConsumer: Double? = 0.0,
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
            var currency: String? = "",
            @SerializedName("is_checked")
            var isChecked: Boolean? = false,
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
            // One banner of a store. type stays a raw string and is not mapped to any fixed set of
            // values here.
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

            // One string per weekday, left empty when that day's key is absent. The text inside
            // each string is kept as sent and is not parsed here.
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
}
