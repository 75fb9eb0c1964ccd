/*
 * Holds one optional Image under the JSON key horizontal_cover_art, so Gson can fill it and
 * Android can parcel it. The parcel layout is an int marker, 0 for null and 1 for present,
 * followed by the Image's own parcel data. createFromParcel must read in exactly the order that
 * writeToParcel writes.
 */
package com.norsatra.sdk.product.entity

import android.os.Parcel
import android.os.Parcelable
import com.norsatra.sdk.base.entity.Image
import com.google.gson.annotations.SerializedName

data class HorizontalCoverArt(

    @SerializedName("horizontal_cover_art")
    var horizontalCoverArt: Image?

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Taking a local copy of the var allows the smart cast to a non-null Image.
        val horizontalCoverArt = horizontalCoverArt
        if (horizontalCoverArt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            horizontalCoverArt.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<HorizontalCoverArt> {
        override fun createFromParcel(parcel: Parcel): HorizontalCoverArt {
            // The marker is read first, and only a nonzero value makes Image.CREATOR consume image
            // bytes.
            return HorizontalCoverArt(
                if (parcel.readInt() == 0)
                    null
                else
                    Image.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<HorizontalCoverArt?> {
            return arrayOfNulls(size)
        }
    }
}
