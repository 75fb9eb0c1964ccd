/*
 * Turns SDK user actions into IVEvent records and hands each one, paired with the current user, to
 * IVEventRepository. Every public method launches a GlobalScope coroutine under IVSDKErrorHandler,
 * builds the common fields through generateEvent, sets any fields specific to that action, then
 * calls createEvent. The user and the network state are read when the coroutine runs, not when the
 * public method is called. Each call runs in its own coroutine, so this code does not order events
 * from separate calls.
 */
package com.norsatra.sdk.event


import com.norsatra.sdk.IVSDK
import com.norsatra.sdk.IVSDKErrorHandler
import com.norsatra.sdk.event.entity.DeliveryType
import com.norsatra.sdk.event.entity.EventLogSegment
import com.norsatra.sdk.event.entity.IVEvent
import com.norsatra.sdk.event.entity.IVEventType
import com.norsatra.sdk.event.repository.IVEventRepository
import com.norsatra.sdk.favorites.entity.ItemType
import com.norsatra.sdk.media.entity.Media
import com.norsatra.sdk.media.entity.MediaFormat
import com.norsatra.sdk.media.entity.MediaResolution
import com.norsatra.sdk.product.entity.Product
import com.norsatra.sdk.user.entity.User
import com.norsatra.sdk.user.repository.UserRepository
import com.norsatra.sdk.utils.isNetworkAvailable

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class IVEventLoggerImpl(
    private val userRepository: UserRepository,
    private val ivEventRepository: IVEventRepository
) : IVEventLogger {

    /**
     * Takes the first stored user. With no users this returns null, and the event's userId and
     * accountId stay null.
     */
    private suspend fun getUser(): User? {
        return userRepository.getAllUsers().firstOrNull()
    }

    /**
     * The defaults let each caller pass only the fields its event needs. The user is returned with
     * the event because createEvent takes the pair.
     */
    private suspend fun generateEvent(
        type: IVEventType,
        media: Media? = null,
        format: MediaFormat? = null,
        resolution: MediaResolution? = null,
        product: Product? = null,
        isOfflineSource: Boolean? = null,
        segment: EventLogSegment? = null
    ): Pair<User?, IVEvent> {
        val user = getUser()

        // time is in epoch seconds
        val event = IVEvent(
            type = type.value,
            occurredAt = (System.currentTimeMillis() / 1000),
            userId = user?.userDetails?.userId,
            accountId = user?.userDetails?.accountId
        )

        // With no media, the resource, length and media type are left unset, as happens for login
        // and favorite events.
        if (media != null) {
            event.resourceId = media.resourceId
            event.mediaLength = media.duration
            event.mediaType = media.type
        }
        // Unlike the media fields, these are always assigned, so a missing format or resolution is
        // written as null.
        event.mediaFormat = format?.value
        event.mediaResolution = resolution?.value

        if (product != null) {
            event.productId = product.productId
        }

        // When this is null, the delivery type is left as constructed, and download events set it
        // themselves afterwards.
        if (isOfflineSource != null) {
            event.deliveryType = (if (isOfflineSource) DeliveryType.DOWNLOAD else DeliveryType.STREAMING).value
        }

        event.offline = !IVSDK.application.isNetworkAvailable()
        event.segment = segment

        return Pair(user, event)

    }

    override fun createLoginEvent() {
        // Fire-and-forget: this returns before the event is stored, and failures go to
        // IVSDKErrorHandler instead of the caller.
        GlobalScope.launch(IVSDKErrorHandler) {
            val event = generateEvent(IVEventType.LOGIN)
            ivEventRepository.createEvent(event)
        }
    }

    override fun createViewSegmentEvent(
        media: Media,
        mediaFormat: MediaFormat,
        mediaResolution: MediaResolution,
        isOfflineSource: Boolean,
        segment: EventLogSegment
    ) {
        GlobalScope.launch(IVSDKErrorHandler) {
            // This is the only caller that passes a format, a segment and an isOfflineSource, so
            // only view-segment events carry those fields.
            val event = generateEvent(
                type = IVEventType.VIEW_SEGMENT,
                media = media,
                format = mediaFormat,
                resolution = mediaResolution,
                isOfflineSource = isOfflineSource,
                segment = segment
            )
            ivEventRepository.createEvent(event)
        }
    }

    override fun createDownloadStartedEvent(media: Media, mediaResolution: MediaResolution, product: Product?) {
        GlobalScope.launch(IVSDKErrorHandler) {
            val event = generateEvent(
                IVEventType.DOWNLOAD_START,
                media,
                resolution = mediaResolution,
                product = product
            )
            // generateEvent gets no isOfflineSource here, so the delivery type is forced to
            // DOWNLOAD on the event half of the pair.
            event.second.deliveryType = DeliveryType.DOWNLOAD.value
            ivEventRepository.createEvent(event)
        }
    }

    override fun createDownloadCompleteEvent(media: Media, mediaResolution: MediaResolution, product: Product?) {
        GlobalScope.launch(IVSDKErrorHandler) {
            val event = generateEvent(
                IVEventType.DOWNLOAD_COMPLETE,
                media,
                resolution = mediaResolution,
                product = product
            )
            event.second.deliveryType = DeliveryType.DOWNLOAD.value
            ivEventRepository.createEvent(event)
        }
    }

    /**
     * The id goes to resourceId or productId depending on type. Any other ItemType stores the
     * event with neither one set.
     */
    override fun createFavoritedEvent(isFavorited: Boolean, id: Long, type: ItemType) {
        GlobalScope.launch(IVSDKErrorHandler) {
            val event = generateEvent(
                if (isFavorited) IVEventType.FAVORITE else IVEventType.UNFAVORITE
            )
            when (type) {
                ItemType.MEDIA -> event.second.resourceId = id
                ItemType.PRODUCT -> event.second.productId = id
                else -> {}
            }

            ivEventRepository.createEvent(event)
        }
    }
}
