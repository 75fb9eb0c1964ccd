/*
 * Defines a Gson-mapped record of one user device that Android can pass between components as a
 * Parcelable. The parcel constructor and writeToParcel must agree on the field order. That order
 * is a presence flag and then a value for id and notificationsEnabled, followed by the six strings
 * in declaration order. CREATOR rebuilds instances through that constructor.
 */
package com.norsatra.sdk.user.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Information about a single device registered to a user.
 * Nullable values are written to the parcel with a leading presence flag.
 * */

data class UserDevice(@SerializedName("id") var id: Int?,
                      @SerializedName("notifications_enabled") var notificationsEnabled: Boolean?,
                      @SerializedName("notification_device_token") var notificationDeviceToken: String?,
                      @SerializedName("device_type") var deviceType: String?,
                      @SerializedName("device_sub_type") var deviceSubType: String?,
                      @SerializedName("os_version") var osVersion: String?,
                      @SerializedName("uuid") var uuid: String?,
                      @SerializedName("model") val model: String?) : Parcelable {

    /**
     * Reads in exactly the order writeToParcel wrote. Each nullable number is a flag int, where 0
     * means null, and the value int follows only when the flag was 1, so changing either side
     * alone shifts every later field.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is written even when the value is absent, so the reader always knows whether to
        // consume one more int.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id!!)
        }
        if (notificationsEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (notificationsEnabled!!) 1 else 0)
        }
        // Strings need no flag because writeString and readString carry null themselves.
        parcel.writeString(notificationDeviceToken)
        parcel.writeString(deviceType)
        parcel.writeString(deviceSubType)
        parcel.writeString(osVersion)
        parcel.writeString(uuid)
		parcel.writeString(model)
	}

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The name CREATOR lets the Parcelable framework find this object. newArray returns an
     * all-null array of the requested size for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<UserDevice> {
        override fun createFromParcel(parcel: Parcel): UserDevice {
            return UserDevice(parcel)
        }

        override fun newArray(size: Int): Array<UserDevice?> {
            return arrayOfNulls(size)
        }
    }
}
