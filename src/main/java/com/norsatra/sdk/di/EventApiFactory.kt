/*
 * Builds the Retrofit client for the event endpoints, reusing the OkHttpClient from the Koin scope
 * and returning a generated IVEventApi implementation.
 */
package com.norsatra.sdk.di

import com.norsatra.sdk.event.api.IVEventApi
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Suppress("unused")
internal object EventApiFactory : Function2<Scope, ParametersHolder, IVEventApi> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): IVEventApi {
    val localBuilder1 = Retrofit.Builder()
    val localOkHttpClient2 = scope.`get`<OkHttpClient>(OkHttpClient::class, null, null)
    val localBuilder2 = localBuilder1.client(localOkHttpClient2)
    // The base URL comes from a system property with a built-in fallback; Retrofit rejects a base
    // URL whose path does not end in a slash, so an override must keep the trailing slash.
    val localBuilder3 = localBuilder2.baseUrl(System.getProperty("norsatra.event.url", "https://events.sdk-vendor.example/"))
    // Lenient Gson accepts some malformed JSON in responses instead of failing the call.
    val localGsonConverterFactory1 = GsonConverterFactory.create(GsonBuilder().setLenient().create())
    val localBuilder4 = localBuilder3.addConverterFactory(localGsonConverterFactory1)
    val localBuilder5 =
        localBuilder4.addCallAdapterFactory(CoroutineCallAdapterFactory())
    val localRetrofit2 = localBuilder5.build()
    val localCreate3 = localRetrofit2.create(IVEventApi::class.java)
    return localCreate3
  }
}
