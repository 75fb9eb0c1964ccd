/*
 * Models one user's rating of a referenced item, with optional text, mapped from JSON by Gson and
 * passable through a Parcel. The Parcel order is referenceId, referenceType, rating, text, and the
 * Parcel constructor reads in that same order, so reordering either side misaligns every later
 * read.
 */
package com.norsatra.sdk.ratings.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UserRating(
        @SerializedName("reference_id")
        var referenceId: Long?,

        @SerializedName("reference_type")
        var referenceType: String?,

        @SerializedName("rating")
        var rating: Int?,

        @SerializedName("text")
        var text: String?
) : Parcelable {
    // Nullable numbers are preceded by a presence flag (0 = null, 1 = value follows)
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString()) {
    }

    /**
     * Only the numeric fields need a presence flag, since writeString and readString carry a null
     * string on their own. Example: a rating of 4 with null text writes 1, then 4, then a null
     * string.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val referenceId = referenceId
        if (referenceId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(referenceId)
        }
        parcel.writeString(referenceType)
        val rating = rating
        if (rating == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(rating)
        }
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserRating> {
        override fun createFromParcel(parcel: Parcel): UserRating {
            return UserRating(parcel)
        }

        override fun newArray(size: Int): Array<UserRating?> {
            return arrayOfNulls(size)
        }
    }
}
