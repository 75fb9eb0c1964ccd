/*
 * Holds paging metadata that Gson reads from snake_case JSON fields, all nullable, and makes it
 * Parcelable. Each field is written as a presence flag followed by its value. createFromParcel
 * reads the pairs back in the same order, so a null field survives the round trip distinct from
 * zero or false.
 */
package com.norsatra.sdk.base.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PageInfo(
    @field:SerializedName("total_items")
    var totalItems: Int? = null,
    @field:SerializedName("total_pages")
    var totalPages: Int? = null,
    @field:SerializedName("first_page")
    var firstPage: Boolean? = null,
    @field:SerializedName("last_page")
    var lastPage: Boolean? = null,
    @field:SerializedName("previous_page")
    var previousPage: Int? = null,
    @field:SerializedName("next_page")
    var nextPage: Int? = null,
    @field:SerializedName("out_of_bounds")
    var outOfBounds: Boolean? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every field uses the same encoding: 0 means null and nothing follows, and 1 means a value
     * int follows. For example, totalItems = 42 writes 1 then 42, while a null writes only 0, so
     * the parcel length depends on how many fields are set.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (totalItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalItems!!)
        }
        if (totalPages == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalPages!!)
        }
        if (firstPage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Booleans follow the flag as 1 for true and 0 for false, so firstPage = false writes
            // 1 then 0.
            parcel.writeInt(if (firstPage == true) 1 else 0)
        }
        if (lastPage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (lastPage == true) 1 else 0)
        }
        if (previousPage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(previousPage!!)
        }
        if (nextPage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(nextPage!!)
        }
        if (outOfBounds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (outOfBounds == true) 1 else 0)
        }
    }

    /**
     * Kotlin evaluates these constructor arguments left to right, so each flag is read before its
     * value. When a flag is 0, the value read is skipped, matching the writer, which wrote nothing
     * there.
     */
    class Creator : Parcelable.Creator<PageInfo> {
        override fun createFromParcel(parcel: Parcel): PageInfo {
            // Any nonzero value after a Boolean flag reads back as true, so only 0 restores false.
            // The field order must stay identical to writeToParcel.
            return PageInfo(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PageInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PageInfo> = Creator()
    }
}
