/*
 * Gives the Novoda download stack its StorageRoot: the downloads directory on the application's
 * primary storage, as chosen by the library's factory. NovodaDownloadRepository receives this
 * root.
 */
package com.norsatra.sdk.di

import com.novoda.downloadmanager.StorageRoot
import com.novoda.downloadmanager.StorageRootFactory
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StorageRootDefinition : Function2<Scope, ParametersHolder, StorageRoot> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): StorageRoot =
        StorageRootFactory.createPrimaryStorageDownloadsDirectoryRoot(
            scope.androidApplication()
        )
}
