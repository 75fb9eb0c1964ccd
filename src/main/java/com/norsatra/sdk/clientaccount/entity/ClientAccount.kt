/*
 * A client account that serves as both a Room row and a Parcelable, so one object can be cached
 * and passed between Android components. Parcel reads and writes share one order: id, name, a
 * logo-presence flag, then the logo's own data.
 */
package com.norsatra.sdk.clientaccount.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.norsatra.sdk.base.entity.Image

@Entity(tableName = "ClientAccount")
data class ClientAccount(
        @PrimaryKey @ColumnInfo(name = "id")
        var id: Int,
        @ColumnInfo(name = "name")
        var name: String?,
        @ColumnInfo(name = "logo")
        var logo: Image?
) : Parcelable {
    /**
     * Must read in exactly the order writeToParcel writes; a 0 flag means no logo follows.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        // The 0/1 flag tells the reader whether Image data follows.
        if (logo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            logo?.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ClientAccount> {
            override fun createFromParcel(parcel: Parcel): ClientAccount {
                return ClientAccount(parcel)
            }

            override fun newArray(size: Int): Array<ClientAccount?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Displays as the name alone; a null name prints as empty.
     */
    override fun toString(): String {
        return name ?: ""
    }
}
