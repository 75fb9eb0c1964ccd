/*
 * Gets the event DAO from the CoreDatabase resolved in the Koin scope; a failure to resolve the
 * database surfaces when the DAO is first requested.
 */
package com.norsatra.sdk.di

import com.norsatra.sdk.base.database.CoreDatabase
import com.norsatra.sdk.event.db.IVEventDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("unused")
internal object IVEventDaoFactory : Function2<Scope, ParametersHolder, IVEventDao> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): IVEventDao = scope.`get`<CoreDatabase>(CoreDatabase::class, null, null).ivEventDao()
}
