/*
 * Lists the stream resolutions, each with a label and pixel dimensions.
 */
package com.norsatra.sdk.download

enum class StreamResolution(
    val value: String, val width: Int, val height: Int
) {
    RES_1080P("1080p", 1919, 1079),
    RES_720P("720p", 1279, 719),
    RES_480P("480p", 719, 479);
}
