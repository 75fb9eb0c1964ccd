/*
 * Two media types, audio and document, each with a lowercase string value.
 */
package com.norsatra.sdk.media.entity

enum class MediaType(val value: String) {
    AUDIO("audio"),
    DOCUMENT("document")
}
