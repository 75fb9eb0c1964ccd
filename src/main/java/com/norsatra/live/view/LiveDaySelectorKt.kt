/*
 * Turns an integer XML attribute into an enum constant by ordinal, returning default when unset.
 */
@file:JvmName("LiveDaySelectorKt")

package com.norsatra.live.view

import android.content.res.TypedArray

inline fun <reified T : Enum<T>> TypedArray.getEnum(index: Int, default: T): T {
    val value = getInt(index, -1)
    val values = enumValues<T>()
    return if (value < 0) default else values[value]
}
