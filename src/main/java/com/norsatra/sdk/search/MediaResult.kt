/*
 * Gson model reading a JSON "results" array into Media objects.
 */
package com.norsatra.sdk.search

import com.norsatra.sdk.media.entity.Media
import com.google.gson.annotations.SerializedName

data class MediaResult(
    @SerializedName("results") val results: List<Media>
)
