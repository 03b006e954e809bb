/*
 * Gson model that maps a JSON form of a SOAP reply down to one string: each SOAP element sits
 * under a "nameValuePairs" key, so the path runs envelope, body, DoPTransResponse, then
 * DoPTransResult. Every property has a default, so Kotlin gives each class a no-arg constructor,
 * and keys missing from the JSON keep empty objects or empty strings, while an explicit JSON null
 * still yields null.
 */
package com.tallerex.customer.bean

import com.google.gson.annotations.SerializedName

data class EdfaliCovertResponse(
    @SerializedName("nameValuePairs")
    var nameValuePairs: NameValuePairs? = NameValuePairs()
) {
    data class NameValuePairs(
        @SerializedName("soap:Envelope")
        var soapEnvelope: SoapEnvelope? = SoapEnvelope()
    ) {
        data class SoapEnvelope(
            @SerializedName("nameValuePairs")
            var nameValuePairs: NameValuePairs? = NameValuePairs()
        ) {
            data class NameValuePairs(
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
                    @SerializedName("nameValuePairs")
                    var nameValuePairs: NameValuePairs? = NameValuePairs()
                ) {
                    data class NameValuePairs(
                        @SerializedName("DoPTransResponse")
                        var doPTransResponse: DoPTransResponse? = DoPTransResponse()
                    ) {
                        data class DoPTransResponse(
                            @SerializedName("nameValuePairs")
                            var nameValuePairs: NameValuePairs? = NameValuePairs()
                        ) {
                            data class NameValuePairs(
                                @SerializedName("DoPTransResult")
                                var doPTransResult: String? = "",

                                @SerializedName("xmlns")
                                var xmlns: String? = ""
                            )
                        }
                    }
                }
            }
        }
    }
}
