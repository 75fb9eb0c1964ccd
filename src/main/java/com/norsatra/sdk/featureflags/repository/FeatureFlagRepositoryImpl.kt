/*
 * Implements the repository by copying paged flag data from the API into the DAO, exposing the
 * DAO's LiveData, and reading single flags on the IO dispatcher. Sync work runs in GlobalScope
 * with IVSDKErrorHandler as its handler, so callers do not wait for it.
 */
package com.norsatra.sdk.featureflags.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.norsatra.sdk.IVResult
import com.norsatra.sdk.IVResultStatus
import com.norsatra.sdk.IVSDKErrorHandler
import com.norsatra.sdk.featureflags.api.FeatureFlagsApi
import com.norsatra.sdk.featureflags.db.FeatureFlagsDao
import com.norsatra.sdk.featureflags.entity.FeatureFlag
import com.norsatra.sdk.user.manager.UserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FeatureFlagRepositoryImpl(
    private val featureFlagsApi: FeatureFlagsApi,
    private val featureFlagsDao: FeatureFlagsDao,
    private val userManager: UserManager
): FeatureFlagRepository {

    override suspend fun syncFeatureFlags() {
        // The caller returns as soon as this coroutine is launched; it is not cancelled with the
        // caller's scope.
        GlobalScope.launch(IVSDKErrorHandler) {
            // Pages are requested in turn until one comes back with fewer flags than the API's
            // default page size of ten.
            var pageNumber = 0
            do {
                // The post-increment sends the current page first, so requests go 0, 1, 2 and so
                // on.
                val featureFlagsResponse = featureFlagsApi.getFeatureFlagsStatus(
                    userManager.currentUser?.accountId.toString(), pageNumber++
                )
                // A failed response or missing body leaves the stored flags of this and later pages
                // untouched.
                if (!featureFlagsResponse.isSuccessful) return@launch

                val featureFlags = featureFlagsResponse.body() ?: return@launch
                // Flags are inserted one at a time, so a failure partway through a page leaves the
                // earlier flags of that page stored.
                featureFlags.forEach {
                    featureFlagsDao.insert(it)
                }
            } while (featureFlags.size >= 10)
        }
    }

    override fun getFeatureFlagsAsLiveData(): LiveData<List<FeatureFlag>> = liveData(
        IVSDKErrorHandler) {
        // emitSource forwards every later change in the DAO's LiveData, not just the first value.
        emitSource(featureFlagsDao.getAllFeatureFlagsAsLiveData())
    }

    override suspend fun getFeatureFlagBySlug(slug: String?): FeatureFlag? =
        withContext(Dispatchers.IO) { featureFlagsDao.getFeatureFlagBySlug(slug ?: "") }

    private fun createResult(
        featureFlags: List<FeatureFlag>? = emptyList(),
        error: Error? = null
    ): IVResult<List<FeatureFlag>> {
        // An empty or null list counts as ERROR even when no error is given; for example, an empty
        // list with a null error yields ERROR.
        val status = when {
            error != null -> {
                IVResultStatus.ERROR
            }

            featureFlags.isNullOrEmpty() -> {
                IVResultStatus.ERROR
            }

            else -> {
                IVResultStatus.SUCCESSFUL
            }
        }

        return IVResult(featureFlags, status, error)
    }
}
