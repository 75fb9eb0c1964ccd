/*
 * Builds the event repository by combining the Retrofit event API, the event DAO and the shared
 * preferences manager from the Koin scope; because it is registered as a singleton, this runs once
 * and every lookup shares the result.
 */
package com.norsatra.sdk.di

import com.norsatra.sdk.event.api.IVEventApi
import com.norsatra.sdk.event.db.IVEventDao
import com.norsatra.sdk.event.repository.IVEventRepository
import com.norsatra.sdk.event.repository.IVEventRepositoryImpl
import com.norsatra.sdk.utils.SharedPreferencesManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("unused")
internal object IVEventRepositoryFactory : Function2<Scope, ParametersHolder, IVEventRepository> {
	override fun invoke(scope : Scope, parameters : ParametersHolder) : IVEventRepository = IVEventRepositoryImpl(scope.get(IVEventApi::class, null, null), scope.get(IVEventDao::class, null, null), scope.get(SharedPreferencesManager::class, null, null))
}
