/*
 * Gets the feature flag DAO from the CoreDatabase resolved in the Koin scope, so the DAO is tied
 * to whichever database instance that definition supplies.
 */
package com.norsatra.sdk.di

import com.norsatra.sdk.base.database.CoreDatabase
import com.norsatra.sdk.featureflags.db.FeatureFlagsDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("unused")
internal object FeatureFlagsDaoFactory : Function2<Scope, ParametersHolder, FeatureFlagsDao> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): FeatureFlagsDao =
    scope.`get`<CoreDatabase>(CoreDatabase::class, null, null).featureFlagDao()
}
