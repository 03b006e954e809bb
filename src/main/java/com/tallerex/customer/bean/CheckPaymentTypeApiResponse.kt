/*
 * Gson maps a payment-type check response into error, status and a list of Payload entries that
 * each hold only a title.
 */
package com.tallerex.customer.bean

import com.google.gson.annotations.SerializedName

data class CheckPaymentTypeApiResponse(
    @SerializedName("error")
    val error: Any,
    @SerializedName("payload")
    val payload: List<Payload>,
    @SerializedName("status")
    val status: String
) {
    data class Payload(
        @SerializedName("title")
        val title: String
    )
}
