/*
 * Request body that nests a UserDevice under the JSON key "device"; the device may be null.
 */
package com.norsatra.sdk.user.api

import com.norsatra.sdk.user.entity.UserDevice
import com.google.gson.annotations.SerializedName

data class DeviceTokenRequest(
        @SerializedName("device")
        var userDevice: UserDevice? = null)
