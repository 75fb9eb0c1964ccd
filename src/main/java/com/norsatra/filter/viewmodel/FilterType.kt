/*
 * Row kinds in the filter list, which FiltersAdapter maps to view types.
 */
package com.norsatra.filter.viewmodel

enum class FilterType {
    TITLE,
    FILTER
}
