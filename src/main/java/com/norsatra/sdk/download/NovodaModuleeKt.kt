/*
 * Declares a Koin module that provides a storage root in the primary downloads directory and a
 * Novoda DownloadManager. The manager's HTTP traffic goes through the injected OkHttpClient: each
 * NetworkRequest is rebuilt as an OkHttp request, sent synchronously and wrapped back for the
 * manager.
 */
@file:JvmName("NovodaModuleeKt")

package com.norsatra.sdk.download

import android.os.Handler
import android.os.Looper
import com.norsatra.sdk.R
import com.novoda.downloadmanager.DownloadManager
import com.novoda.downloadmanager.DownloadManagerBuilder
import com.novoda.downloadmanager.NetworkRequest
import com.novoda.downloadmanager.StorageRoot
import com.novoda.downloadmanager.StorageRootFactory
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val novodaModule = module {

    single<StorageRoot> { StorageRootFactory.createPrimaryStorageDownloadsDirectoryRoot(androidApplication()) }

    single<DownloadManager> {
        // Resolved from the Koin graph, so an OkHttpClient binding must exist when this single is
        // first created.
        val client = get<OkHttpClient>()

        DownloadManagerBuilder
            .newInstance(
                androidApplication(),
                Handler(Looper.getMainLooper()),
                R.mipmap.ic_launcher
            )
            .withCustomHttpClient {
                val request = Request.Builder()
                    .url(it.url())
                    .apply {
                        // OkHttp builders default to GET, so only HEAD needs switching; any other
                        // method is sent as GET.
                        if (it.method() == NetworkRequest.Method.HEAD) head()
                    }

                // Every header from the manager's request is copied, and repeated keys are added
                // rather than replaced.
                it.headers().forEach { (key, value) ->
                    request.addHeader(key, value)
                }

                // execute() blocks the calling thread until the response arrives and throws on
                // network failure.
                val response = client.newCall(request.build()).execute()
                WrappedOkHttpResponse(response)
            }
            .build()
    }
}
