/*
 * Exposes the DownloadDao by asking the CoreDatabase resolved from the scope for it, so the DAO
 * works on that database instance.
 */
package com.norsatra.sdk.di

import com.norsatra.sdk.base.database.CoreDatabase
import com.norsatra.sdk.download.DownloadDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DownloadDaoDefinition : Function2<Scope, ParametersHolder, DownloadDao> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): DownloadDao  =
        scope.get<CoreDatabase>().downloadDao()
}
