/*
 * Parses the device list that arrives under the JSON key "devices" from the devices endpoint.
 */
package com.norsatra.sdk.user.api

import com.norsatra.sdk.user.entity.UserDevice
import com.google.gson.annotations.SerializedName

data class MultipleDeviceResponse(

        @SerializedName("devices")
        val devices: List<UserDevice>)
