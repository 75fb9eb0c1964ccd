/*
 * Gson fills media_id by its property name, and it may be null.
 */
package com.norsatra.sdk.user.api

data class MediaResponse(val media_id: Long?)
