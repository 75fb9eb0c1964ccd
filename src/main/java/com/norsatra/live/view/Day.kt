package com.norsatra.live.view

/**
 * The day a LiveDaySelector shows. The order matches the values of its `day` attribute; value is the
 * label shown above the date.
 */
enum class Day(val value: String) {
    SUNDAY("Sun"), MONDAY("Mon"), TUESDAY("Tue"), WEDNESDAY("Wed"), THURSDAY("Thu"), FRIDAY("Fri"), SATURDAY("Sat")
}
