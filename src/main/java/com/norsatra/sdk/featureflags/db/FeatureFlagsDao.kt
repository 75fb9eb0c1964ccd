/*
 * Room reads from the feature-flags table: one flag by its slug, or all flags as LiveData.
 */
package com.norsatra.sdk.featureflags.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

import com.norsatra.sdk.base.database.BaseDao
import com.norsatra.sdk.featureflags.entity.FeatureFlag

@Dao
interface FeatureFlagsDao : BaseDao<FeatureFlag> {
    /**
     * This is a synchronous query on the caller's thread. It returns null when no row has this
     * slug.
     */
    @Query("SELECT * FROM `feature-flags` WHERE slug = :slug")
    fun getFeatureFlagBySlug(slug: String): FeatureFlag?

    @Query("SELECT * FROM `feature-flags`")
    fun getAllFeatureFlagsAsLiveData(): LiveData<List<FeatureFlag>>
}
