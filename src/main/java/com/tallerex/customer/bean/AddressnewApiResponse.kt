/*
 * Gson maps an address-list response into these nested classes, binding each JSON key to a
 * property by its SerializedName. The top level carries error, status and a list of Payload
 * entries, and each entry holds one address with its ZoneInfo. Every constructor parameter has a
 * default, so Kotlin emits a no-argument constructor, and keys missing from the JSON keep these
 * defaults instead of becoming null.
 */
package com.tallerex.customer.bean

import com.google.gson.annotations.SerializedName

data class AddressnewApiResponse(
    @SerializedName("error")
    var error: Any? = Any(),
    @SerializedName("payload")
    var payload: List<Payload> = listOf(),
    @SerializedName("status")
    var status: String? = ""
) {
    data class Payload(
        @SerializedName("address")
        var address: String? = "",
        @SerializedName("address_id")
        var addressId: String? = "",
        @SerializedName("apt_name")
        var aptName: String? = "",
        @SerializedName("city")
        var city: String? = "",
        @SerializedName("floor")
        var floor: String? = "",
        var isClicked: Boolean? = false,
        @SerializedName("is_primary")
        val isPrimary: String? = "",
        @SerializedName("landmark")
        var landmark: String? = "",
        @SerializedName("latitude")
        var latitude: String? = "",
        @SerializedName("longitude")
        var longitude: String? = "",
        @SerializedName("title")
        var title: String? = "",
        @SerializedName("type")
        var type: String? = "",
        @SerializedName("zone_info")
        var zoneInfo: ZoneInfo? = ZoneInfo()
    ) {
        data class ZoneInfo(
            @SerializedName("status")
            var status: String? = "",
            @SerializedName("zone_id")
            var zoneId: String? = "",
            @SerializedName("zone_name")
            var zoneName: String? = ""
        )
    }
}
