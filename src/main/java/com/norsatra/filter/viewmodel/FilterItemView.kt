/*
 * Pairs a filter with whether its row is a heading or a card.
 */
package com.norsatra.filter.viewmodel

import com.norsatra.sdk.filters.entity.Filter

data class FilterItemView(val type: FilterType, val filter: Filter)
