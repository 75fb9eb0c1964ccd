/*
 * Click callbacks for showCustomDialog; each method defaults to a no-op.
 */
package com.norsatra.sdk.utils

interface DialogButtonCallback {
    fun onPositiveClick() {}
    fun onNegativeClick() {}
    fun onNeutralClick() {}
}
