package com.zallelix.yodayo.rest.retrofit

import com.google.gson.Gson
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds every Retrofit client of the app. When the JVM system property server.url is set (e.g.
 * http://127.0.0.1:8080/), it stands in for every base URL given here.
 */
object RetrofitFactory {

    val gson = Gson()

    val cookieInterceptor = CookieInterceptor()

    val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(cookieInterceptor)
        .build()

    fun retrofit(baseUrl: String): Retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("server.url") ?: baseUrl)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(CoroutineCallAdapterFactory())
        .build()

    /**
     * The files show no difference from retrofit, so both build the same client.
     */
    fun simpleRetrofit(baseUrl: String): Retrofit = retrofit(baseUrl)
}
