/*
 * Builds the Novoda DownloadManager with a Handler on the main looper and routes its HTTP traffic
 * through the OkHttpClient resolved from the scope. Each library request is rebuilt as an OkHttp
 * Request. The URL and headers are copied and HEAD is kept. The request then runs synchronously,
 * and its response is wrapped in WrappedOkHttpResponse.
 */
package com.norsatra.sdk.di

import android.os.Handler
import android.os.Looper
import com.norsatra.sdk.R
import com.norsatra.sdk.download.WrappedOkHttpResponse
import com.novoda.downloadmanager.DownloadManager
import com.novoda.downloadmanager.DownloadManagerBuilder
import com.novoda.downloadmanager.NetworkRequest
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DownloadManagerBuilderDefinition : Function2<Scope, ParametersHolder, DownloadManager> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): DownloadManager {
        val okHttpClient = scope.get<OkHttpClient>()
        return DownloadManagerBuilder
            .newInstance(
                scope.androidApplication(),
                Handler(Looper.getMainLooper()),
                R.mipmap.ic_launcher
            ).withCustomHttpClient { req ->
                val builder = Request.Builder().url(req.url())
                // Any method other than HEAD leaves the builder at OkHttp's default, GET.
                if (req.method() == NetworkRequest.Method.HEAD) {
                    builder.head()
                }
                req.headers().forEach { (k, v) -> builder.addHeader(k, v) }
                // execute() blocks the calling thread until the response arrives and throws
                // IOException on network failure.
                okHttpClient.newCall(builder.build()).let {
                    WrappedOkHttpResponse(it.execute())
                }
            }.build()
    }
}
