/*
 * Describes a product that serves as a Room row in the "product" table, a Gson target for JSON
 * keyed by the SerializedName values, and a Parcelable for handing between Android components. The
 * parcel constructor and writeToParcel must walk the fields in exactly the same order, since a
 * parcel carries no field names. Each nullable field is sent as a 0/1 presence flag followed by
 * its value only when the flag is 1. Booleans travel as ints. The CREATOR companion rebuilds
 * instances through the parcel constructor.
 */
package com.norsatra.sdk.product.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.norsatra.sdk.base.ICaterizable
import com.norsatra.sdk.base.entity.FavoriteInfo
import com.norsatra.sdk.media.entity.Media
import com.google.gson.annotations.SerializedName

/**
 * productId is the primary key, stored in column "id"; Gson fills it from either "product_id" or
 * "id" in the JSON.
 */
@Entity(tableName = "product")
data class Product(
    @SerializedName("account_id") var accountId: Int?,
    @SerializedName("company") var company: String?,
    @SerializedName(
        value = "product_id",
        alternate = ["id"]
    ) @PrimaryKey @ColumnInfo(name = "id") var productId: Long,
    @SerializedName("disable_streaming") var disableStreaming: Boolean?,
    @SerializedName("disable_downloads") var disableDownloads: Boolean?,
    @SerializedName("auto_play_next") var autoPlayNext: Boolean?,
    @SerializedName("auto_play_delay") var autoPlayDelay: Int?,
    @SerializedName("download_as_bundle") var downloadAsBundle: Boolean?,
    @SerializedName("title") var title: String?,
    @SerializedName("key") var key: String?,
    @SerializedName("favorite") @ColumnInfo(name = "is_favorite") var favorite: Boolean?,
    @SerializedName("favorite_info") var favoriteInfo: FavoriteInfo?,
    @SerializedName("description") var description: String?,
    @SerializedName("long_description") var longDescription: String?,
    @SerializedName("status") var status: String?,
    @SerializedName("share_url") var shareUrl: String?,
    @SerializedName("created_at") var createdAt: Long?,
    @SerializedName("media_count") var mediaCount: Int = 0,
    @SerializedName("media_duration") var mediaDuration: Int?,
    @SerializedName("date_purchased") var datePurchased: String?,
    @SerializedName("start_date") var startDate: Long?,
    @SerializedName("end_date") var endDate: Long?,
    @SerializedName("has_access") var hasAccess: Boolean?,
    @SerializedName("src_system") var srcSystem: String?,
    @SerializedName("images") var images: HorizontalCoverArt?,
    @SerializedName("resource_url") var resourceUrl: String?,
    var media:List<Media>?,
    @ColumnInfo(name = "available_offline") var isOffline:Boolean = false,
    @SerializedName("slug") var  slug:String? = null,
    @SerializedName("islocked") var  islocked:Boolean?,

) : Parcelable, ICaterizable {

    fun isNew(): Boolean {
        return false
    }

    // Computed on each read from mediaCount and has no backing field, so it is neither a Room
    // column nor parcelled.
    val numberOfMediaItems: String
        get() {
            // Only counts above 1 take the plural: 5 gives "5 Items", while both 1 and 0 give "1
            // Item" and "0 Item".
            val items = if (mediaCount > 1) {
                "Items"
            } else {
                "Item"
            }
            return "$mediaCount $items"
        }


    // Arguments are evaluated left to right, so each readInt/readLong/readString consumes the
    // parcel in the order writeToParcel produced it. The pattern "if (readInt() == 0) null else …"
    // first reads the presence flag, then the value. mediaCount and isOffline are read without a
    // flag because they are non-null. Adding, removing or reordering a field here without the same
    // change in writeToParcel shifts every later read.
    constructor(parcel: android.os.Parcel) : this(
        if(parcel.readInt() == 0) null else  parcel.readInt(),
        parcel.readString(),
        parcel.readLong(),
        if(parcel.readInt() == 0) null else  parcel.readInt() != 0,
        if(parcel.readInt() == 0) null else  parcel.readInt() != 0,
        if(parcel.readInt() == 0) null else  parcel.readInt() != 0,
        if(parcel.readInt() == 0) null else  parcel.readInt(),
        if(parcel.readInt() == 0) null else  parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        if(parcel.readInt() == 0) null else  parcel.readInt() != 0,
        if(parcel.readInt() == 0) null else  FavoriteInfo.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if(parcel.readInt() == 0) null else  parcel.readLong(),
        parcel.readInt(),
        if(parcel.readInt() == 0) null else  parcel.readInt(),
        parcel.readString(),
        if(parcel.readInt() == 0) null else  parcel.readLong(),
        if(parcel.readInt() == 0) null else  parcel.readLong(),
        if(parcel.readInt() == 0) null else  parcel.readInt() != 0,
        parcel.readString(),
        if(parcel.readInt() == 0) null else  HorizontalCoverArt.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if(parcel.readInt() == 0) null else mutableListOf<Media>().apply {
            // The writer puts the element count before the elements, so exactly that many Media
            // objects are read back.
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(parcelableCreator<Media>().createFromParcel(parcel))
            }
        },
        parcel.readInt() != 0,
        parcel.readString(),
        if(parcel.readInt() == 0) null else  parcel.readInt() != 0
    )

    // Mirrors the parcel constructor field by field. Any change to one side needs the matching
    // change on the other.
    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.apply {
            // A null value writes only the flag 0. A present value writes 1 and then the value, so
            // accountId = 42 becomes the ints 1, 42.
            if(accountId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(accountId!!)
            }

            writeString(company)
            // Non-null key, written with no presence flag.
            writeLong(productId)

            if(disableStreaming == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // true is written as 1 and false as 0. The constructor turns them back with
                // readInt() != 0.
                writeInt(if (disableStreaming!!) 1 else 0)
            }

            if(disableDownloads == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (disableDownloads!!) 1 else 0)
            }

            if(autoPlayNext == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (autoPlayNext!!) 1 else 0)
            }

            if(autoPlayDelay == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(autoPlayDelay!!)
            }

            if(downloadAsBundle == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (downloadAsBundle!!) 1 else 0)
            }

            writeString(title)
            writeString(key)

            if(favorite == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (favorite!!) 1 else 0)
            }

            // FavoriteInfo writes its own fields inline after the flag. FavoriteInfo.CREATOR reads
            // them back in the constructor.
            if(favoriteInfo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                favoriteInfo?.writeToParcel(parcel, flags)
            }

            writeString(description)
            writeString(longDescription)
            writeString(status)
            writeString(shareUrl)

            if(createdAt == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(createdAt!!)
            }

            // mediaCount is non-null, so no flag precedes it.
            writeInt(mediaCount)

            if(mediaDuration == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(mediaDuration!!)
            }

            writeString(datePurchased)

            if(startDate == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(startDate!!)
            }

            if(endDate == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(endDate!!)
            }

            if(hasAccess == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (hasAccess!!) 1 else 0)
            }

            writeString(srcSystem)

            if(images == null) {
                writeInt(0)
            } else {
                writeInt(1)
                images?.writeToParcel(parcel, flags)
            }

            writeString(resourceUrl)
            // The list is written as flag, size, then each element. An empty list writes 1, 0 and
            // comes back as an empty list, not null.
            if(media == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(media!!.size)
                media!!.forEach { it.writeToParcel(parcel, flags) }
            }
            // isOffline is non-null and written as a bare 1 or 0.
            writeInt(if (isOffline) 1 else 0)
            writeString(slug)

            if(islocked == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (islocked!!) 1 else 0)
            }
        }
    }

    // Zero marks that the parcel carries no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Android locates the Parcelable creator through a static field named CREATOR, which the named
    // companion object provides.
    companion object CREATOR : Parcelable.Creator<Product> {
        override fun createFromParcel(parcel: android.os.Parcel): Product {
            return Product(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }


}
