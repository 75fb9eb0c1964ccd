/*
 * Carries a user's viewing state on a device, namely the last viewed time, the duration viewed and
 * the progress percent, filled by Gson and passed between Android components as a Parcelable. The
 * parcel constructor must read the fields in the same order that writeToParcel writes them: first
 * the date as a Serializable, then each nullable number as a 0/1 presence flag followed by its
 * value only when present.
 */
package com.norsatra.sdk.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class UserDevice(
        @SerializedName("last_viewed") val lastViewed: Date?,
        @SerializedName("duration_viewed") val durationViewed: Int?,
        @SerializedName("progress_percent") val progressPercent: Double?) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readSerializable() as Date?,
            parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            parcel.readInt().let { if (it != 0) parcel.readDouble() else null }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(lastViewed)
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

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserDevice> {
        override fun createFromParcel(parcel: Parcel): UserDevice {
            return UserDevice(parcel)
        }

        override fun newArray(size: Int): Array<UserDevice?> {
            return arrayOfNulls(size)
        }
    }
}
