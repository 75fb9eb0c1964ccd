/*
 * Holds one favorite row, keyed by its resource and product ids, with Gson field names and Parcel
 * support. The factory methods set one id and the item type, and leave the other id at -1. Parcel
 * writing and reading must use the same field order.
 */
package com.norsatra.sdk.favorites.entity

import androidx.room.Entity
import android.os.Parcel
import android.os.Parcelable

import com.norsatra.sdk.media.entity.Media
import com.norsatra.sdk.product.entity.Product
import com.google.gson.annotations.SerializedName

/**
 * The key is the pair of ids, so media 5 is stored as (5, -1) and product 5 as (-1, 5), and the
 * two never collide.
 */
@Entity(tableName = "favorite", primaryKeys = ["resourceId", "productId"])
data class Favorite(
    @SerializedName("resource_id")
    val resourceId:Long = -1,
    @SerializedName("product_id")
    var productId:Long= -1,
    @SerializedName("item_type")
    var itemType:String? =null,
    var isRecommended:Boolean? =null,
    ):Parcelable{
    companion object{
        /**
         * Only resourceId and the media type are set, so productId stays -1 and isRecommended
         * stays null.
         */
        fun fromMedia(media: Media):Favorite{
            return Favorite(resourceId = media.resourceId, itemType = ItemType.MEDIA.value)
        }
        fun fromProduct(product: Product):Favorite{
            return Favorite(productId = product.productId, itemType = ItemType.PRODUCT.value)
        }
        @JvmField
        val CREATOR: Parcelable.Creator<Favorite> = object : Parcelable.Creator<Favorite> {
            override fun createFromParcel(parcel: Parcel) = Favorite(parcel)
            override fun newArray(size: Int) = arrayOfNulls<Favorite?>(size)
        }
    }

    /**
     * Reads the fields in the order writeToParcel writes them, so changing one side alone misreads
     * every later field.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString(),
        // A presence flag precedes the value; the value is only written when present
        if(parcel.readInt() == 0) null else parcel.readInt() != 0,
    )
    override fun describeContents()= 0
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeLong(resourceId)
        out.writeLong(productId)
        out.writeString(itemType)
        // The local copy lets Kotlin smart-cast the nullable var to Boolean inside the else
        // branch.
        val isRecommended = isRecommended
        if(isRecommended == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if(isRecommended) 1 else 0)
        }
    }
}
