/*
 * Gson wrapper for the JSON "objects" array of product media.
 */
package com.norsatra.sdk.product.api

import com.norsatra.sdk.media.entity.Media
import com.google.gson.annotations.SerializedName

internal data class ProductMedia(
    @SerializedName("objects")
    val media: List<Media>?
)
