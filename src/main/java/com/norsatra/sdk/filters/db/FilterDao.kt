/*
 * Room queries over the Filter table: full reads as one-shot or observable lists, a bulk delete,
 * and lookups by id or selection flags.
 */
package com.norsatra.sdk.filters.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.norsatra.sdk.base.database.BaseDao
import com.norsatra.sdk.filters.entity.Filter

@Dao
interface FilterDao : BaseDao<Filter> {

    @Query("SELECT * FROM Filter")
    suspend fun all(): List<Filter>

    @Query("SELECT * FROM Filter")
    fun allAsLiveData(): LiveData<List<Filter>>

    @Query("DELETE FROM Filter")
    suspend fun deleteAll()

    /**
     * Room stores Booleans as integers, so 1 matches true, and rows whose isSelected is null never
     * match.
     */
    @Query("SELECT * FROM Filter WHERE isSelected = 1")
    suspend fun getSelectedFilters(): List<Filter>

    @Query("SELECT * FROM Filter WHERE isCategoryFilterSelected = 1")
    suspend fun getCategorySelectedFilters(): List<Filter>

    @Query("SELECT * FROM Filter WHERE id = :id")
    suspend fun findFilterById(id: Int): Filter

}
