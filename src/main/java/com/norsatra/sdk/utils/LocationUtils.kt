/*
 * Holds shared constants: float price values and short and long country-code strings used as
 * location identifiers.
 */
package com.norsatra.sdk.utils

object LocationUtils {
    const val PRICE_199 = 199.0f
    const val PRICE_699 = 199.0f
    const val PRICE_0 = 0.0f

    const val LOCATION_USA = "us"
    const val LOCATION_USA_FULL = "usa"

    const val LOCATION_CANADA = "ca"
    const val LOCATION_CANADA_FULL = "can"

    const val LOCATION_AUSTRALIA = "au"
    const val LOCATION_AUSTRALIA_FULL = "aus"

    const val LOCATION_CRUNCH_PLUS = "digital"
}
