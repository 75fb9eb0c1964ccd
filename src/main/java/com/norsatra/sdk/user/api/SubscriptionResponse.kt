/*
 * Holds one page of subscription items with its page info, and is Parcelable so it can travel in a
 * Parcel. writeToParcel writes the page info, then an int flag (0 for null items, 1 otherwise),
 * then the item count and each item. createFromParcel reads the same fields in the same order, so
 * the two methods must change together or reads will shift.
 */
package com.norsatra.sdk.user.api

import android.os.Parcel
import android.os.Parcelable
import com.norsatra.sdk.base.entity.PageInfo
import com.norsatra.sdk.user.repository.SubscriptionItems
import com.google.gson.annotations.SerializedName

data class SubscriptionResponse(
    @SerializedName("page_info")
    var pageInfo: PageInfo,
    @SerializedName("items")
    var items: ArrayList<SubscriptionItems>?

):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        pageInfo.writeToParcel(dest, flags)
        // The flag keeps a null list apart from an empty one: null writes only 0, while an empty
        // list writes 1 and then a size of 0.
        if (items == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(items!!.size)
            items!!.forEach{item->
                item.writeToParcel(dest, flags)
            }

        }
    }

    companion object CREATOR: Parcelable.Creator<SubscriptionResponse> {
        override fun createFromParcel(parcel: Parcel): SubscriptionResponse {
            val pageInfo = PageInfo.CREATOR.createFromParcel(parcel)
            var items: ArrayList<SubscriptionItems>? = null
            if (parcel.readInt()== 0){
                items = null
            }else{
                val size = parcel.readInt()
                items = ArrayList(size)
                for (i in 0 until size){
                    items.add(SubscriptionItems.CREATOR.createFromParcel(parcel))
                }
            }

            return SubscriptionResponse(pageInfo, items)
        }

        override fun newArray(size: Int): Array<SubscriptionResponse?> {
            return arrayOfNulls(size)
        }
    }
}
