/*
 * Describes a live stream's schedule (time zone, start, end and ended-at dates, duration in
 * minutes and instructor name), filled from JSON and parcelled in declaration order. The three
 * dates travel through writeSerializable and come back through readSerializable cast to Date?, so
 * a null date comes back as null. The constructor must read exactly what writeToParcel writes, in
 * the same sequence.
 */
package com.norsatra.sdk.media.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class LiveStreamData(
    @SerializedName("timezone")
    val timezone: String?,
    @SerializedName("live_starts_at")
    val liveStartsAt: Date?,
    @SerializedName("live_ends_at")
    val liveEndsAt: Date?,
    @SerializedName("live_ended_at")
    val liveEndedAt: Date?,
    @SerializedName("live_duration_minutes")
    val liveDurationMinutes: Long?,
    @SerializedName("live_instructor_name")
    val liveInstructorName: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readSerializable() as Date?,
        parcel.readSerializable() as Date?,
        parcel.readSerializable() as Date?,
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            writeString(timezone)
            writeSerializable(liveStartsAt)
            writeSerializable(liveEndsAt)
            writeSerializable(liveEndedAt)
            // A nullable Long needs a presence int in front of it. A duration of 90 minutes is
            // written as int 1 and then long 90, and null is written as int 0 alone. The
            // constructor reads the long only after a nonzero int.
            if (liveDurationMinutes == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(liveDurationMinutes)
            }
            writeString(liveInstructorName)
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveStreamData> {
        override fun createFromParcel(parcel: Parcel): LiveStreamData {
            return LiveStreamData(parcel)
        }

        override fun newArray(size: Int): Array<LiveStreamData?> {
            return arrayOfNulls(size)
        }
    }

}
