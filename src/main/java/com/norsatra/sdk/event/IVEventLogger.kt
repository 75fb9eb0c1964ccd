/*
 * Declares the events the SDK records: login, viewing a playback segment, the start and completion
 * of a download, and favorite toggles. View events carry the media with its format, resolution and
 * offline flag. Download events take an optional product that defaults to null.
 */
package com.norsatra.sdk.event

import com.norsatra.sdk.event.entity.EventLogSegment
import com.norsatra.sdk.favorites.entity.ItemType
import com.norsatra.sdk.media.entity.Media
import com.norsatra.sdk.media.entity.MediaFormat
import com.norsatra.sdk.media.entity.MediaResolution
import com.norsatra.sdk.product.entity.Product

interface IVEventLogger {
    fun createLoginEvent()
    fun createViewSegmentEvent(media: Media, mediaFormat: MediaFormat, mediaResolution: MediaResolution, isOfflineSource: Boolean, segment: EventLogSegment)
    fun createDownloadStartedEvent(media: Media, mediaResolution: MediaResolution, product: Product? = null)
    fun createDownloadCompleteEvent(media: Media, mediaResolution: MediaResolution, product: Product? = null)
    fun createFavoritedEvent(isFavorited: Boolean, id: Long, type: ItemType)
}
