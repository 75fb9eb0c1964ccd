/*
 * Event types with their string values; EventUploadTest counts uploaded events by the favorite and
 * unfavorite strings.
 */
package com.norsatra.sdk.event.entity

enum class IVEventType(val value: String) {
    LOGIN("login"),
    VIEW_SEGMENT("view_segment"),
    DOWNLOAD_START("download_start"),
    DOWNLOAD_COMPLETE("download_complete"),
    FAVORITE("favorite"),
    UNFAVORITE("unfavorite")
}
