/*
 * Gson-mapped zone list reply holding an error value, a status string and a list of zone entries,
 * each nullable with a default.
 */
package com.tallerex.customer.bean

import com.google.gson.annotations.SerializedName

data class FilterZoneListResponse(

    @SerializedName("error")
    var error: Any? = Any(),
    @SerializedName("payload")
    var payload: List<Payload>? = listOf(),
    @SerializedName("status")
    var status: String? = ""
) {
    /**
     * A zone entry; isClicked has no serialized name, so Gson maps it by field name, and it starts
     * false.
     */
    data class Payload(
        @SerializedName("status")
        var status: String? = "",
        @SerializedName("zone_id")
        var zoneId: String? = "",
        @SerializedName("zone_name")
        var zoneName: String? = "",
        var isClicked:Boolean = false
    )
}
