/*
 * Gson model for the reply to adding wallet funds: a status, an untyped error and a payload
 * holding a message and total_credit as an integer.
 */
package com.tallerex.customer.bean

import com.google.gson.annotations.SerializedName

data class AddFundWalletResponse(
    @SerializedName("error")
    var error: Any? = Any(),
    @SerializedName("payload")
    var payload: Payload? = Payload(),
    @SerializedName("status")
    var status: String? = ""
)
{
    data class Payload(
        @SerializedName("message")
        var message: String? = "",
        @SerializedName("total_credit")
        var totalCredit: Int? = 0
    )
}
