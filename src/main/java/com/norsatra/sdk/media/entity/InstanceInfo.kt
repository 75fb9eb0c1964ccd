/*
 * Wraps a single nullable url from the JSON key "url" and parcels it as one string;
 * AssociatedMediaInstance embeds it by calling writeToParcel and CREATOR.createFromParcel directly
 * after its own presence flag.
 */
package com.norsatra.sdk.media.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InstanceInfo(
@SerializedName("url")
val url: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InstanceInfo> {
        override fun createFromParcel(parcel: Parcel): InstanceInfo {
            return InstanceInfo(parcel)
        }

        override fun newArray(size: Int): Array<InstanceInfo?> {
            return arrayOfNulls(size)
        }
    }
}
