/*
 * Builds the Retrofit instance that each service definition here turns into an API proxy.
 */
package com.norsatra.sdk.di

import com.norsatra.sdk.IVSDK
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import okhttp3.OkHttpClient
import org.koin.core.definition.Definition
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The SDK base URL is read only when this definition runs, and Retrofit rejects a URL whose path
 * lacks a trailing slash. Lenient Gson tolerates slightly malformed JSON.
 */
internal val retrofitDefinition: Definition<Retrofit> = {
    Retrofit.Builder()
        .client(get<OkHttpClient>())
        .baseUrl(IVSDK.getBaseUrl())
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
        .addCallAdapterFactory(CoroutineCallAdapterFactory())
        .build()
}
