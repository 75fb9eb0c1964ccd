/*
 * Fetches filter groups from the API, gives groups and their child filters one running sort order,
 * and saves them through the DAO while keeping the selection flags already stored locally. The
 * LiveData view re-emits whatever the DAO holds. Selection toggles and clears run in GlobalScope
 * coroutines that write straight back to the DAO. The two toggles share one mutex and the clears
 * do not.
 */
package com.norsatra.sdk.filters.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.norsatra.sdk.IVResult
import com.norsatra.sdk.IVResultStatus
import com.norsatra.sdk.IVSDKErrorHandler
import com.norsatra.sdk.filters.api.FilterApi
import com.norsatra.sdk.filters.db.FilterDao
import com.norsatra.sdk.filters.entity.Filter
import com.norsatra.sdk.utils.getError
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class FilterRepositoryImpl(val filterApi: FilterApi,
                           val filterDao: FilterDao) : FilterRepository {

    /**
     * Makes the two toggle methods run their read-flip-insert steps one at a time, so two quick
     * toggles cannot interleave.
     */
    private val selectionMutex = Mutex()

    override suspend fun getAllFilters(): IVResult<List<Filter>> {
        val response = filterApi.getFilters()
        val data = response.body()?.filterGroups?.toMutableList()
        // The counter keeps running from groups into children: with 2 groups of 3 filters each,
        // the groups get 0 and 1 and the children get 2 through 7.
        var counter = 0
        data?.forEach {
            it.sortOrder = counter++
        }

        val status = if (response.isSuccessful) IVResultStatus.SUCCESSFUL else IVResultStatus.ERROR
        val error = response.getError()
        val allFilters = mutableListOf<Filter>()
        // The returned list holds the groups first, then each group's children in order, and it is
        // empty when the body is null.
        allFilters.addAll(data ?: emptyList())
        if(status == IVResultStatus.SUCCESSFUL && data != null) {
            for (group in data) {
                val filters = group.filters?: emptyList()
                filters.toTypedArray().forEach {
                    it.sortOrder = counter++
                }
                // Each group's children are saved before the group itself. copyOf copies the array
                // but not the Filter objects, so the flags restored from the DAO also show up in
                // allFilters.
                updateFilter(filters.toTypedArray().copyOf())
                allFilters.addAll(filters)
            }
            updateFilter(data.toTypedArray().copyOf())
        }
        return IVResult(allFilters, status, error)
    }


    // Carries the stored selection state over before the filters are saved again
    private suspend fun updateFilter(data: Array<Filter>) {
        // A filter whose id is not stored yet keeps the flags it arrived with from the API.
        for (filter in data) {
            val newFilter = filterDao.findFilterById(filter.id)
            newFilter?.let {
                filter.isSelected = it.isSelected
                filter.isCategoryFilterSelected = it.isCategoryFilterSelected
            }
            filterDao.insert(filter)
        }
    }

    private suspend fun updateCategoryFilter(data : Array<Filter>) {
        for (filter in data) {
            val newFilter = filterDao.findFilterById(filter.id)
            newFilter?.let {
                filter.isCategoryFilterSelected = it.isCategoryFilterSelected
            }
            filterDao.insert(filter)
        }
    }

    override fun getAllFiltersAsLiveData(): LiveData<List<Filter>> {
        return liveData(IVSDKErrorHandler) {
            emitSource(filterDao.allAsLiveData())
        }
    }

    override fun setFilterSelected(filter: Filter) {
        GlobalScope.launch(IVSDKErrorHandler) {
            selectionMutex.withLock {
                // A null isSelected counts as false, so the first toggle sets it to true.
                filter.isSelected = !(filter.isSelected ?: false)
                filterDao.insert(filter)
            }
        }
    }

    override fun setCategoryFilterSelected(filter: Filter) {
        GlobalScope.launch(IVSDKErrorHandler) {
            selectionMutex.withLock {
                filter.isCategoryFilterSelected = !filter.isCategoryFilterSelected
                filterDao.insert(filter)
            }
        }
    }

    override fun clearAllFilters() {
        GlobalScope.launch(IVSDKErrorHandler) {
            // Reads the whole table, resets each row in memory and writes all of them back in one
            // insert call.
            val allFilters = filterDao.all()
            allFilters.forEach {
                it.isSelected = false
            }
            filterDao.insert(allFilters)
        }
    }

    override fun clearAllCategoryFilters() {
        GlobalScope.launch(IVSDKErrorHandler) {
            val allFilters = filterDao.all()
            allFilters.forEach {
                it.isCategoryFilterSelected = false
            }
            filterDao.insert(allFilters)
        }
    }
}
