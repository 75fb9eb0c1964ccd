/*
 * Forms the downloads directory as a downloads subfolder of the app's private files directory.
 * Only the path is built here; nothing creates the folder.
 */
package com.norsatra.sdk.di

import java.io.File
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DownloadsDirectoryDefinition : Function2<Scope, ParametersHolder, File> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): File {
        val downloadDirectory = scope.androidApplication().filesDir
        return File(downloadDirectory, "downloads")
    }
}
