/*
 * Holds an optional original and an optional edited InstanceInfo, read from the JSON keys
 * "original" and "edited" and passed between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel must handle the two values in the same order, original before
 * edited, because a Parcel is read back in sequence.
 */
package com.norsatra.sdk.media.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AssociatedMediaInstance(
@SerializedName("original")
val original: InstanceInfo?,
@SerializedName("edited")
val edited: InstanceInfo?
) : Parcelable {
    /**
     * Reads a presence int and calls InstanceInfo's creator only when that int is nonzero; with
     * original null and edited present, the stream reads as 0, then 1, then the url.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else InstanceInfo.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else InstanceInfo.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
        if (original == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            original.writeToParcel(parcel, flags)
        }
        if (edited == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            edited.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AssociatedMediaInstance> {
        override fun createFromParcel(parcel: Parcel): AssociatedMediaInstance {
            return AssociatedMediaInstance(parcel)
        }

        override fun newArray(size: Int): Array<AssociatedMediaInstance?> {
            return arrayOfNulls(size)
        }
    }
}
