/*
 * Marks an IVResult as successful or failed; isSuccessful compares against SUCCESSFUL.
 */
package com.norsatra.sdk

enum class IVResultStatus {
    SUCCESSFUL,
    ERROR
}
