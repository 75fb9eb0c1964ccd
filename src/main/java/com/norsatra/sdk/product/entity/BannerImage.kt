/*
 * Holds one optional Image under the JSON key banner_image, so Gson can fill it and Android can
 * pass it between components as a Parcelable. writeToParcel writes an int marker before the image,
 * and CREATOR reads that marker first to decide whether an image follows. Both sides must keep the
 * same order.
 */
package com.norsatra.sdk.product.entity

import android.os.Parcel
import android.os.Parcelable
import com.norsatra.sdk.base.entity.Image
import com.google.gson.annotations.SerializedName

data class BannerImage(

    @SerializedName("banner_image")
    var bannerImage: Image?

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copying the mutable property to a local lets the null check smart-cast it.
        val bannerImage = bannerImage
        // A marker of 0 means null and 1 means Image data follows.
        if (bannerImage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            bannerImage.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<BannerImage> {
        override fun createFromParcel(parcel: Parcel): BannerImage {
            return BannerImage(
                if (parcel.readInt() == 0)
                    null
                else
                    Image.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<BannerImage?> {
            return arrayOfNulls(size)
        }
    }
}
