/*
 * Backs a media detail screen: it loads one media item plus either a caller-supplied or a related
 * media list into adapter rows, resolves playback and document URLs, and passes downloads,
 * favorites, ratings and viewing progress to the SDK repositories. All screen state sits in one
 * MutableLiveData of MediaDetailViewState. updateViewState merges partial states into it, and for
 * the two dialog statuses it also feeds the download and remove-download SingleLiveEvent streams.
 * resetState posts a fresh default state; without it, later merges keep fields from the previous
 * item, because null fields never overwrite. Playback URL resolution does blocking HTTP and
 * therefore runs on the IO dispatcher.
 */
package com.norsatra.media.viewmodel

import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.liveData

import com.norsatra.base.BaseViewModel
import com.norsatra.media.view.adapter.MediaDetailListItem
import com.norsatra.media.view.adapter.ViewType
import com.norsatra.sdk.IVAuthenticator
import com.norsatra.sdk.IVSDK
import com.norsatra.sdk.IVSDKErrorHandler
import com.norsatra.sdk.download.DownloadRepository
import com.norsatra.sdk.download.DownloadStatus
import com.norsatra.sdk.download.StreamResolution
import com.norsatra.sdk.download.toMediaResolution
import com.norsatra.sdk.event.entity.EventLogSegment
import com.norsatra.sdk.favorites.entity.ItemType
import com.norsatra.sdk.favorites.repository.FavoritesRepository
import com.norsatra.sdk.featureflags.repository.FeatureFlagRepository
import com.norsatra.sdk.media.entity.Media
import com.norsatra.sdk.media.entity.MediaFormat
import com.norsatra.sdk.media.entity.MediaResolution
import com.norsatra.sdk.media.entity.MediaViewingInfo
import com.norsatra.sdk.media.repository.MediaRepository
import com.norsatra.sdk.player.PlayerRepository
import com.norsatra.sdk.ratings.api.UserRatingRequest
import com.norsatra.sdk.ratings.entity.UserRating
import com.norsatra.sdk.ratings.repository.RatingRepository
import com.norsatra.sdk.utils.GetUrlRedirectTask
import com.norsatra.sdk.utils.isNetworkAvailable
import com.norsatra.utils.SingleLiveEvent
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.gms.cast.MediaQueueItem

