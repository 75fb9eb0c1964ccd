/*
 * Holds schedule, audience and status data for a stream, read from JSON through the SerializedName
 * keys and passed between components as a Parcelable. A Parcel carries no field names, so
 * writeToParcel and Creator.createFromParcel must handle the fields in the same order with the
 * same markers.
 */
package com.norsatra.sdk.media.entity

import android.os.Parcel
import android.os.Parcelable

import com.norsatra.sdk.live.entity.StreamState
import com.google.gson.annotations.SerializedName

import java.util.Date

data class MediaStreamInfo(
    var id: Long?,
    @SerializedName("starts_at") var startsAt: Date?,
    @SerializedName("ends_at") var endsAt: Date?,
    @SerializedName("estimated_viewers") var estimatedViewers: Int?,
    @SerializedName("estimated_duration") var estimatedDuration: Int?,
    @SerializedName("timezone") var timeZone: String?,
    @SerializedName("stream_status") var streamStatus: StreamState?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable number or enum gets a leading flag, 0 for null and 1 for present: id = 42
        // writes 1 then 42, while id = null writes only 0.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id!!)
        }
        // Dates are written as Serializable objects, which can be null without a flag.
        parcel.writeSerializable(startsAt)
        parcel.writeSerializable(endsAt)
        if (estimatedViewers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(estimatedViewers!!)
        }

        if (estimatedDuration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(estimatedDuration!!)
        }
        parcel.writeString(timeZone)
        if (streamStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The status is sent by its constant name and rebuilt with StreamState.valueOf.
            parcel.writeString(streamStatus!!.name)
        }
    }

    class Creator : Parcelable.Creator<MediaStreamInfo> {
        /**
         * Reads each flag before its value, in write order, and reads the value only when the flag
         * is not 0.
         */
        override fun createFromParcel(p: Parcel) = MediaStreamInfo(
            if (p.readInt() == 0) null else p.readLong(),
            p.readSerializable() as Date?,
            p.readSerializable() as Date?,
            if (p.readInt() == 0) null else p.readInt(),
            if (p.readInt() == 0) null else  p.readInt(),
            p.readString(),
            if (p.readInt() == 0) null else StreamState.valueOf(p.readString()!!))

        override fun newArray(size: Int) = arrayOfNulls<MediaStreamInfo>(size)
    }

    companion object {
        @JvmField
        @Suppress("UNUSED")
        val CREATOR: Parcelable.Creator<MediaStreamInfo> = Creator()
    }
}
