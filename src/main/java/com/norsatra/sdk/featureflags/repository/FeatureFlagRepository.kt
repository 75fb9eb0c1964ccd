/*
 * Contract for syncing flags from the server, observing the stored flags and looking one up by
 * slug.
 */
package com.norsatra.sdk.featureflags.repository

import androidx.lifecycle.LiveData
import com.norsatra.sdk.featureflags.entity.FeatureFlag

interface FeatureFlagRepository {
    suspend fun syncFeatureFlags()

    fun getFeatureFlagsAsLiveData(): LiveData<List<FeatureFlag>>

    suspend fun getFeatureFlagBySlug(slug: String?): FeatureFlag?
}
