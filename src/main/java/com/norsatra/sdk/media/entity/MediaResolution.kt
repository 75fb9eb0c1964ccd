/*
 * Lists the video resolutions the SDK knows, carrying each one through JSON by its label and
 * through a Parcel by its constant name.
 */
package com.norsatra.sdk.media.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

enum class MediaResolution(val value: String) : Parcelable {
    @SerializedName("240p")
    RES_240P("240p"),

    @SerializedName("360p")
    RES_360P("360p"),

    @SerializedName("480p")
    RES_480P("480p"),

    @SerializedName("720p")
    RES_720P("720p"),

    @SerializedName("")
    ADAPTIVE(""),

    /**
     * With no SerializedName, Gson reads and writes this constant under its constant name.
     */
    UNKNOWN("");

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Sends the constant name rather than value, and createFromParcel rebuilds it with
        // valueOf, which throws on a name no constant has.
        dest.writeString(name)
    }

    class Creator : Parcelable.Creator<MediaResolution> {
        override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<MediaResolution>(size)
    }

    companion object {
        @JvmField
        @Suppress("UNUSED")
        val CREATOR: Parcelable.Creator<MediaResolution> = Creator()
    }
}
