/*
 * Models one subscription product read from JSON by Gson through the SerializedName keys, and lets
 * it pass between Android components as a Parcelable. writeToParcel writes every field in a fixed
 * order, and Creator.createFromParcel reads them back in that order to rebuild the object. Nested
 * prices use Price's own parcel code. The parcel holds no field names, so adding, removing or
 * reordering a field means changing both methods together, or every later read is shifted.
 */
package com.norsatra.sdk.user.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

/**
 * Gson fills productId from either the "product_id" or the "id" key. productId and mediaCount are
 * the only non-nullable properties, so they are parcelled without a presence flag.
 */
data class SubscriptionItems(
    @SerializedName("account_id")
    var accountId: Int?,
    @SerializedName("company")
    var company: String?,
    @SerializedName(value = "product_id", alternate = ["id"])
    var productId: Long,
    @SerializedName("disable_streaming")
    var disableStreaming: Boolean?,
    @SerializedName("disable_downloads")
    var disableDownloads: Boolean?,
    @SerializedName("auto_play_next")
    var autoPlayNext: Boolean?,
    @SerializedName("auto_play_delay")
    var autoPlayDelay: Int?,
    @SerializedName("download_as_bundle")
    var downloadAsBundle: Boolean?,
    @SerializedName("title")
    var title: String?,
    @SerializedName("key")
    var key: String?,
    @SerializedName("description")
    var description: String?,
    @SerializedName("long_description")
    var longDescription: String?,
    @SerializedName("share_url")
    var shareUrl: String?,
    @SerializedName("created_at")
    var createdAt: Long?,
    @SerializedName("media_count")
    var mediaCount: Int = 0,
    @SerializedName("media_duration")
    var mediaDuration: Int?,
    @SerializedName("date_purchased")
    var datePurchased: String?,
    @SerializedName("start_date")
    var startDate: Long?,
    @SerializedName("end_date")
    var endDate: Long?,
    @SerializedName("has_access")
    var hasAccess: Boolean?,
    @SerializedName("src_system")
    var srcSystem: String?,
    @SerializedName("prices")
    var prices: List<Price>?,
    @SerializedName("resource_url")
    var resourceUrl: String?
) : Parcelable {
    // Zero means the parcel holds no special objects such as file descriptors.
    override fun describeContents(): Int = 0

    // Nullable values are preceded by a presence flag (0 = null, 1 = value follows).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // For accountId = 42 this writes 1 and then 42. For null it writes only 0, so a null
            // field takes one int and a set field takes two.
            if (accountId == null) writeInt(0) else { writeInt(1); writeInt(accountId!!) }
            // writeString stores null itself, so String fields need no presence flag.
            writeString(company)
            writeLong(productId)
            // After the flag, a Boolean is written as an int, with true as 1 and false as 0. The
            // reader turns any nonzero value back into true.
            if (disableStreaming == null) writeInt(0) else { writeInt(1); writeInt(if (disableStreaming!!) 1 else 0) }
            if (disableDownloads == null) writeInt(0) else { writeInt(1); writeInt(if (disableDownloads!!) 1 else 0) }
            if (autoPlayNext == null) writeInt(0) else { writeInt(1); writeInt(if (autoPlayNext!!) 1 else 0) }
            if (autoPlayDelay == null) writeInt(0) else { writeInt(1); writeInt(autoPlayDelay!!) }
            if (downloadAsBundle == null) writeInt(0) else { writeInt(1); writeInt(if (downloadAsBundle!!) 1 else 0) }
            writeString(title)
            writeString(key)
            writeString(description)
            writeString(longDescription)
            writeString(shareUrl)
            // The flag is an int even when a long follows it.
            if (createdAt == null) writeInt(0) else { writeInt(1); writeLong(createdAt!!) }
            writeInt(mediaCount)
            if (mediaDuration == null) writeInt(0) else { writeInt(1); writeInt(mediaDuration!!) }
            writeString(datePurchased)
            if (startDate == null) writeInt(0) else { writeInt(1); writeLong(startDate!!) }
            if (endDate == null) writeInt(0) else { writeInt(1); writeLong(endDate!!) }
            if (hasAccess == null) writeInt(0) else { writeInt(1); writeInt(if (hasAccess!!) 1 else 0) }
            writeString(srcSystem)
            // The list is written as the flag, the element count, then each Price in order. An
            // empty list writes flag 1 and count 0, so it reads back empty rather than null.
            if (prices == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(prices!!.size)
                prices!!.forEach { it.writeToParcel(this, flags) }
            }
            writeString(resourceUrl)
        }
    }

    // Each local must read the same number and kinds of values that its writer wrote, in the same
    // order.
    class Creator : Parcelable.Creator<SubscriptionItems> {
        override fun createFromParcel(parcel: Parcel): SubscriptionItems {
            // The value is read only when the flag is nonzero, which keeps the read position in
            // step with the one-int or two-int layout.
            val account: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
            val company = parcel.readString()
            val product: Long = parcel.readLong()
            val disableStreaming: Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val disableDownloads: Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val autoPlayNext: Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val autoPlayDelay: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
            val downloadAsBundle: Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val title = parcel.readString()
            val key = parcel.readString()
            val description = parcel.readString()
            val longDescription = parcel.readString()
            val shareUrl = parcel.readString()
            val createdAt: Long? = if (parcel.readInt() == 0) null else parcel.readLong()
            val mediaCount: Int = parcel.readInt()
            val mediaDuration: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
            val datePurchased = parcel.readString()
            val startDate: Long? = if (parcel.readInt() == 0) null else parcel.readLong()
            val endDate: Long? = if (parcel.readInt() == 0) null else parcel.readLong()
            val hasAccess: Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val srcSystem = parcel.readString()
            val prices: List<Price>? = if (parcel.readInt() == 0) {
                null
            } else {
                // The count sizes the list. Each createFromParcel call moves past one Price, which
                // depends on Price.CREATOR reading exactly what Price.writeToParcel wrote.
                val size = parcel.readInt()
                val list = ArrayList<Price>(size)
                repeat(size) { list.add(Price.CREATOR.createFromParcel(parcel)) }
                list
            }
            val resourceUrl = parcel.readString()
            // Arguments are passed by position, so they must follow the constructor's declaration
            // order.
            return SubscriptionItems(
                account, company, product, disableStreaming, disableDownloads, autoPlayNext,
                autoPlayDelay, downloadAsBundle, title, key, description, longDescription,
                shareUrl, createdAt, mediaCount, mediaDuration, datePurchased, startDate, endDate,
                hasAccess, srcSystem, prices, resourceUrl
            )
        }

        /**
         * Returns an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<SubscriptionItems?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * machinery looks it up by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionItems> = Creator()
    }
}
