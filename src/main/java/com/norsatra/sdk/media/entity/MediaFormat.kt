/*
 * Lists the media container formats hls, mp4 and webm plus UNKNOWN, each carrying its lowercase
 * string in value; JSON maps onto the first three through SerializedName.
 */
package com.norsatra.sdk.media.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

enum class MediaFormat(val value: String) : Parcelable {
    @SerializedName("hls")
    HLS(value = "hls"),

    @SerializedName("mp4")
    MP4(value = "mp4"),

    @SerializedName("webm")
    WEBM(value = "webm"),

    UNKNOWN(value = "unknown");


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MediaFormat> {
        override fun createFromParcel(parcel: Parcel): MediaFormat {
            // Parcels store the constant's name rather than value, so valueOf receives a name such
            // as "HLS". A null string fails the non-null assertion, and an unmatched name makes
            // valueOf throw.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<MediaFormat?> {
            return arrayOfNulls(size)
        }
    }
}
