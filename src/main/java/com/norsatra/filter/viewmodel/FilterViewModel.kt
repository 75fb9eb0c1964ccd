/*
 * Builds the rows for the filter screen from the repository's filters and passes selection and
 * clearing calls straight to the repository. On creation it launches getAllFilters. filterItems is
 * recomputed each time the repository's LiveData emits.
 */
package com.norsatra.filter.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.norsatra.base.BaseViewModel
import com.norsatra.sdk.filters.entity.Filter
import com.norsatra.sdk.filters.repository.FilterRepository

class FilterViewModel(private val filterRepository: FilterRepository): BaseViewModel() {

    init {
        // Request a filter list update from the repository
        launch {
            filterRepository.getAllFilters()
        }
    }

    val filterItems : LiveData<List<FilterItemView>> = Transformations.map(filterRepository.getAllFiltersAsLiveData()) { filters ->
        val list = mutableListOf<FilterItemView>()
        // Filters with a non-empty child list become headings, ordered by sortOrder. Each heading
        // is followed by the top-level filters whose ids are among its children, also sorted by
        // sortOrder. A child id missing from the top-level list yields no row, and a filter listed
        // under two headings appears under both.
        filters.filter { it.filters?.isNotEmpty() ?: false }.sortedBy { it.sortOrder }.forEach { titleFilter ->
            list.add(FilterItemView(FilterType.TITLE, titleFilter))
            val uniqueFilters = titleFilter.filters?.map { it.id } ?: emptyList()
            filters.filter { uniqueFilters.contains(it.id) }.sortedBy { it.sortOrder }.forEach { categoryFilter ->
                list.add(FilterItemView(FilterType.FILTER, categoryFilter))
            }
            
        }

        list
    }
    
    fun filterSelected(filter: Filter) {
        filterRepository.setFilterSelected(filter)
    }

    fun setCategoryFilterSelected(filter: Filter) {
        filterRepository.setCategoryFilterSelected(filter)
    }

    fun clearFilters() {
        filterRepository.clearAllFilters()
    }
    fun clearCategoryFilters() {
        filterRepository.clearAllCategoryFilters()
    }
}
