/*
 * Carries a product's id, title, slug, short description, recurring amount, frequency and price
 * type as nullable fields filled from JSON, and flattens them into a Parcel. writeToParcel and the
 * Parcel constructor walk the fields in the same order, so adding or reordering a field means
 * changing both.
 */
package com.norsatra.sdk.media.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AssociatedProduct(
@SerializedName("id")
val id: Long?,
@SerializedName("title")
val title: String?,
@SerializedName("slug")
val slug: String?,
@SerializedName("short_description")
val shortDescription: String?,
@SerializedName("recurring_amount")
val recurringAmount: String?,
@SerializedName("frequency")
val frequency: String?,
@SerializedName("price_type")
val priceType: String?
) : Parcelable {
    /**
     * The id needs its own presence int because a Parcel long cannot hold null; the strings need
     * none, since readString returns null for a string written as null.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            if(id != null) {
                writeInt(1)
                writeLong(id)
            }
            else writeInt(0)
            writeString(title)
            writeString(slug)
            writeString(shortDescription)
            writeString(recurringAmount)
            writeString(frequency)
            writeString(priceType)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AssociatedProduct> {
        override fun createFromParcel(parcel: Parcel): AssociatedProduct {
            return AssociatedProduct(parcel)
        }

        override fun newArray(size: Int): Array<AssociatedProduct?> {
            return arrayOfNulls(size)
        }
    }
}
