/*
 * Turns a date into a relative-age label, localized when a context is set through setContext and
 * using short fixed tokens otherwise. Age is measured against the moment the formatter was
 * created, not the current time. Anything three and a half weeks old or older falls back to a
 * dd/MM/yyyy date.
 */
package app.time

import android.annotation.SuppressLint
import android.content.Context
import com.synevik.library.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TimeFormatter {

    private var context: Context? = null
    private val createdAt = Date()

    /**
     * Returns the same instance so calls can be chained, and passing null switches back to the
     * fixed tokens.
     */
    fun setContext(context: Context?): TimeFormatter {
        this.context = context
        return this
    }

    @SuppressLint("SimpleDateFormat")
    private val dateTimeFormat: SimpleDateFormat =
        SimpleDateFormat("dd/M/yyyy HH:mm:ss", Locale.ENGLISH)

    @SuppressLint("SimpleDateFormat")
    private val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)

    init {
        SimpleDateFormat("H:mm aa", Locale.ENGLISH)
        dateTimeFormat.format(Date())
    }

    /**
     * Example: a start date 95 minutes before creation gives a diff of 5,700,000 ms, which passes
     * the 90-minute check and divides by HOUR_MILLIS to 1. A start date after creation gives a
     * negative diff and the just-now label.
     */
    fun formatTimeAgo(startDate: Date): String {
        val diff = createdAt.time - startDate.time
        val context = context
        // Without a context, short fixed tokens are used instead of localized strings
        if (context == null) {
            return when {
                diff < MINUTE_MILLIS -> "NOW"
                diff < 2 * MINUTE_MILLIS -> "1" + "M"
                diff < 50 * MINUTE_MILLIS -> (diff / MINUTE_MILLIS).toString() + "M"
                diff < 90 * MINUTE_MILLIS -> "1h"
                diff < 24 * HOUR_MILLIS -> (diff / HOUR_MILLIS).toString() + "H"
                diff < 48 * HOUR_MILLIS -> "1D"
                diff < 7 * DAY_MILLIS -> (diff / DAY_MILLIS).toString() + "D"
                // Ten days, for instance, land here, and integer division by a week gives 1.
                diff < 2 * WEEK_MILLIS -> (diff / WEEK_MILLIS).toString() + "W"
                diff < 3.5 * WEEK_MILLIS -> (diff / WEEK_MILLIS).toString() + "W"
                else -> dateFormat.format(startDate)
            }
        }

        return when {
            diff < MINUTE_MILLIS -> context.getString(R.string.hc_time_just_now)
            diff < 2 * MINUTE_MILLIS -> "1" + context.getString(R.string.hc_time_mins_ago)
            diff < 50 * MINUTE_MILLIS -> (diff / MINUTE_MILLIS).toString() + context.getString(R.string.hc_time_mins_ago)
            diff < 90 * MINUTE_MILLIS -> "1" + context.getString(R.string.hc_time_hours_ago)
            diff < 24 * HOUR_MILLIS -> (diff / HOUR_MILLIS).toString() + context.getString(R.string.hc_time_hours_ago)
            diff < 48 * HOUR_MILLIS -> "1" + context.getString(R.string.hc_time_days_ago)
            diff < 7 * DAY_MILLIS -> (diff / DAY_MILLIS).toString() + context.getString(R.string.hc_time_days_ago)
            diff < 2 * WEEK_MILLIS -> "1" + context.getString(R.string.hc_time_week_ago)
            // For 21 days the diff is under 24.5 days, so the label uses 3 weeks, while 25 days
            // fall through to the date format.
            diff < 3.5 * WEEK_MILLIS -> (diff / WEEK_MILLIS).toString() + context.getString(R.string.hc_time_week_ago)
            else -> dateFormat.format(startDate)
        }
    }

    companion object {
        private const val SECOND_MILLIS = 1000L
        private const val MINUTE_MILLIS = 60L * SECOND_MILLIS
        private const val HOUR_MILLIS = 60L * MINUTE_MILLIS
        private const val DAY_MILLIS = 24L * HOUR_MILLIS
        private const val WEEK_MILLIS = 7L * DAY_MILLIS
    }
}
