/*
 * Holds one landing page entry (optional title and subtitle plus an image resource id) and makes
 * it Parcelable by hand.
 */
package com.norsatra.auth.model

import android.os.Parcel
import android.os.Parcelable

data class LandingPageItem(
    var title: String? = null,
    var subtitle: String? = null,
    var imageResourceId: Int
) : Parcelable {

    /**
     * The write order here must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeInt(imageResourceId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LandingPageItem> = object : Parcelable.Creator<LandingPageItem> {
            override fun createFromParcel(parcel: Parcel): LandingPageItem {
                // Reads title, subtitle and then the image id, the order writeToParcel wrote them;
                // null strings survive the round trip.
                return LandingPageItem(parcel.readString(), parcel.readString(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<LandingPageItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
