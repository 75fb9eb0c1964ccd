/*
 * Declares the contract for filter data: an observable LiveData list, a suspending one-shot fetch
 * wrapped in IVResult, and selecting or clearing filters and category filters.
 */
package com.norsatra.sdk.filters.repository

import androidx.lifecycle.LiveData
import com.norsatra.sdk.IVResult
import com.norsatra.sdk.filters.entity.Filter

interface FilterRepository {
    fun getAllFiltersAsLiveData(): LiveData<List<Filter>>
    suspend fun getAllFilters(): IVResult<List<Filter>>
    fun setCategoryFilterSelected(filter: Filter)
    fun setFilterSelected(filter: Filter)
    fun clearAllCategoryFilters()
    fun clearAllFilters()
}
