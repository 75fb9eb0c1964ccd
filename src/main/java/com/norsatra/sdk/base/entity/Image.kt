/*
 * Carries an image id with four optional string variants named original, small, large and
 * thumbnail, and parcels them in a fixed field order.
 */
package com.norsatra.sdk.base.entity

import android.os.Parcel
import android.os.Parcelable

data class Image(
    val id: Long,
    val original: String? = "",
    val small: String? = "",
    val large: String? = "",
    val thumbnail: String? = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in this order and createFromParcel reads them in the same order. Changing
     * one side without the other shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(original)
        parcel.writeString(small)
        parcel.writeString(large)
        parcel.writeString(thumbnail)
    }

    class Creator : Parcelable.Creator<Image?> {
        override fun createFromParcel(parcel: Parcel): Image {
            return Image(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Image?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Image?> = Creator()
    }
}
