/*
 * Gson model for a list of payment types: a status, an untyped error and payload entries with an
 * id, a logo and two titles. Missing JSON keys keep these defaults, while an explicit JSON null
 * still sets null.
 */
package com.tallerex.customer.bean

import com.google.gson.annotations.SerializedName

data class AddFundPaymentTypeListResponse(
    @SerializedName("error")
    var error: Any? = Any(),
    @SerializedName("payload")
    var payload: List<Payload>? = listOf(),
    @SerializedName("status")
    var status: String? = ""
)
{
    data class Payload(
        @SerializedName("logo")
        var logo: String? = "",
        @SerializedName("payment_type_id")
        var paymentTypeId: String? = "",
        @SerializedName("status")
        var status: String? = "",
        @SerializedName("title")
        var title: String? = "",
        @SerializedName("title_EN")
        var titleEn: String? = ""
    )
}
