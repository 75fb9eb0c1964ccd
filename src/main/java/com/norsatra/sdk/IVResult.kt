/*
 * Holds optional data and error alongside a status; isSuccessful checks only the status.
 */
package com.norsatra.sdk

data class IVResult<out T>(
    val data: T? = null,
    val status: IVResultStatus,
    val error: Error? = null
) {

    val isSuccessful: Boolean
        get() = status == IVResultStatus.SUCCESSFUL
}
