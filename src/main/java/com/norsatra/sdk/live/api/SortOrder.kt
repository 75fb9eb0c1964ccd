/*
 * Sort direction; Gson writes ASCENDING as ASC and DESCENDING as DESC.
 */
package com.norsatra.sdk.live.api

import com.google.gson.annotations.SerializedName

enum class SortOrder {
    @SerializedName("ASC")
    ASCENDING,

    @SerializedName("DESC")
    DESCENDING
}
