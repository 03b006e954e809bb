/*
 * Gson-mapped error reply holding a list of messages, a trace id string and an integer type.
 */
package com.tallerex.customer.mobiCashApiService

import com.google.gson.annotations.SerializedName

data class mobiCashErrorResponse(
    @SerializedName("messages")
    var messages: List<String>? = listOf(),
    @SerializedName("traceId")
    var traceId: String? = "",
    @SerializedName("type")
    var type: Int? = 0
)
