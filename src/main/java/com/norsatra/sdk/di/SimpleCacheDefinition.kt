/*
 * Opens the SimpleCache in the File resolved from the scope, keeping its index in the shared
 * DatabaseProvider.
 */
package com.norsatra.sdk.di

import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SimpleCacheDefinition : Function2<Scope, ParametersHolder, SimpleCache> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): SimpleCache =
        SimpleCache(
            scope.get<File>(),
            NoOpCacheEvictor(),
            scope.get<DatabaseProvider>()
        )
}
