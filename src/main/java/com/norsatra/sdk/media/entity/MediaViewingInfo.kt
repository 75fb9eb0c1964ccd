/*
 * Records when and how much of a media item was viewed. It is read from JSON through the
 * SerializedName keys and passed around as a Parcelable whose write order and read order must
 * match.
 */
package com.norsatra.sdk.media.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Date

data class MediaViewingInfo(
    @SerializedName("last_viewed") val lastViewed: Date?,
    @SerializedName("duration_viewed") val durationViewed: Int?,
    @SerializedName("progress_percent") val progressPercent: Double?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(lastViewed)
        // Both numbers use a 0/1 presence flag, and because the properties are val, the null check
        // smart-casts them, so no !! is needed.
        if (durationViewed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(durationViewed)
        }
        if (progressPercent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(progressPercent)
        }
    }

    class Creator : Parcelable.Creator<MediaViewingInfo> {
        /**
         * A progressPercent of 42.5 is read as flag 1 followed by 42.5, while a 0 flag skips the
         * value read entirely.
         */
        override fun createFromParcel(p: Parcel) = MediaViewingInfo(
            p.readSerializable() as Date?,
            if (p.readInt() == 0) null else p.readInt(),
            if (p.readInt() == 0) null else p.readDouble())

        override fun newArray(size: Int) = arrayOfNulls<MediaViewingInfo>(size)
    }

    companion object {
        @JvmField
        @Suppress("UNUSED")
        val CREATOR: Parcelable.Creator<MediaViewingInfo> = Creator()
    }
}
