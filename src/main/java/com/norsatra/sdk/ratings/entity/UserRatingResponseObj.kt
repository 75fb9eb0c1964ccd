/*
 * Represents a rating record as the server returns it, with its own id, the owning user, and
 * created and updated timestamps kept as unparsed strings. Gson fills it from snake_case keys, and
 * it parcels with the same presence-flag scheme as UserRating. Unlike UserRating, referenceId here
 * is an Int, so moving a value between the two types means converting between Long and Int.
 */
package com.norsatra.sdk.ratings.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UserRatingResponseObj(
        @SerializedName("id")
        var id: Long?,

        @SerializedName("user_id")
        var user_id: String?,

        @SerializedName("reference_id")
        var referenceId: Int?,

        @SerializedName("reference_type")
        var referenceType: String?,

        @SerializedName("rating")
        var rating: Int?,

        @SerializedName("text")
        var text: String?,

        @SerializedName("created_at")
        var created_at: String?,

        @SerializedName("updated_at")
        var updated_at: String?
) : Parcelable {
    // Nullable numbers are preceded by a presence flag (0 = null, 1 = value follows)
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    /**
     * Writes eight fields in declaration order, and the Parcel constructor consumes them in the
     * same order: three numbers behind a 0 or 1 flag and five strings written directly. Example:
     * id 7 with a null referenceId writes 1, then 7, then the user_id string, then 0 with no int
     * after it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val id = id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        parcel.writeString(user_id)
        val referenceId = referenceId
        if (referenceId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(referenceId)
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
        parcel.writeString(created_at)
        parcel.writeString(updated_at)
    }

    /**
     * Returns 0 because no file descriptors are parcelled.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserRatingResponseObj> {
        override fun createFromParcel(parcel: Parcel): UserRatingResponseObj {
            return UserRatingResponseObj(parcel)
        }

        override fun newArray(size: Int): Array<UserRatingResponseObj?> {
            return arrayOfNulls(size)
        }
    }
}