import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MediaDetailViewModel(
    internal val mediaRepository: MediaRepository,
    private val downloadRepository: DownloadRepository,
    private val playerRepository: PlayerRepository,
    private val favoritesRepository: FavoritesRepository,
    private val featureFlagRepository: FeatureFlagRepository,
    private val ratingRepository: RatingRepository
) : BaseViewModel() {

    private val viewState = MutableLiveData<MediaDetailViewState>()
    val state: LiveData<MediaDetailViewState> = viewState

    /**
     * Fields are var so updateViewState can patch the current instance in place. A null field in
     * an incoming state means "keep the old value", so no field can be cleared back to null
     * through updateViewState.
     */
    data class MediaDetailViewState(
        var status: Status = Status.LOADING,
        var media: Media? = null,
        var otherMedia: LongArray? = null,
        var otherMediaTitle: String? = null,
        var mediaDetailListItems: List<MediaDetailListItem>? = null,
        var mediaSource: MediaSource? = null,
        var documentUrl: String? = null,
        var documentExtension: String? = null,
        var streamResolution: StreamResolution? = null,
        var castMediaItems: List<MediaQueueItem>? = null,
        var currentPosition: Long = 0L,
        var currentIndex: Int = 0
    ) {
        enum class Status {
            LOADING,
            PLAY_MEDIA,
            CAST_MEDIA,
            SHOW_DOCUMENT,
            SHOW_MEDIA_DOWNLOAD_DIALOG,
            SHOW_MEDIA_REMOVE_DOWNLOAD_DIALOG,
            SHOW_RATING_BAR,
            SHOW_RATING
        }
    }

    /**
     * Clears the cached media fields and posts a default instance, so status returns to LOADING
     * and every merged field starts empty again.
     */
    fun resetState() {
        currentMedia = null
        currentOtherMedia = listOf()
        viewState.postValue(MediaDetailViewState())
    }

    /**
     * Copies each non-null field of newState onto the current value, always copies status,
     * position and index, then posts that same mutated instance. If no value has been set yet,
     * newState itself is posted unchanged. postValue lets callers run off the main thread.
     */
    private fun updateViewState(newState: MediaDetailViewState) {
        val stateToUpdate = viewState.value
        newState.media?.let {
            stateToUpdate?.media = it
        }

        newState.mediaDetailListItems?.let {
            stateToUpdate?.mediaDetailListItems = it
        }

        newState.otherMedia?.let {
            stateToUpdate?.otherMedia = it
        }

        newState.otherMediaTitle?.let {
            stateToUpdate?.otherMediaTitle = it
        }

        newState.mediaSource?.let {
            stateToUpdate?.mediaSource = it
        }

        newState.documentExtension?.let {
            stateToUpdate?.documentExtension = it
        }

        newState.documentUrl?.let {
            stateToUpdate?.documentUrl = it
        }

        newState.castMediaItems?.let {
            stateToUpdate?.castMediaItems = it
        }

        // Unlike the nullable fields these are always copied, so an update that leaves them at
        // their defaults resets position and index to 0.
        stateToUpdate?.currentPosition = newState.currentPosition
        stateToUpdate?.currentIndex = newState.currentIndex

        newState.streamResolution?.let {
            stateToUpdate?.streamResolution = it
        }

        // Dialog media is pushed only when a current state exists. With no prior state the status
        // is still posted, but the dialog events do not fire.
        if (stateToUpdate != null && newState.status == MediaDetailViewState.Status.SHOW_MEDIA_DOWNLOAD_DIALOG) {
            newState.media?.let { _downloadDialogState.value = it }
        }

        if (stateToUpdate != null && newState.status == MediaDetailViewState.Status.SHOW_MEDIA_REMOVE_DOWNLOAD_DIALOG) {
            newState.media?.let { _removeDownloadDialogState.value = it }
        }

        stateToUpdate?.status = newState.status

        viewState.postValue(stateToUpdate ?: newState)
    }

    /**
     * Posts SHOW_RATING_BAR only when the "rating" flag exists and is active. A missing or
     * inactive flag leaves the state untouched.
     */
    fun getRatingFeatureFlag(media: Media) = GlobalScope.launch(IVSDKErrorHandler) {
        val result = featureFlagRepository.getFeatureFlagBySlug(RATING_SLUG_NAME)
        if (result != null) {
            if (result.active) {
                updateViewState(
                        MediaDetailViewState(status = MediaDetailViewState.Status.SHOW_RATING_BAR, media = media)
                )
            }
        }
    }

    private var currentMedia: Media? = null
    private val _downloadDialogState = SingleLiveEvent<Media>()
    val downloadDialogState: LiveData<Media>
        get() = _downloadDialogState

    private val _removeDownloadDialogState = SingleLiveEvent<Media>()
    val removeDownloadDialogState: LiveData<Media>
        get() = _removeDownloadDialogState

    private var currentOtherMedia: List<Media> = listOf()

    suspend fun removeMediaFromLocalStorage(media: Media) {
        mediaRepository.removeMedia(media)
    }

    suspend fun getMedia(id: Long) = mediaRepository.getMediaById(id).data

    fun getMediaAsLiveData(id: Long) = mediaRepository.getMediaByIdAsLiveData(id)

    suspend fun getOtherMedia(otherMedia: LongArray): List<Media> {
        /* Go through the other media IDs in order, so the other media list is in the
          same order as the array.
         */
        val otherMediaList =
                mediaRepository.getMediaForIds(otherMedia.toList())
        // Example: ids [3, 1, 2] with a repository result of [1, 2, 3] give [3, 1, 2]. Ids with no
        // match are dropped, and a repeated id yields the same media twice.
        val sortedOtherMediaList = mutableListOf<Media>()
        otherMedia.forEach { mediaId ->
            otherMediaList.firstOrNull { it.resourceId == mediaId }?.let {
                sortedOtherMediaList.add(it)
            }
        }
        return sortedOtherMediaList.toList()
    }

    /**
     * An empty otherMedia array selects the repository's related media; otherwise the rows follow
     * the given ids in their array order.
     */
    fun getMediaListItems(
        currentMediaId: Long,
        otherMedia: LongArray,
        title: String?
    ): LiveData<List<MediaDetailListItem>> {
        return if (otherMedia.isEmpty()) {
            getRelatedMediaListItems(currentMediaId, title)
        } else {
            getOtherMediaListItems(currentMediaId, otherMedia, title)
        }
    }

    private fun getOtherMediaListItems(
        currentMediaId: Long,
        otherMedia: LongArray,
        title: String?
    ): LiveData<List<MediaDetailListItem>> {
        // The current media is fetched once, and the row list is rebuilt each time the repository
        // LiveData emits. currentMediaId must resolve to a media, because the non-null assertion
        // throws otherwise.
        return liveData {
            val media = getMedia(currentMediaId)

            emitSource(Transformations.map(
                mediaRepository.getMediaForIdsAsLiveData(otherMedia.toList())
            ) { mediaList ->
                getMediaDetailListItems(media!!, convertToSorted(mediaList, otherMedia), title)
            }
            )
        }
    }

    private fun getRelatedMediaListItems(
        currentMediaId: Long,
        title: String?
    ): LiveData<List<MediaDetailListItem>> {
        return liveData {
            val media = getMedia(currentMediaId)
            emitSource(Transformations.map(
                    mediaRepository.getRelatedMediaAsLiveData(currentMediaId)
        ) {
            getMediaDetailListItems(media!!,it,title)
        })
        }
    }

    /**
     * Same ordering rule as getOtherMedia, applied to an already loaded list. A null id array
     * gives an empty list.
     */
    private fun convertToSorted(
        list: List<Media>,
        otherMedia: LongArray?
    ): List<Media> {
        val sortedOtherMediaList = mutableListOf<Media>()
        otherMedia?.forEach { mediaId ->
            list.firstOrNull { it.resourceId == mediaId }?.let {
                sortedOtherMediaList.add(it)
            }
        }
        return sortedOtherMediaList
    }

    /**
     * The state is updated inside the task's callback, with the string the task passes to it as
     * the document URL and the media's extension alongside.
     */
    fun loadDocumentMedia(media: Media) {
        val url = media.downloadUrl
        GetUrlRedirectTask.start(url) {
            val extension = media.extension
            updateViewState(
                    MediaDetailViewState(
                            status = MediaDetailViewState.Status.SHOW_DOCUMENT,
                            media = media,
                            documentUrl = it,
                            documentExtension = extension
                    )
            )
        }
    }

    /**
     * Sends one request carrying the current user's bearer token and returns the Location header
     * if present. On a missing header, a malformed URL or an IO error, the original URL is
     * returned unchanged.
     */
    internal fun getRedirectUrl(url: String): String {
        var newUrl = url
        try {
            val u = URL(url)
            val conn: HttpURLConnection = u.openConnection() as HttpURLConnection
            try {
                conn.setRequestProperty("Authorization", "Bearer ${IVAuthenticator.getCurrentUserToken()}")
                // Redirects must not be followed, or the Location header of the first response
                // would not be visible; getHeaderField performs the connection itself.
                conn.instanceFollowRedirects = false
                val loc = conn.getHeaderField("Location")
                if (loc != null) {
                    newUrl = loc
                }
            } finally {
                conn.disconnect()
            }
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return newUrl
    }

    /**
     * Example: media 5 with otherMedia [7, 9] gives DETAIL(5, no item, since 5 is not in the
     * list), then RELATED_ITEM 7 and RELATED_ITEM 9, and the title row is inserted at index 1:
     * [DETAIL, TITLE, 7, 9].
     */
    private fun getMediaDetailListItems(
        media: Media,
        otherMedia: List<Media>,
        otherMediaTitle: String?
    ): List<MediaDetailListItem> {
        val mediaDetailListItems = mutableListOf<MediaDetailListItem>()
        val mediaListItem = otherMedia.firstOrNull { it.resourceId == media.resourceId }
        mediaDetailListItems.add(
                MediaDetailListItem(
                        media.resourceId,
                        ViewType.DETAIL,
                        mediaListItem
                )
        )
        val otherMediaListItems = otherMedia.map {
            MediaDetailListItem(
                    it.resourceId,
                    ViewType.RELATED_ITEM, it
            )
        }
        mediaDetailListItems.addAll(otherMediaListItems)
        // The title row is added only when at least one related row exists, so an empty otherMedia
        // list yields the DETAIL row alone.
        if(mediaDetailListItems.size > 1){
            mediaDetailListItems.add(1, MediaDetailListItem(-10L, ViewType.RELATED_CONTENT_TITLE, null, otherMediaTitle))
        }

        return mediaDetailListItems
    }

    /**
     * Does nothing when the media has no HLS URL. Any exception from queuing or logging is printed
     * and swallowed, so the caller gets no failure signal.
     */
    fun downloadMedia(
        media: Media,
        streamResolution: StreamResolution
    ) {
        try {
            val url = media.hlsUrl
            if (url != null) {
                downloadRepository.downloadMedia(media, url, resolution = streamResolution)

                val bundle = Bundle().apply {
                    putString("resolution", streamResolution.value)
                    putLong("resource_id", media.resourceId)
                }

                IVSDK.analyticsLogger.trackFileDownloadStart(bundle)
                IVSDK.eventLogger.createDownloadStartedEvent(
                        media,
                        streamResolution.toMediaResolution()
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The download is removed through the download repository first, then the media record is
     * updated in a coroutine.
     */
    fun deleteMedia(media: Media) {
        downloadRepository.deleteDownload(media)
        launch { mediaRepository.removeDownload(media) }
    }

    fun setFavoriteSelected(media: Media) = GlobalScope.launch(coroutineContext) {
        favoritesRepository.updateFavorite(media.resourceId, ItemType.MEDIA)
    }

    /**
     * createRating and updateRating build identical requests; the update also targets an existing
     * rating by userRatingId.
     */
    fun createRating(mediaId: Long, type: String, rating: Int, ratingText: String){
        val request = UserRatingRequest(userRating = UserRating(mediaId, type, rating, ratingText))
        launch {
            ratingRepository.createRating(request)
        }
    }

    fun updateRating(mediaId: Long, type: String, rating: Int, ratingText: String, userRatingId: Int){
        val request = UserRatingRequest(userRating = UserRating(mediaId, type, rating, ratingText))
        launch {
            ratingRepository.updateRating(request, userRatingId)
        }
    }

    fun deleteRating(userRatingId: Int){
        launch {
            ratingRepository.deleteRating(userRatingId)
        }
    }

    /**
     * Reads the stored copy of the media to decide which dialog to show, but passes the given
     * media to the dialog. If no stored copy exists, nothing is posted.
     */
    fun offlineSelected(media: Media) = GlobalScope.launch(coroutineContext) {
        val isOfflineObj = mediaRepository.getMediaById(media.resourceId).data
        var isOffline = false
        isOfflineObj?.let {
            // Offline means a download record exists whose state is anything other than
            // UNAVAILABLE; no record counts as not offline.
            if(it.download != null){
                isOffline = it.download?.state != DownloadStatus.UNAVAILABLE
            }
            if(!isOffline){
                updateViewState(
                        MediaDetailViewState(
                                status = MediaDetailViewState.Status.SHOW_MEDIA_DOWNLOAD_DIALOG,
                                media = media
                        )
                )
            }
            else {
                updateViewState(
                        MediaDetailViewState(
                                status = MediaDetailViewState.Status.SHOW_MEDIA_REMOVE_DOWNLOAD_DIALOG,
                                media = media
                        )
                )
            }
        }
    }

    /**
     * Example: position 90500 ms and totalDuration 181000 ms give 90 seconds (integer division)
     * and 50.0 percent. A zero totalDuration gives Infinity, or NaN when position is also 0,
     * because the percentage uses floating-point division.
     */
    fun setRecentlyViewed(id: Long, position: Long, totalDuration: Long) =
        GlobalScope.launch(IVSDKErrorHandler) {
            val seconds = (position.toInt() / 1000)
            val percentage = ((position * 100.0) / totalDuration)
            val mediaViewingInfo = MediaViewingInfo(Date(), seconds, percentage)
            mediaRepository.setRecentlyViewed(id, "media", mediaViewingInfo)
        }

    suspend fun getMediaItem(currentItemId: Long) = mediaRepository.getMediaById(currentItemId).data

    /**
     * The lookup result is not returned; the call only runs the repository fetch.
     */
    fun fetchMedia(id: Long) =
            GlobalScope.launch(IVSDKErrorHandler) {
                mediaRepository.getMediaById(id)
            }

    /**
     * Streamed playback is logged as adaptive HLS. Offline playback is logged as MP4 at the
     * downloaded resolution, and any resolution other than 720p or 480p falls back to ADAPTIVE. A
     * null isOffline counts as online.
     */
    fun logViewSegment(media: Media, segment: EventLogSegment) {
        val download = media.download
        var resolution = MediaResolution.ADAPTIVE
        var format = MediaFormat.HLS

        if (media.isOffline == true) {
            resolution = when (download?.resolution) {
                StreamResolution.RES_720P -> MediaResolution.RES_720P
                StreamResolution.RES_480P -> MediaResolution.RES_480P
                else -> MediaResolution.ADAPTIVE
            }
            format = MediaFormat.MP4
        }

        IVSDK.eventLogger.createViewSegmentEvent(
                media,
                format,
                resolution,
                media.isOffline == true,
                segment
        )
    }

    /**
     * Runs on Dispatchers.IO because getRedirectUrl blocks on network I/O, and onContentReady is
     * invoked from that background coroutine rather than the main thread.
     */
    fun getPlaybackContent(
            currentMedia: Media,
            otherMediaIds: LongArray,
            onContentReady: (PlaybackContent) -> Unit
    ) = GlobalScope.launch(Dispatchers.IO + IVSDKErrorHandler) {
        // With no other ids, the playlist holds only the current media. The list keeps the order
        // getMediaForIds returns and is not re-sorted by id.
        val ids = if (otherMediaIds.isNotEmpty()) otherMediaIds.toList() else listOf(currentMedia.resourceId)

        val allMedia = mediaRepository.getMediaForIds(mediaIds = ids)

        val mediaItems = mutableListOf<MediaItem>()
        val exoPlayerMediaItems = mutableListOf<MediaItem>()

        // HLS is chosen when the network is up and the media is neither offline nor audio, or
        // whenever it is a stream. Otherwise the progressive URL is used.
        allMedia.forEach { media ->
            val isOnlineHls = (IVSDK.application.isNetworkAvailable() &&
                                       (media.isOffline == false || media.isOffline == null)
                                       && !media.isAudio) || media.isStream
            val url =
                    if (media.isDocument) {
                        // Documents skip redirect resolution and require a non-null downloadUrl.
                        media.downloadUrl!!
                    } else {
                        if (isOnlineHls) {
                            // A null URL becomes an empty string and is passed on, so
                            // getRedirectUrl will fail to parse it and return the empty string.
                            getRedirectUrl(media.hlsUrl.orEmpty())
                        } else {
                            getRedirectUrl(media.getProgressiveUrl().orEmpty())
                        }
                    }

            val mediaItem = MediaItem.Builder()
                    .setUri(url)
                    .setMediaId(media.resourceId.toString())
                    .setTag(media)
                    .build()

            // Identical to the item above except for the MIME type taken from media.type. Both
            // lists stay index-aligned because each loop pass adds to both.
            val exoPlayerMediaItem = MediaItem.Builder()
                    .setUri(url)
                    .setMediaId(media.resourceId.toString())
                    .setTag(media)
                    .setMimeType(media.type)
                    .build()

            mediaItems.add(mediaItem)
            exoPlayerMediaItems.add(exoPlayerMediaItem)
        }

        onContentReady(PlaybackContent(mediaItems, exoPlayerMediaItems))
    }

    companion object{
        const val RATING_SLUG_NAME = "rating"
    }
}
