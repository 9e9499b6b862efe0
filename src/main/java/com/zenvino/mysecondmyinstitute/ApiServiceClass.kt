/*
 * Builds a new Retrofit implementation of ApiClass on each doLogin call, using
 * AppFunctions.baseUrl, the shared Gson converter and OkHttp client from MyRetrofitClients, and
 * RxJava2 call adapters.
 */
package com.zenvino.mysecondmyinstitute

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

object ApiServiceClass {

    fun doLogin(): ApiClass {

        return Retrofit.Builder()
            .baseUrl(AppFunctions.baseUrl)
            .addConverterFactory(MyRetrofitClients.gsonconverter)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(MyRetrofitClients.getClient())
            .build().create(ApiClass::class.java)

    }
}
