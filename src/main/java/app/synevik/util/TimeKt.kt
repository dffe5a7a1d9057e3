/*
 * Time helpers for message timestamps. formatTime reads the 12/24-hour flag that setIs24HourFormat
 * stores in file-level state. isToday and isYesterday share dayOffsetFromToday, which counts
 * calendar days in the device's time zone. parseDateTime reads server timestamps in UTC with
 * strict, whole-string matching.
 */
package app.synevik.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The device's 12/24-hour setting, read once by SyneVik.initService.
 */
private var is24HourFormat: Boolean = true

/**
 * Sets the flag that later formatTime calls read. It stays true until this is called.
 */
fun setIs24HourFormat(value: Boolean) {
    is24HourFormat = value
}

/** Time of day of a millisecond timestamp: "14:05", or "2:05 PM" on 12-hour devices. */
fun Long.formatTime(): String =
    SimpleDateFormat(if (is24HourFormat) "HH:mm" else "h:mm a", Locale.getDefault()).format(Date(this))

/**
 * Counts calendar days from this timestamp to now, so future timestamps give negative values.
 * Within one year it subtracts DAY_OF_YEAR. Across years it divides the gap between local
 * midnights by 86,400,000 ms, so a Dec 31 timestamp seen on Jan 1 gives 1, which counts as
 * yesterday.
 */
private fun Long.dayOffsetFromToday(): Int {
    val day = Calendar.getInstance().apply { timeInMillis = this@dayOffsetFromToday }
    val today = Calendar.getInstance()
    return if (day.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
        today.get(Calendar.DAY_OF_YEAR) - day.get(Calendar.DAY_OF_YEAR)
    } else {
        ((startOfDay(today.timeInMillis) - startOfDay(this)) / (24 * 60 * 60 * 1000L)).toInt()
    }
}

/**
 * Midnight of the timestamp's day in the default time zone, used both for cross-year day counts
 * and for isSameDay.
 */
private fun startOfDay(millis: Long): Long = Calendar.getInstance().apply {
    timeInMillis = millis
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}.timeInMillis

fun Long.isToday(): Boolean = dayOffsetFromToday() == 0

fun Long.isYesterday(): Boolean = dayOffsetFromToday() == 1

/** True when both timestamps fall on the same calendar day; false when the second is null. */
fun isSameDay(first: Long, second: Long?): Boolean = second != null && startOfDay(first) == startOfDay(second)

/**
 * Milliseconds of the first of the patterns that parses this text as a whole (in UTC, as the
 * server sends it); 0 when none does.
 */
fun String.parseDateTime(vararg patterns: String): Long {
    // Each pattern gets a new SimpleDateFormat, so no formatter is shared between threads.
    for (pattern in patterns) {
        val format = SimpleDateFormat(pattern, Locale.US).apply {
            timeZone = java.util.TimeZone.getTimeZone("UTC")
            // Strict parsing rejects values out of range, such as month 13, instead of rolling
            // them over.
            isLenient = false
        }
        val position = java.text.ParsePosition(0)
        val date = format.parse(this, position)
        // A pattern that only parses a prefix leaves position.index short of length. "yyyy-MM-dd"
        // fails against text that also carries a time, and the next pattern is tried.
        if (date != null && position.index == length) return date.time
    }
    // Also the result when no patterns are given.
    return 0
}

/** Now, in milliseconds since the epoch. */
fun currentTime(): Long = System.currentTimeMillis()
