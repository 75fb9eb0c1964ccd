/*
 * Media is a record that Gson reads from JSON, Room stores as a row of the "media" table, and
 * Android passes between components as a Parcelable. Derived properties classify it as audio,
 * document, stream or live, and pick a playback URL from its instances, preferring a finished
 * local download over a remote MP4. getMediaDescription turns stream state or duration into
 * display text. lastPosition and viewedPercent turn the viewing info, counted in seconds, into a
 * resume point in milliseconds and a percentage. The companion converts a Media to and from JSON
 * strings and byte arrays.
 */
package com.norsatra.sdk.media.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import kotlinx.parcelize.IgnoredOnParcel
import android.content.Context
import android.os.Parcelable
import com.norsatra.sdk.R
import com.norsatra.sdk.base.ICaterizable
import com.norsatra.sdk.base.entity.Image
import com.norsatra.sdk.download.Download
import com.norsatra.sdk.download.DownloadStatus
import com.norsatra.sdk.download.StreamResolution
import com.norsatra.sdk.live.entity.StreamState
import com.norsatra.sdk.ratings.entity.Rating
import com.norsatra.sdk.utils.TimeUtils
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.util.Date
import java.util.Locale

/**
 * The primary key is read from the JSON key "resource_id", or from "id" as a fallback.
 * offlineIndex is declared in the body, so Parcelize leaves it out of the parcel while Room still
 * stores it.
 */
