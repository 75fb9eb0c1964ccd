package com.norsatra.live.utils

import android.text.format.DateUtils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * A new SimpleDateFormat is built per call because it is not thread-safe. It uses the default
 * locale and time zone, except for ISO8601, whose literal Z marks the time as UTC.
 */
fun Date.format(format: DateFormat): String {
    return SimpleDateFormat(format.pattern, Locale.getDefault()).apply {
        if (format == DateFormat.ISO8601) timeZone = TimeZone.getTimeZone("UTC")
    }.format(this)
}

/**
 * All calendar math here uses the device's default time zone.
 */
fun Date.getEndOfDay(): Date {
    val calendar = Calendar.getInstance(Locale.getDefault())
    calendar.time = this
    calendar.set(Calendar.HOUR_OF_DAY, 23)
    calendar.set(Calendar.MINUTE, 59)
    calendar.set(Calendar.SECOND, 59)
    calendar.set(Calendar.MILLISECOND, 999)
    return calendar.time
}

/**
 * Past means before today's midnight, so earlier times today are not past.
 */
fun Date.isPast(): Boolean {
    return this.before(Date().getStartOfDay())
}

fun Date.getStartOfDay(): Date {
    val calendar = Calendar.getInstance(Locale.getDefault())
    calendar.time = this
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.time
}

fun Date.getPreviousWeekDate(): Date {
    return this.addDay(-7)
}

fun Date.getNextWeekDate(): Date {
    return this.addDay(+7)
}

/**
 * Calendar.add rolls over month and year boundaries, so Jan 28 plus 7 days gives Feb 4.
 */
fun Date.addDay(day: Int = 1): Date {
    val calendar = Calendar.getInstance(Locale.getDefault())
    calendar.time = this
    calendar.add(Calendar.DAY_OF_MONTH, day)
    return calendar.time
}

// Returns the day of the year
fun Date.dayOfWeek(): Int {
    val calendar = Calendar.getInstance(Locale.getDefault())
    calendar.time = this
    return calendar[Calendar.DAY_OF_YEAR]
}

/**
 * Compares against the device's current local day.
 */
fun Date.isToday(): Boolean {
    return DateUtils.isToday(this.time)
}
