/*
 * Formats durations and timestamps for display. It turns seconds into minutes, milliseconds into
 * clock-style text, and timestamp spans into whole days or localized relative phrases. The
 * relative phrases come from string resources, picked by checking thresholds in order from seconds
 * up to years.
 */
package com.norsatra.sdk.utils

import android.content.Context
import com.norsatra.sdk.R
import java.util.Date
import java.util.Formatter
import java.util.Locale
import kotlin.math.abs

object TimeUtils {

    fun getMinutesFromSeconds(seconds: Int): Int {
        // Integer division truncates before rounding, so 119 seconds gives 1.
        val minutes = seconds / 60
        return Math.round(minutes.toFloat()).toInt()
    }

    /**
     * Gives h:mm:ss when there is at least one hour, otherwise m:ss. For 3,725,000 ms that is
     * 1:02:05, and for 65,000 ms it is 1:05.
     */
    fun getHumanReadableMinutesSeconds(millis: Long): String {
        val totalSeconds = (millis / 1000).toInt()
        val secondsLeft = totalSeconds % 60
        val minutesLeft = totalSeconds / 60 % 60
        val hoursLeft = totalSeconds / 3600
        val stringBuilder = StringBuilder()
        val formatter = Formatter(stringBuilder, Locale.getDefault())
        return if (hoursLeft > 0) {
            formatter.format("%d:%02d:%02d", hoursLeft, minutesLeft, secondsLeft).toString()

        } else {
            formatter.format("%d:%02d", minutesLeft, secondsLeft).toString()
        }
    }

    fun getDifferenceInDays(timestampStart: Long, timestampEnd: Long): Long {
        // Divides by 86,400,000 ms and truncates, so a span of 2.9 days yields 2.
        return ((timestampEnd - timestampStart) / (1000 * 60 * 60 * 24)).toInt().toLong()
    }

    fun timeAgo(context: Context, date: Date): String {
        return timeAgo(context, date.time)

    }

    fun timeAgo(context: Context, timestamp: Long): String {
        // Only the absolute difference is used below, so a future timestamp gets the same wording
        // as one equally far in the past.
        val difference: Long = Date().time - timestamp
        val res = context.resources
        val seconds = (abs(difference) / 1000).toDouble()
        val minutes = seconds / 60
        val hours = minutes / 60
        val days = hours / 24
        val years = days / 365

        // Branches are checked in order and the first match wins. For 30 minutes the seconds tests
        // fail and the result is time_ago_minutes with 30. For 100 days it is time_ago_months with
        // round(3.33) = 3.
        val words = if (seconds < 45) {
            res.getString(R.string.time_ago_seconds)
        } else if (seconds < 90) {
            res.getString(R.string.time_ago_minute)
        } else if (minutes < 45) {
            res.getString(R.string.time_ago_minutes, Math.round(minutes))
        } else if (minutes < 90) {
            res.getString(R.string.time_ago_hour)
        } else if (hours < 24) {
            res.getString(R.string.time_ago_hours, Math.round(hours))
        } else if (hours < 42) {
            res.getString(R.string.time_ago_day)
        } else if (days < 30) {
            res.getString(R.string.time_ago_days, Math.round(days))
        } else if (days < 45) {
            res.getString(R.string.time_ago_month)
        } else if (days < 365) {
            res.getString(R.string.time_ago_months, Math.round(days / 30))
        } else if (years < 1.5) {
            res.getString(R.string.time_ago_year)
        } else {
            res.getString(R.string.time_ago_years, Math.round(years))
        }

        // Strips leading and trailing whitespace and control characters that the resource text may
        // carry.
        return words.trim { it <= ' ' }
    }

    fun timeFuture(context: Context, date: Date): String {
        return timeAgo(context, date.time)

    }

    fun timeFuture(context: Context, timestamp: Long): String {
        // Mirrors timeAgo with the difference reversed; since only its absolute value is used, the
        // same thresholds and phrases apply.
        val difference: Long = timestamp - Date().time
        val res = context.resources
        val seconds = (abs(difference) / 1000).toDouble()
        val minutes = seconds / 60
        val hours = minutes / 60
        val days = hours / 24
        val years = days / 365

        val words = if (seconds < 45) {
            res.getString(R.string.time_ago_seconds)
        } else if (seconds < 90) {
            res.getString(R.string.time_ago_minute)
        } else if (minutes < 45) {
            res.getString(R.string.time_ago_minutes, Math.round(minutes))
        } else if (minutes < 90) {
            res.getString(R.string.time_ago_hour)
        } else if (hours < 24) {
            res.getString(R.string.time_ago_hours, Math.round(hours))
        } else if (hours < 42) {
            res.getString(R.string.time_ago_day)
        } else if (days < 30) {
            res.getString(R.string.time_ago_days, Math.round(days))
        } else if (days < 45) {
            res.getString(R.string.time_ago_month)
        } else if (days < 365) {
            res.getString(R.string.time_ago_months, Math.round(days / 30))
        } else if (years < 1.5) {
            res.getString(R.string.time_ago_year)
        } else {
            res.getString(R.string.time_ago_years, Math.round(years))
        }

        return words.trim { it <= ' ' }
    }

}
