/*
 * Gson-mapped page of categorized items plus paging info, made Parcelable so it can pass through
 * Bundles or Intents. The secondary constructor and writeToParcel must handle fields in the same
 * order: page info, then item count, then each item.
 */
package com.norsatra.sdk.category.api.model

import android.os.Parcel
import android.os.Parcelable
import com.norsatra.sdk.base.entity.PageInfo
import com.norsatra.sdk.category.Caterizable
import com.google.gson.annotations.SerializedName

data class CategorizedResponse(
    @SerializedName("page_info")
    var pageInfo: PageInfo,
    @SerializedName("items")
    var items: List<Caterizable>
) : Parcelable {
    // Items are stored as a count followed by each item's own parcel data
    constructor(parcel: Parcel) : this(
        PageInfo.CREATOR.createFromParcel(parcel),
        List(parcel.readInt()) { Caterizable.CREATOR.createFromParcel(parcel) }
    )

    /**
     * Writes the count before the items so the reading constructor knows how many Caterizable
     * entries to rebuild; an empty list writes only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        pageInfo.writeToParcel(parcel, flags)
        parcel.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategorizedResponse> {
        override fun createFromParcel(parcel: Parcel): CategorizedResponse {
            return CategorizedResponse(parcel)
        }

        override fun newArray(size: Int): Array<CategorizedResponse?> {
            return arrayOfNulls(size)
        }
    }
}
