/*
 * Declares a default cap of 150 that is private to this file.
 */
package com.norsatra.sdk.live.entity

private const val defaultCap = 150
