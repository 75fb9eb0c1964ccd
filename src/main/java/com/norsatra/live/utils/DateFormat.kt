/*
 * Named SimpleDateFormat patterns; Date.format builds a formatter from the pattern and formats
 * ISO8601 in UTC.
 */
package com.norsatra.live.utils

enum class DateFormat(val pattern: String) {
    ISO8601("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
    MONTH_DAY("MMM dd"),
    YEAR("yyyy"),
    DAY("d"),
    DAY_DATE("EEEE, MMM d"),
    FULL_DATE("MMM dd, yyyy hh:mm a "),
    CALENDAR_DATE("MM/dd/yyyy"),
    TIME("h:mm a"),
    FULL_DATE_INFO("EEE MM/dd/yyyy • hh:mm a (z)")
}
