/*
 * Enumerates the listing source of an item, each with an Int code used for database storage. The
 * enum is made Parcelable by writing the constant's name.
 */
package com.norsatra.sdk.base.entity

import android.os.Parcel
import android.os.Parcelable

enum class ApiSource(val value: Int) : Parcelable {
    NORMAL(0),
    FEATURED(1),
    POPULAR(2),
    RECENTLY_ADDED(3),
    RECENTLY_VIEWED(4),
    FAVORITES(5),
    RECOMMENDED(6),
    VIEWING_HISTORY(7);

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcels carry the name, not the code, so renaming a constant breaks reading older
        // parcels. The valueOf call in createFromParcel throws on an unknown name.
        parcel.writeString(name)
    }

    class Creator : Parcelable.Creator<ApiSource?> {
        override fun createFromParcel(parcel: Parcel): ApiSource {
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ApiSource?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApiSource?> = Creator()

        /**
         * Maps a stored code back to its constant. Null and any code outside 1 to 7, for example
         * 9, fall to NORMAL, so they read back the same as 0.
         */
        fun getSource(value: Int?): ApiSource {
            return when (value) {
                FEATURED.value -> FEATURED
                POPULAR.value -> POPULAR
                RECENTLY_ADDED.value -> RECENTLY_ADDED
                RECENTLY_VIEWED.value -> RECENTLY_VIEWED
                FAVORITES.value -> FAVORITES
                RECOMMENDED.value -> RECOMMENDED
                VIEWING_HISTORY.value -> VIEWING_HISTORY
                else -> NORMAL
            }
        }
    }
}
