/*
 * Gson model for a SOAP reply carried as JSON, with keys spelled as the XML element and namespace
 * names, such as "soap:Envelope". The envelope, body and OnlineConfTransResponse classes nest in
 * that order, and each level defaults to a new empty instance whose strings start empty.
 */
package com.tallerex.customer.bean

import com.google.gson.annotations.SerializedName

data class CompleteEdfaliPaymentResponse(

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

            @SerializedName("OnlineConfTransResponse")
            var onlineConfTransResponse: OnlineConfTransResponse? = OnlineConfTransResponse()
        ) {
            data class OnlineConfTransResponse(

                @SerializedName("OnlineConfTransResult")
                var onlineConfTransResult: String? = "",

                @SerializedName("xmlns")
                var xmlns: String? = ""
            )
        }
    }
}
