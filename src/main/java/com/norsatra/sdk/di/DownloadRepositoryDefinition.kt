/*
 * Assembles the download repository on the Novoda stack. NovodaDownloadRepository receives the
 * application, the DownloadDao, the player and media repositories, the Novoda DownloadManager and
 * the primary-storage StorageRoot. Because the Novoda DownloadManager class is imported here, the
 * instance comes from DownloadManagerBuilderDefinition, not from the ExoPlayer manager of the same
 * simple name.
 */
package com.norsatra.sdk.di

import com.norsatra.sdk.download.DownloadDao
import com.norsatra.sdk.download.DownloadRepository
import com.norsatra.sdk.download.novoda.NovodaDownloadRepository
import com.norsatra.sdk.media.repository.MediaRepository
import com.norsatra.sdk.player.PlayerRepository
import com.novoda.downloadmanager.DownloadManager
import com.novoda.downloadmanager.StorageRoot
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DownloadRepositoryDefinition : Function2<Scope, ParametersHolder, DownloadRepository> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): DownloadRepository =
        NovodaDownloadRepository(
            scope.androidApplication(),
            scope.get<DownloadDao>(),
            scope.get<PlayerRepository>(),
            scope.get<DownloadManager>(),
            scope.get<MediaRepository>(),
            scope.get<StorageRoot>()
        )
}
