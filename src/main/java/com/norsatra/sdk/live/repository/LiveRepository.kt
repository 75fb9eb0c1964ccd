package com.norsatra.sdk.live.repository

import androidx.lifecycle.LiveData
import com.norsatra.sdk.IVResult
import com.norsatra.sdk.live.api.SortOrder
import com.norsatra.sdk.live.entity.LiveStream
import com.norsatra.sdk.live.entity.LiveStreamAccessType
import com.norsatra.sdk.live.entity.LiveStreamRegistration
import com.norsatra.sdk.live.entity.LiveStreamStatus
import java.util.Date

/**
 * Public contract for all live stream repository operations.
 */
interface LiveRepository {

    /**
     * Lists live streams with optional date and pagination filters.
     *
     * @param registered only return live streams the current user is registered for; default false
     * @param fromDate lower bound for the live stream date; default null
     * @param toDate upper bound for the live stream date; default null
     * @param timeZone time zone for date interpretation; default "UTC"
     * @param perPage items per page; default null
     * @param page page index; default null
     * @return the result holding the [List] of [LiveStream]
     */
    suspend fun getAllLiveStreams(
        registered: Boolean = false,
        fromDate: String? = null,
        toDate:   String? = null,
        timeZone: String? = "UTC",
        perPage: Int? = null,
        page: Int? = null
    ): IVResult<List<LiveStream>>

    /**
     * Returns detail for a single live stream.
     *
     * @param id live stream identifier
     * @return the result holding the [LiveStream]
     */
    suspend fun getLiveStreamById(id: Long): IVResult<LiveStream>

    /**
     * Returns the current status for a live stream.
     *
     * @param id live stream identifier
     * @return the result holding the [LiveStreamStatus]
     */
    suspend fun getLiveStreamStatus(id: Long): IVResult<LiveStreamStatus>

    /**
     * Lists live stream registrations with optional search and sort parameters.
     *
     * @param mediaId filter to registrations for a specific media item; default null
     * @param accessType filter by access type; default null
     * @param participating filter by participation; default null
     * @param searchMediaName search on the media name; default null
     * @param searchUserName search on the user name; default null
     * @param sortColumn field name to sort by; default null
     * @param sortOrder sort direction; defaults to ASCENDING
     * @param page page index; defaults to 1
     * @param perPage items per page; defaults to 1000
     * @return the result holding the [List] of [LiveStreamRegistration]
     */
    suspend fun getLiveStreamRegistrations(
        mediaId: Long? = null,
        accessType: LiveStreamAccessType? = null,
        participating: Boolean? = null,
        searchMediaName: String? = null,
        searchUserName: String? = null,
        sortColumn: String? = null,
        sortOrder: SortOrder = SortOrder.ASCENDING,
        page: Int? = 1,
        perPage: Int? = 1000
    ): IVResult<List<LiveStreamRegistration>>

    /**
     * Registers the current user for a live stream.
     *
     * @param mediaId the media item that owns the live stream
     * @param accessType access type to register with; defaults to SVOD
     * @return the result holding the created [LiveStreamRegistration]
     */
    suspend fun createLiveStreamRegistration(
        mediaId: Long,
        accessType: LiveStreamAccessType = LiveStreamAccessType.SVOD
    ): IVResult<LiveStreamRegistration>

    /**
     * Deletes an existing live stream registration.
     *
     * @param registrationId ID of the registration to delete
     * @return the result of the deletion
     */
    suspend fun deleteLiveStreamRegistration(registrationId: Long): IVResult<Void>

    /**
     * Updates an existing live stream registration.
     *
     * @param registrationId ID of the registration to update
     * @param attendedAt time the user attended
     * @param progressAt time of the latest progress
     * @param waitingForOnAir whether the user is waiting for the stream to go on air
     * @return the result holding the updated [LiveStreamRegistration]
     */
    suspend fun updateLiveStreamRegistration(
        registrationId: Long,
        attendedAt: Date,
        progressAt: Date,
        waitingForOnAir: Boolean
    ): IVResult<LiveStreamRegistration>

    /** Reactive variant of [getAllLiveStreams]. @see getAllLiveStreams */
    fun getAllLiveStreamsAsLiveData(
        registered: Boolean = false,
        fromDate: String? = null,
        toDate:   String? = null,
        timeZone: String? = "UTC",
        perPage: Int? = null,
        page: Int? = null
    ) : LiveData<List<LiveStream>>

    /** Reactive variant of [getLiveStreamById]. @see getLiveStreamById */
    fun getLiveStreamByIdAsLiveData(id: Long): LiveData<LiveStream>

    /** Reactive variant of [getLiveStreamStatus]. @see getLiveStreamStatus */
    fun getLiveStreamStatusAsLiveData(id: Long): LiveData<LiveStreamStatus>

    /** Reactive variant of [getLiveStreamRegistrations]. @see getLiveStreamRegistrations */
    fun getLiveStreamRegistrationsAsLiveData(
        mediaId: Long? = null,
        accessType: LiveStreamAccessType? = null,
        participating: Boolean? = null,
        searchMediaName: String? = null,
        searchUserName: String? = null,
        sortColumn: String? = null,
        sortOrder: SortOrder = SortOrder.ASCENDING,
        page: Int? = 1,
        perPage: Int? = 1000
    ) : LiveData<List<LiveStreamRegistration>>

    /** Reactive variant of [createLiveStreamRegistration]. @see createLiveStreamRegistration */
    fun createLiveStreamRegistrationAsLiveData(
        mediaId: Long,
        accessType: LiveStreamAccessType = LiveStreamAccessType.SVOD
    ): LiveData<LiveStreamRegistration>

    /** Reactive variant of [deleteLiveStreamRegistration]. @see deleteLiveStreamRegistration */
    fun deleteLiveStreamRegistrationAsLiveData(registrationId: Long): LiveData<Void>

    /** Reactive variant of [updateLiveStreamRegistration]. @see updateLiveStreamRegistration */
    fun updateLiveStreamRegistrationAsLiveData(
        registrationId: Long,
        attendedAt: Date,
        progressAt: Date,
        waitingForOnAir: Boolean
    ): LiveData<LiveStreamRegistration>
}
