/*
 * Immutable pair of key and value strings that Gson maps from the JSON fields "key" and "value",
 * and that Android can write to a Parcel and rebuild from it.
 */
package com.norsatra.settings.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SettingsModel(@field:SerializedName("key") val key: String,
                         @field:SerializedName("value") val value: String) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SettingsModel> = object : Parcelable.Creator<SettingsModel> {
            override fun createFromParcel(source: Parcel): SettingsModel {
                // Reads in the same order writeToParcel writes, key then value; the non-null
                // assertions hold because both properties are non-null strings.
                return SettingsModel(
                    source.readString()!!,
                    source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<SettingsModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(value)
    }

}
