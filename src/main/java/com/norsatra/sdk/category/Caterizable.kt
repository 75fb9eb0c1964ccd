/*
 * Holds one record that can describe either a media item or a product, filled by Gson through the
 * @SerializedName keys and made Parcelable by hand so it can pass between Android components.
 * writeToParcel writes every field in constructor order, and Creator.createFromParcel reads them
 * back in that same order straight into the constructor arguments. Each nullable number, boolean
 * or object goes behind an int presence flag, while strings rely on Parcel's own null handling.
 * Both sequences must stay aligned field for field; adding, removing or reordering a field in only
 * one of them shifts every later read. The mediaItem and productItem getters then split the record
 * into a Media or a Product.
 */
package com.norsatra.sdk.category

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.norsatra.sdk.base.entity.FavoriteInfo
import com.norsatra.sdk.base.entity.Image
import com.norsatra.sdk.media.entity.Media
import com.norsatra.sdk.media.entity.MediaInstance
import com.norsatra.sdk.media.entity.MediaStreamInfo
import com.norsatra.sdk.media.entity.MediaViewingInfo
import com.norsatra.sdk.product.entity.HorizontalCoverArt
import com.norsatra.sdk.product.entity.Product
import com.norsatra.sdk.ratings.entity.Rating
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class Caterizable(@SerializedName("resource_id") val resourceId: Long,
                       @SerializedName("type") val type: String?,
                       @SerializedName("item_type") var itemType: String?,
                       @SerializedName("title") val title: String?,
                       @SerializedName("favorite") val favorite: Boolean?,
                       @SerializedName("recently_viewed") val recentlyViewed: Boolean?,
                       @SerializedName("description") val description: String?,
                       @SerializedName("share_url") val shareUrl: String?,
                       @SerializedName("download_url") val downloadUrl: String?,
                       @SerializedName("extension") val extension: String?,
                       @SerializedName("duration") val duration: Int?,
                       @SerializedName("created_at") val createdAt: Long?,
                       @SerializedName("start_date") val startDate: Long?,
                       @SerializedName("end_date") val endDate: Long?,
                       @SerializedName("cover_art") val coverArt: Image?,
                       @SerializedName("viewing_info") val viewingInfo: MediaViewingInfo?,
                       @SerializedName("instances") val instances: List<MediaInstance>?,
                       @SerializedName("resource_url") val resourceUrl: String?,
                       @SerializedName("stream_info") val streamInfo: MediaStreamInfo?,

                       @SerializedName("account_id") var accountId: Int?,
                       @SerializedName("company") var company: String?,
                       @SerializedName("product_id") var productId: Long?,
                       @SerializedName("disable_streaming") var disableStreaming: Boolean?,
                       @SerializedName("disable_downloads") var disableDownloads: Boolean?,
                       @SerializedName("auto_play_next") var autoPlayNext: Boolean?,
                       @SerializedName("auto_play_delay") var autoPlayDelay: Int?,
                       @SerializedName("download_as_bundle") var downloadAsBundle: Boolean?,
                       @SerializedName("key") var key: String?,
                       @SerializedName("favorite_info") var favoriteInfo: FavoriteInfo?,
                       @SerializedName("long_description") var longDescription: String?,
                       @SerializedName("status") var status: String?,
                       @SerializedName("media_count") var mediaCount: Int = 0,
                       @SerializedName("media_duration") var mediaDuration: Int?,
                       @SerializedName("date_purchased") var datePurchased: String?,
                       @SerializedName("has_access") var hasAccess: Boolean?,
                       @SerializedName("src_system") var srcSystem: String?,
                       @SerializedName("rating") var rating: Rating?,
                       @SerializedName("images") var images: HorizontalCoverArt?,
                       @SerializedName("islocked") var islocked: Boolean?,
                       var media: List<Media>?,
                       var isRecommended: Boolean?) : Parcelable {
    // Zero means the flattened form carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // A Boolean is written as a presence flag followed by 0 or 1: true becomes 1,1, false becomes
    // 1,0 and null becomes a single 0. createFromParcel undoes exactly this layout, so any change
    // here must be mirrored there at the same position.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(resourceId)
        dest.writeString(type)
        dest.writeString(itemType)
        dest.writeString(title)
        // When the flag is 0 no value follows, so the reader must skip the value read for this
        // field.
        if (favorite == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (favorite) 1 else 0)
        }
        if (recentlyViewed == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (recentlyViewed) 1 else 0)
        }
        dest.writeString(description)
        dest.writeString(shareUrl)
        dest.writeString(downloadUrl)
        dest.writeString(extension)
        // The flag is written even though duration is an Int, because a bare Int cannot represent
        // null in the parcel.
        if (duration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(duration)
        }
        if (createdAt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(createdAt)
        }
        if (startDate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(startDate)
        }
        if (endDate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(endDate)
        }
        // Nested objects are written inline through their own writeToParcel with no class name, so
        // the reader must call the matching CREATOR directly and the nested layouts must agree
        // too.
        if (coverArt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            coverArt.writeToParcel(dest, flags)
        }
        if (viewingInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            viewingInfo.writeToParcel(dest, flags)
        }
        // A list is written as a flag, then its size, then each element. An empty list gives 1,0
        // and reads back as an empty list, unlike null, which gives 0 and reads back as null.
        if (instances == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(instances.size)
            for (p in instances) {
                p.writeToParcel(dest, flags)
            }
        }
        dest.writeString(resourceUrl)
        if (streamInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            streamInfo.writeToParcel(dest, flags)
        }
        // From here the properties are var, so Kotlin cannot smart-cast them after the null check
        // and the code uses !! instead. The check just above guarantees the value is not null at
        // that point.
        if (accountId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(accountId!!.toInt())
        }
        dest.writeString(company)
        if (productId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(productId!!)
        }
        if (disableStreaming == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (disableStreaming == true) 1 else 0)
        }
        if (disableDownloads == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (disableDownloads == true) 1 else 0)
        }
        if (autoPlayNext == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (autoPlayNext == true) 1 else 0)
        }
        if (autoPlayDelay == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(autoPlayDelay!!.toInt())
        }
        if (downloadAsBundle == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (downloadAsBundle == true) 1 else 0)
        }
        // The key string sits between the downloadAsBundle flag and the favoriteInfo flag; the
        // reader takes the same slot.
        dest.writeString(key)
        if (favoriteInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            favoriteInfo!!.writeToParcel(dest, flags)
        }
        dest.writeString(longDescription)
        dest.writeString(status)
        // mediaCount is non-null, so it goes out as a plain int with no flag and is read back with
        // a single readInt.
        dest.writeInt(mediaCount)
        if (mediaDuration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(mediaDuration!!.toInt())
        }
        dest.writeString(datePurchased)
        if (hasAccess == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (hasAccess == true) 1 else 0)
        }
        dest.writeString(srcSystem)
        if (rating == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            rating!!.writeToParcel(dest, flags)
        }
        if (images == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            images!!.writeToParcel(dest, flags)
        }
        if (islocked == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (islocked == true) 1 else 0)
        }
        // Media elements are written with their own writeToParcel, and the reader rebuilds them
        // through Media's parcelize creator, so both sides use Media's own layout.
        if (media == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(media!!.size)
            for (p in media!!) {
                p.writeToParcel(dest, flags)
            }
        }
        if (isRecommended == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isRecommended == true) 1 else 0)
        }
    }

    // Android looks up a static field named CREATOR on Parcelable classes. @JvmField exposes this
    // companion property as that static field rather than through a getter.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Caterizable> = Creator()
    }

    // Rebuilds a Caterizable from a parcel written by writeToParcel.
    class Creator : Parcelable.Creator<Caterizable> {
        /**
         * Kotlin evaluates constructor arguments left to right, so each readInt or readLong
         * consumes the parcel in the written order. In each conditional argument the first readInt
         * is the presence flag and a second read takes the value. For example, the ints 1,0 for
         * favorite yield false, and a lone 0 yields null without reading any further.
         */
        override fun createFromParcel(src: Parcel): Caterizable {
            return Caterizable(
                    src?.readLong()!!,
                    src.readString(),//type
                    src.readString(),//itemType
                    src.readString(),//title
                    if (src.readInt() == 0) null else src.readInt() != 0,//favorite
                    if (src.readInt() == 0) null else src.readInt() != 0,//recentlyViewed
                    src.readString(),//description
                    src.readString(),//shareUrl
                    src.readString(),//downloadUrl
                    src.readString(),//extension
                    if (src.readInt() == 0) null else src.readInt(),//duration
                    if (src.readInt() == 0) null else src.readLong(),//createdAt
                    if (src.readInt() == 0) null else src.readLong(),//startDate
                    if (src.readInt() == 0) null else src.readLong(),//endDate
                    if (src.readInt() == 0) null else Image.CREATOR.createFromParcel(src),//coverArt
                    if (src.readInt() == 0) null else MediaViewingInfo.CREATOR.createFromParcel(src),//viewingInfo
                    if (src.readInt() == 0) null else {//instances
                        // The size was written just after the flag, so it is read before any
                        // element. A size of 0 leaves the list empty.
                        val list = mutableListOf<MediaInstance>()
                        val len = src.readInt()
                        for (i in 0 until len) {
                            list.add(MediaInstance.CREATOR.createFromParcel(src))
                        }
                        list
                    },
                    src.readString(),//resourceUrl
                    if (src.readInt() == 0) null else MediaStreamInfo.CREATOR.createFromParcel(src),//streamInfo
                    if (src.readInt() == 0) null else src.readInt(),//accountId
                    src.readString(),//company
                    if (src.readInt() == 0) null else src.readLong(),//productId
                    if (src.readInt() == 0) null else src.readInt() != 0,//disableStreaming
                    if (src.readInt() == 0) null else src.readInt() != 0,//disableDownloads
                    if (src.readInt() == 0) null else src.readInt() != 0,//autoPlayNext
                    if (src.readInt() == 0) null else src.readInt(),//autoPlayDelay
                    if (src.readInt() == 0) null else src.readInt() != 0,//downloadAsBundle
                    src.readString(),//key
                    if (src.readInt() == 0) null else FavoriteInfo.CREATOR.createFromParcel(src),//favoriteInfo
                    src.readString(),//longDescription
                    src.readString(),//status
                    src.readInt(),//mediaCount
                    if (src.readInt() == 0) null else src.readInt(),//mediaDuration
                    src.readString(),//datePurchased
                    if (src.readInt() == 0) null else src.readInt() != 0,//hasAccess
                    src.readString(),//srcSystem
                    if (src.readInt() == 0) null else Rating.CREATOR.createFromParcel(src),//rating
                    if (src.readInt() == 0) null else HorizontalCoverArt.CREATOR.createFromParcel(src),//images
                    if (src.readInt() == 0) null else src.readInt() != 0,//isLocked
                    //media
                   if (src.readInt() == 0) null else {
                       // Same layout as instances: the presence flag has been consumed, so the
                       // next int is the element count.
                       val itemList =  mutableListOf<Media>()
                       val len = src.readInt()
                        for (index in 0 until len){
                            // parcelableCreator from kotlinx.parcelize returns Media's CREATOR,
                            // which reads one Media per loop pass from the current parcel
                            // position.
                            itemList.add(parcelableCreator<Media>().createFromParcel(src))
                        }
                       itemList
                   },
                    if (src.readInt() == 0) null else src.readInt() != 0//isRecommended
            )
        }

        /**
         * Returns an array of the requested length with every slot null.
         */
        override fun newArray(size: Int): Array<Caterizable?> {
            return arrayOfNulls(size)
        }
    }

    // Builds a new Media from the media-related fields on every access; nothing is cached, so
    // changes to var properties show up in later reads.
    val mediaItem: Media
        get() {
        return Media(resourceId, type, itemType, title,
                favorite, recentlyViewed, description,
                shareUrl, downloadUrl, extension, duration,
                createdAt, startDate, endDate,
                coverArt, viewingInfo, instances,
                resourceUrl, rating, streamInfo,
                islocked)
    }

    // Builds a new Product from the product-related fields on every access. productId!! throws a
    // NullPointerException when productId is null, so read this only on records that carry a
    // product id; islocked is passed by name.
    val productItem: Product
        get() {
        return Product(accountId, company, productId!!, disableStreaming, disableDownloads,
                autoPlayNext, autoPlayDelay, downloadAsBundle, title,
                key, favorite, favoriteInfo, description, longDescription, status,
                shareUrl, createdAt, mediaCount, mediaDuration,
                datePurchased, startDate,
                endDate, hasAccess, srcSystem, images, resourceUrl, media,
                islocked = islocked)
    }
}
