/*
 * Maps stream resolutions onto the media layer's resolution values.
 */
@file:JvmName("StreamResolutionKt")

package com.norsatra.sdk.download

import com.norsatra.sdk.media.entity.MediaResolution

fun StreamResolution.toMediaResolution(): MediaResolution =
    when (this) {
        StreamResolution.RES_720P -> MediaResolution.RES_720P
        StreamResolution.RES_480P -> MediaResolution.RES_480P
        else -> MediaResolution.UNKNOWN
    }
