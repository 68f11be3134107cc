/*
 * Builds the one shared Retrofit client for the app's backend, with Gson bodies and RxJava2 calls.
 * Its interceptor tags backend requests with the user id and can send every request to another
 * server.
 */
package com.zaltavia.frame.api

import com.google.gson.Gson
import com.zaltavia.frame.api.http.TokenManager
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitManager private constructor() {

    /**
     * Host taken from BASE_URL; requests to any other host get no userId header.
     */
    private val backendHost = HttpUrl.get(BASE_URL).host()

    private val mRetrofit: Retrofit = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            val builder = request.newBuilder()
            // The host is checked on the original URL, before any reroute below; with no saved id
            // TokenManager returns 0, so the header is "0".
            if (request.url().host() == backendHost) {
                builder.header("userId", TokenManager.getUseID().toString())
            }
            // The system property API_URL_PROPERTY sends every request to that server instead.
            System.getProperty(API_URL_PROPERTY)?.let { HttpUrl.get(it) }?.let {
                builder.url(request.url().newBuilder().scheme(it.scheme()).host(it.host()).port(it.port()).build())
            }
            chain.proceed(builder.build())
        }.build())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    fun getmRetrofit(): Retrofit = mRetrofit

    fun getParams(params: Any): String = Gson().toJson(params)

    companion object {
        const val BASE_URL = "https://api.zaltavia.com/"
        const val API_URL_PROPERTY = "zaltavia.api.url"
        const val JsonMediaType = "application/json; charset=utf-8"

        // lazy builds the manager on the first getInstance call and returns that same one
        // afterwards.
        private val manager by lazy { RetrofitManager() }

        fun getInstance() = manager
    }
}
