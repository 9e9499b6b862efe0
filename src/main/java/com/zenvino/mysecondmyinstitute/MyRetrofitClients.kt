/*
 * Lazily creates one Gson converter and one OkHttp client, and returns those same instances on
 * each later access, so every Retrofit built by ApiServiceClass shares them.
 */
package com.zenvino.mysecondmyinstitute

import com.google.gson.GsonBuilder

import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.converter.gson.GsonConverterFactory

object MyRetrofitClients {
    private var mclient: OkHttpClient? = null
    private var mgsonconverter: GsonConverterFactory? = null

    val gsonconverter: GsonConverterFactory
        get() {
            if (mgsonconverter == null)
                // Lenient parsing accepts slightly malformed JSON, and with HTML escaping off,
                // characters such as < and = are written as they are.
                mgsonconverter = GsonConverterFactory.create(
                    GsonBuilder().setLenient().disableHtmlEscaping().create()
                )
            return mgsonconverter!!
        }

    @Throws(NoSuchAlgorithmException::class, KeyManagementException::class)
    fun getClient(): OkHttpClient {
        if (mclient == null) {
            val builder = OkHttpClient.Builder()
            // A call fails into onFailure if connecting takes over 15 seconds or a read waits over
            // 10 seconds.
            builder.connectTimeout(15, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS)

            mclient = builder.build()
        }
        return mclient!!
    }


}
