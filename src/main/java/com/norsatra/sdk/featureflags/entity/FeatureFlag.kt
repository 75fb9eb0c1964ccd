/*
 * Defines a feature flag record that Room stores in the "feature-flags" table, keyed by its name
 * in the "slug" column, that Gson reads from "name", "id" and "active", and that can be written to
 * a Parcel. The parcel format is a presence marker, then the id if present, then the name, then
 * active as 0 or 1, and createFromParcel must read these in that same order.
 */
package com.norsatra.sdk.featureflags.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import android.os.Parcel
import android.os.Parcelable
import com.norsatra.sdk.base.ICaterizable
import com.google.gson.annotations.SerializedName

@Entity(tableName = "feature-flags")
data class FeatureFlag(
    @SerializedName("id")
    var id: Int?,
    @PrimaryKey
    @ColumnInfo(name = "slug")
    @SerializedName("name")
    var name: String,
    @SerializedName("active")
    var active: Boolean
): Parcelable, ICaterizable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence marker precedes the nullable id
        val id = id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(name)
        parcel.writeInt(if (active) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FeatureFlag> {
        override fun createFromParcel(parcel: Parcel): FeatureFlag {
            // The arguments are evaluated in order, so the marker is read before the id, and a
            // null name string throws.
            return FeatureFlag(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FeatureFlag?> {
            return arrayOfNulls(size)
        }
    }
}
