/*
 * This has the same envelope shape as the OnlineConfTrans model, but its body is keyed
 * "DoPTransResponse". Because its nested classes are declared separately, the two replies need
 * their own Gson classes to map the differing body keys.
 */
package com.tallerex.customer.bean

import com.google.gson.annotations.SerializedName

data class ConvertJsonToResponse(

    @SerializedName("soap:Envelope")
    var soapEnvelope: SoapEnvelope? = SoapEnvelope()
) {
    data class SoapEnvelope(

        @SerializedName("soap:Body")
        var soapBody: SoapBody? = SoapBody(),

        @SerializedName("xmlns:soap")
        var xmlnsSoap: String? = "",

        @SerializedName("xmlns:xsd")
        var xmlnsXsd: String? = "",

        @SerializedName("xmlns:xsi")
        var xmlnsXsi: String? = ""
    ) {
        data class SoapBody(

            @SerializedName("DoPTransResponse")
            var doPTransResponse: DoPTransResponse? = DoPTransResponse()
        ) {
            data class DoPTransResponse(

                @SerializedName("DoPTransResult")
                var doPTransResult: String? = "",

                @SerializedName("xmlns")
                var xmlns: String? = ""
            )
        }
    }
}
