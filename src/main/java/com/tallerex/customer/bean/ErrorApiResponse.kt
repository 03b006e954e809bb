/*
 * Gson model for an error body shaped as {"error":{"message":...}}.
 */
package com.tallerex.customer.bean

import com.google.gson.annotations.SerializedName

data class ErrorApiResponse(

    @SerializedName("error")
    var error: Error
) {
    data class Error(

        @SerializedName("message")
        var message: String = ""
    )
}
