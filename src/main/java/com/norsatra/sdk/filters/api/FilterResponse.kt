/*
 * Gson body wrapper that maps the JSON "filter_groups" array to a Filter list.
 */
package com.norsatra.sdk.filters.api

import com.norsatra.sdk.filters.entity.Filter
import com.google.gson.annotations.SerializedName

data class FilterResponse(@SerializedName("filter_groups") val filterGroups: List<Filter>)
