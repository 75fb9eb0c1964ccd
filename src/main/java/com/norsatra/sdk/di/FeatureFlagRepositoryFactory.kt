/*
 * Builds the feature flag repository from the flags API, the flags DAO and the user manager, each
 * resolved from the Koin scope by type with no qualifier.
 */
package com.norsatra.sdk.di

import com.norsatra.sdk.featureflags.api.FeatureFlagsApi
import com.norsatra.sdk.featureflags.db.FeatureFlagsDao
import com.norsatra.sdk.featureflags.repository.FeatureFlagRepository
import com.norsatra.sdk.featureflags.repository.FeatureFlagRepositoryImpl
import com.norsatra.sdk.user.manager.UserManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("unused")
internal object FeatureFlagRepositoryFactory :
	Function2<Scope, ParametersHolder, FeatureFlagRepository> {
	/**
	 * The parameters holder is ignored, so caller-supplied parameters cannot change the instance.
	 */
	override fun invoke(scope : Scope, parameters : ParametersHolder) : FeatureFlagRepository =
		FeatureFlagRepositoryImpl(scope.get(FeatureFlagsApi::class, null, null),
			scope.get(FeatureFlagsDao::class, null, null), scope.get(UserManager::class, null, null))
}
