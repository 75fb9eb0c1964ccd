/*
 * Describes one playable rendition of a media item (its resolution, format, url and size), read
 * from JSON and parcelled for passing between components. Resolution and format are nullable and
 * default to UNKNOWN only when the Kotlin constructor is called without them; url and size are
 * required.
 */
package com.norsatra.sdk.media.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MediaInstance(
@SerializedName("resolution")
val resolution: MediaResolution? = MediaResolution.UNKNOWN,
@SerializedName("format")
val format: MediaFormat? = MediaFormat.UNKNOWN,
@SerializedName("url")
val url: String,
@SerializedName("size")
val size: Long
) : Parcelable {
    /**
     * Field order matches writeToParcel: the resolution flag and value, the format flag and value,
     * the url, then the size. The url is asserted non-null, so a parcel holding a null string
     * there throws.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else MediaResolution.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else MediaFormat.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable enums are preceded by a presence flag (0 = null, 1 = present)
        if (resolution == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            resolution.writeToParcel(parcel, flags)
        }
        if (format == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            format.writeToParcel(parcel, flags)
        }
        parcel.writeString(url)
        parcel.writeLong(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MediaInstance> {
        override fun createFromParcel(parcel: Parcel): MediaInstance {
            return MediaInstance(parcel)
        }

        override fun newArray(size: Int): Array<MediaInstance?> {
            return arrayOfNulls(size)
        }
    }

}
