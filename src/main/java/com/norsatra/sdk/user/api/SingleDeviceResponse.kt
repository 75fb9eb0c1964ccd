/*
 * Parses the single device under the key "device" that the device create and update calls return.
 */
package com.norsatra.sdk.user.api

import com.norsatra.sdk.user.entity.UserDevice
import com.google.gson.annotations.SerializedName

data class SingleDeviceResponse(

        @SerializedName("device")
        val device: UserDevice)
