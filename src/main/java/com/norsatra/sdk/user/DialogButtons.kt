/*
 * Holds the positive and negative button labels for a dialog.
 */
package com.norsatra.sdk.user

data class DialogButtons(
        val positiveText: String,
        val negativeText: String
)
