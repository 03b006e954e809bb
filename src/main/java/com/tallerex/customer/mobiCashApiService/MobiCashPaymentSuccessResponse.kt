/*
 * Gson-mapped payment success reply holding a message, an integer transaction id and an integer
 * operation state, all nullable.
 */
package com.tallerex.customer.mobiCashApiService

import com.google.gson.annotations.SerializedName

data class MobiCashPaymentSuccessResponse(

    @SerializedName("message")
    var message: String? = "",
    @SerializedName("mitfTransactionId")
    var mitfTransactionId: Int? = 0,
    @SerializedName("operationState")
    var operationState: Int? = 0
)
