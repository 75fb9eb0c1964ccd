/*
 * Supplies ExoPlayer's DatabaseProvider as an ExoDatabaseProvider opened on the Android context of
 * the Koin scope. Both SimpleCacheDefinition and DownloadManagerDefinition resolve this provider.
 */
package com.norsatra.sdk.di

import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DatabaseProviderDefinition : Function2<Scope, ParametersHolder, DatabaseProvider> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): DatabaseProvider =
        ExoDatabaseProvider(scope.androidContext())
}
