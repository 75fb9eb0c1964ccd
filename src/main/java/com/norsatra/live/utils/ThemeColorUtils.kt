/*
 * Keeps one shared, mutable primary color value, starting at 0.inv(), which is -1.
 */
package com.norsatra.live.utils

class ThemeColorUtils {
    companion object {
        var colorPrimary: Int = 0.inv()
    }
}
