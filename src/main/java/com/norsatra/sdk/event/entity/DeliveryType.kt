/*
 * Two delivery types, download and streaming, each with a lowercase string value.
 */
package com.norsatra.sdk.event.entity

enum class DeliveryType(val value: String) {
    DOWNLOAD("download"),
    STREAMING("streaming")
}
