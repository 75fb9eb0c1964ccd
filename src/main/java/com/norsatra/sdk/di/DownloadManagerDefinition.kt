/*
 * Creates ExoPlayer's offline DownloadManager over the shared DatabaseProvider and SimpleCache. It
 * fetches through DefaultHttpDataSource with a user agent built from the app name. The executor
 * lambda runs each submitted task directly on the calling thread.
 */
package com.norsatra.sdk.di

import com.norsatra.sdk.R
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DownloadManagerDefinition : Function2<Scope, ParametersHolder, DownloadManager> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): DownloadManager {
        // The user agent combines the app_name string with device and library details through
        // Util.getUserAgent.
        val dataSourceFactory = DefaultHttpDataSource.Factory().apply {
            setUserAgent(
                Util.getUserAgent(
                    scope.androidContext(), scope.androidContext().getString(R.string.app_name)
                )
            )
        }
        return DownloadManager(
            scope.androidContext(),
            scope.get<DatabaseProvider>(),
            scope.get<SimpleCache>(),
            dataSourceFactory, { it.run() }
        ).apply {
            // Allows one download at a time, then resumeDownloads clears any manual pause so
            // queued downloads can start.
            maxParallelDownloads = 1
            requirements
            resumeDownloads()
        }
    }
}
