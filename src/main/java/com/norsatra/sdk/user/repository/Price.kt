/*
 * A price with an optional recurring amount, parsed by Gson and written to a Parcel by hand.
 * writeToParcel and createFromParcel must agree on a presence flag followed by the float, in that
 * order.
 */
package com.norsatra.sdk.user.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Price(
    @SerializedName("recurring_amount") var recurring_amount: Float?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence flag precedes the amount: 0 means null and nothing follows.
        val amount = recurring_amount
        if (amount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeFloat(amount)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Price> {
        /**
         * For example, 4.99 is written as 1 then 4.99 and read back as 4.99, while a null amount
         * is written as 0 alone and read back as null.
         */
        override fun createFromParcel(parcel: Parcel): Price =
            Price(if (parcel.readInt() == 0) null else parcel.readFloat())

        override fun newArray(size: Int): Array<Price?> = arrayOfNulls(size)
    }
}
