/*
 * Carries rating figures that Gson fills from JSON keys such as rating_avg and rating_count, and
 * lets them travel between Android components as a Parcelable. The Parcel constructor reads back
 * exactly what writeToParcel writes, in declaration order: average, count, user rating, then id,
 * so both sides must be changed together. CREATOR is the hook the framework calls to rebuild
 * instances or allocate arrays.
 */
package com.norsatra.sdk.ratings.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Rating(
        @SerializedName("rating_avg")
        var ratingAverage: Double?,

        @SerializedName("rating_count")
        var ratingCount: Double?,

        @SerializedName("rating_user_rating")
        var ratingUserRating: Double?,

        @SerializedName("user_rating_id")
        var userRatingId: Int?
) : Parcelable {
    // Each nullable value is preceded by a presence flag (0 = null, 1 = value follows)
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readInt()) {
    }

    /**
     * Each var is first copied to a local because Kotlin cannot smart-cast a mutable property to
     * non-null. Example: a null ratingCount writes only 0, while a ratingCount of 12.0 writes 1
     * and then 12.0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val ratingAverage = ratingAverage
        if (ratingAverage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(ratingAverage)
        }
        val ratingCount = ratingCount
        if (ratingCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(ratingCount)
        }
        val ratingUserRating = ratingUserRating
        if (ratingUserRating == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(ratingUserRating)
        }
        val userRatingId = userRatingId
        if (userRatingId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(userRatingId)
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Rating> {
        override fun createFromParcel(parcel: Parcel): Rating {
            return Rating(parcel)
        }

        override fun newArray(size: Int): Array<Rating?> {
            return arrayOfNulls(size)
        }
    }
}
