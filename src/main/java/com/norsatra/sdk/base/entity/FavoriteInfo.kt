/*
 * Holds the time an item was favorited, read by Gson from the favorited_on field and passed
 * between components as a Parcelable.
 */
package com.norsatra.sdk.base.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class FavoriteInfo(
    @field:SerializedName("favorited_on") val favoritedOn: Date?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Date is written as a Serializable, which also accepts null, so the reader's cast to
        // Date? restores a null favoritedOn as null.
        parcel.writeSerializable(favoritedOn)
    }

    class Creator : Parcelable.Creator<FavoriteInfo?> {
        override fun createFromParcel(parcel: Parcel): FavoriteInfo {
            return FavoriteInfo(parcel.readSerializable() as Date?)
        }

        override fun newArray(size: Int): Array<FavoriteInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FavoriteInfo?> = Creator()
    }
}
