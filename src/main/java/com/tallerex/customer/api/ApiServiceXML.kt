/*
 * Builds a Retrofit client that reads XML over OkHttp and declares one form-encoded payment call.
 * createRetrofitXml must run first, because it stores the instance in retrofitXML, which getError
 * later reuses to parse error bodies. The OkHttp client logs headers only and uses a 30 second
 * connect, read and write limit.
 */
package com.tallerex.customer.api

import android.util.Log
import com.tallerex.customer.bean.ErrorApiResponse
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import java.util.prefs.Preferences
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.simplexml.SimpleXmlConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface ApiServiceXML
{
    companion object
    {
        // Set only by createRetrofitXml; reading it before that call throws, so getError depends
        // on that order.
        lateinit var retrofitXML: Retrofit

        private const val timeout = 30

        fun createRetrofitXml(appPreference: Preferences): Retrofit
        {
            // Calls return RxJava2 observables, and bodies go through the Simple XML converter.
            retrofitXML = Retrofit.Builder().baseUrl("").client(createOkHttpClient(appPreference)).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(SimpleXmlConverterFactory.create()).build()
            return retrofitXML
        }

        private fun createOkHttpClient(appPreference: Preferences): OkHttpClient
        {
            val httpClient = OkHttpClient.Builder()
            val loggingInterceptor = HttpLoggingInterceptor()
            // Request bodies carry the PIN and password, so only headers are logged
            loggingInterceptor.level = HttpLoggingInterceptor.Level.HEADERS
            httpClient.addInterceptor(loggingInterceptor)
            httpClient.readTimeout(timeout.toLong(), TimeUnit.SECONDS)
            httpClient.writeTimeout(timeout.toLong(), TimeUnit.SECONDS)
            httpClient.connectTimeout(timeout.toLong(), TimeUnit.SECONDS)
            httpClient.addInterceptor { chain ->
                val originalRequest = chain.request()
                val originalHttpUrl = originalRequest.url()
                val url = originalHttpUrl.newBuilder()
                    .build()
                val request = originalRequest.newBuilder().url(url).build()
                chain.proceed(request)
            }
            return httpClient.build()
        }

        // Parses a failed response's error body with the stored Retrofit instance's converter;
        // errorMessage is used only on the fallback path.
        fun getError(response: retrofit2.Response<*>, errorMessage: String): ErrorApiResponse
        {

            val converter: retrofit2.Converter<ResponseBody, ErrorApiResponse> = retrofitXML.responseBodyConverter<ErrorApiResponse>(ErrorApiResponse::class.java, arrayOfNulls<Annotation>(0)) as retrofit2.Converter<ResponseBody, ErrorApiResponse>
            try
            {
                // A null body or result throws through !! into the catch, so a missing body falls
                // back instead of returning null.
                return converter.convert(response.errorBody())!!
            }
            catch (ex: Exception)
            {
                Log.e("ErrorConvert ==>", "ErrorConvert==>" + ex.localizedMessage)
                // A non-XML body, for example, yields an Error that wraps errorMessage.
                return ErrorApiResponse(error = ErrorApiResponse.Error("$errorMessage"))
            }
        }
    }

    // Amount is sent as the Double's text, so 10.0 rather than 10. Since the result is wrapped in
    // Response, HTTP error statuses arrive as emitted values, which getError can then parse.
    @POST("BCDUssd/Edfali.asmx?op=DoPTrans")
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=UTF-8")
    @FormUrlEncoded
    fun callEdfaliPayment(@Field("Mobile") mMobile: String?,
                          @Field("Pin") mPin: String,
                          @Field("Cmobile") mCmobile: String?,
                          @Field("Amount") mAmount: Double,
                          @Field("PW") mPW: String?
                         ): io.reactivex.Observable<retrofit2.Response<String>>
}
