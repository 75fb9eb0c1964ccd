/*
 * Gson maps the JSON access-type strings to these constants.
 */
package com.norsatra.sdk.live.entity

import com.google.gson.annotations.SerializedName

enum class LiveStreamAccessType {
    @SerializedName("SVOD")
    SVOD,

    @SerializedName("TVOD")
    TVOD,

    /**
     * This serialized name differs from the constant's name.
     */
    @SerializedName("AssociatedProduct TVOD")
    SUBSCRIPTION_TVOD;
}
