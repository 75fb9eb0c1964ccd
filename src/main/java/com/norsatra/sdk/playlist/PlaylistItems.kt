/*
 * Parcels a playlist's media as a count followed by each Media written in turn. createFromParcel
 * reads them back in the same order.
 */
package com.norsatra.sdk.playlist

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.norsatra.sdk.media.entity.Media
import com.google.gson.annotations.SerializedName

data class PlaylistItems(
    @SerializedName("media")
    var media: List<Media>,
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(media.size)
        media.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlaylistItems> {
        override fun createFromParcel(parcel: Parcel): PlaylistItems {
            val mediaList = mutableListOf<Media>()
            val mediaSize = parcel.readInt()
            // The range is empty when the count is zero, which gives an empty list.
            for (i in 1..mediaSize) {
                // Reading uses the parcelize-generated creator for Media, so it must read exactly
                // what Media.writeToParcel wrote.
                mediaList.add(parcelableCreator<Media>().createFromParcel(parcel))
            }
            return PlaylistItems(mediaList)
        }

        override fun newArray(size: Int): Array<PlaylistItems?> {
            return arrayOfNulls(size)
        }
    }
}