@Parcelize
@Entity(tableName = "media")
data class Media(
    @SerializedName(
        value = "resource_id",
        alternate = ["id"]
    ) @PrimaryKey @ColumnInfo(name = "resource_id") val resourceId: Long,
    @SerializedName("type") val type: String?,
    @SerializedName("item_type") var itemType: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("favorite") var favorite: Boolean?,
    @SerializedName("recently_viewed") val recentlyViewed: Boolean?,
    @SerializedName("description") val description: String?,
    @SerializedName("share_url") val shareUrl: String?,
    @SerializedName("download_url") var downloadUrl: String?,
    @SerializedName("extension") var extension: String?,
    @SerializedName("duration") val duration: Int?,
    @SerializedName("created_at") val createdAt: Long?,
    @SerializedName("start_date") val startDate: Long?,
    @SerializedName("end_date") val endDate: Long?,
    @SerializedName("cover_art") val coverArt: Image?,
    @SerializedName("viewing_info") @ColumnInfo(name = "viewing_info") var viewingInfo: MediaViewingInfo?,
    @SerializedName("instances") val instances: List<MediaInstance>?,
    @SerializedName("resource_url") val resourceUrl: String?,
    @SerializedName("rating") var rating: Rating?,
    @SerializedName("stream_info") val streamInfo: MediaStreamInfo?,
    @SerializedName("islocked") var islocked: Boolean?,
    @ColumnInfo(name = "is_offline") var isOffline: Boolean? = false,
    var download: Download? = null,
    var relatedMedia: List<Media>? = listOf(),
    @SerializedName("live") val live: Boolean = false,
    @SerializedName("live_stream_registration_id") val registrationId: Long? = null,
    @SerializedName("live_registration_count") val registrationCount: Long? = null,
    @SerializedName("live_svod_count") val svodCount: Long? = null,
    @SerializedName("live_participating_count") val participatingCount: Long? = null,
    @SerializedName("associated_media") val associatedMedia: List<AssociatedMedia>? = null,
    @SerializedName("associated_products") val associatedProducts: List<AssociatedProduct>? = null,
    @SerializedName("ext_data") val liveStreamData: LiveStreamData? = null
) : Parcelable, ICaterizable {

    /**
     * Position in the offline list, which MediaDao sorts by.
     */
    @IgnoredOnParcel
    @ColumnInfo(name = "offline_index")
    var offlineIndex: Int? = null

    // createdAt is in seconds and is multiplied by 1000 to get milliseconds. Media counts as new
    // when it is at most 10 days old and is not a stream. A null createdAt throws through the !!
    // operator.
    fun isNewMedia(): Boolean {
        return TimeUtils.getDifferenceInDays(
            createdAt!! * 1000,
            Date().time
        ) <= 10 && !isStream
    }

    // The check ignores case using the default locale. A null type gives false.
    val isAudio: Boolean
        get() = type?.lowercase(Locale.getDefault()) == MediaType.AUDIO.value.lowercase(Locale.getDefault())

    @get:Ignore
    val isLive: Boolean
        get() = live

    // Any non-null streamInfo makes the media a stream. This also stops it from counting as new in
    // isNewMedia.
    val isStream: Boolean
        get() = streamInfo != null

    val isDocument: Boolean
        get() = type?.lowercase() == MediaType.DOCUMENT.value.lowercase()

    // Returns an empty string instead of null when there is no cover art or no original image.
    val imageUrl: String
        get() = coverArt?.original.orEmpty()

    // Null when instances is null or holds no HLS entry.
    val hlsUrl: String?
        get() = instances?.firstOrNull { it.format == MediaFormat.HLS }?.url

    // Keeps only MP4 instances. A null instances list gives an empty list, so callers never get
    // null.
    fun getProgressiveInstances(): List<MediaInstance> = instances?.filter { it.format == MediaFormat.MP4 } ?: emptyList()

    // The local path is used only when the download state is DOWNLOADED. A null download, or any
    // other state, falls back to the remote MP4 URL.
    fun getProgressiveUrl(streamResolution: StreamResolution = StreamResolution.RES_720P): String? {
        // Check downloaded link
        return if (download?.state == DownloadStatus.DOWNLOADED) {
            download?.path
        } else {
            getProgressiveDownloadUrl(streamResolution)
        }
    }

    fun getProgressiveDownloadUrl(streamResolution: StreamResolution = StreamResolution.RES_720P): String? {
        val instance = getProgressiveInstance(streamResolution)
        return instance?.url
    }

    // Resolutions are matched without regard to case among the MP4 instances. For example, a
    // request for 720p when only 480p and 1080p exist returns the first MP4 instance. With no MP4
    // instance at all, the result is null.
    private fun getProgressiveInstance(streamResolution: StreamResolution): MediaInstance? {
        return getProgressiveInstances().find { it.resolution?.value?.lowercase() == streamResolution.value.lowercase() } ?: instances?.find { it.format == MediaFormat.MP4 }
    }

    // The document check wins over the stream check. A SCHEDULED stream needs
    // liveStreamData.liveStartsAt and throws when it is null. Any other stream status, including
    // null, gives an empty string. Non-stream media formats its duration as seconds times 1000. A
    // null duration gives null.
    fun getMediaDescription(context: Context): String? =
        when {
            isDocument -> context.getString(R.string.text_document)
            isStream -> when (streamInfo?.streamStatus) {
                StreamState.ON_AIR -> context.getString(R.string.text_currently_live)
                StreamState.ENDED -> context.getString(R.string.text_event_has_ended)
                StreamState.SCHEDULED -> "${context.getString(R.string.text_starting_in_approx)} ${
                    TimeUtils.timeFuture(
                        context,
                        liveStreamData?.liveStartsAt!!
                    )
                }"
                else -> ""
            }
            else -> duration?.let { TimeUtils.getHumanReadableMinutesSeconds(duration * 1000L) }
        }

    // A position that is not below duration - 1 resets to 0, so nearly finished media restarts.
    // For example, with a duration of 120, 119 viewed gives 0, while 60 viewed gives 60000 ms. A
    // null duration makes the threshold 0, so the result is always 0.
    val lastPosition: Long
        get() =
        ((viewingInfo?.durationViewed ?: 0).let {
            it.takeIf { it < (duration?.minus(1) ?: 0) } ?: 0
        } * 1000L)


    // For example, 30 seconds viewed of 120 gives 25.0. A null duration gives 0.0.
    val viewedPercent: Double
        get() {
        duration?.let {
            val watched = viewingInfo?.durationViewed ?: 0
            return (watched * 100.0) / it
        }
        return 0.0
    }

    companion object {
        fun fromString(json: String): Media {
            return Gson().fromJson<Media>(json, Media::class.java)
        }

        /**
         * Kotlin's toByteArray encodes in UTF-8, which matches the String(data) decoding in
         * fromByteArray.
         */
        fun toByteArray(media: Media): ByteArray {
            val jsonString: String = Gson().toJson(media)
            return jsonString.toByteArray()
        }

        fun fromByteArray(data: ByteArray): Media {
            val jsonString = String(data)
            return fromString(jsonString)
        }
    }

}
