/*
 * Formats an instant, or epoch milliseconds, as a medium-style date in UTC, so a midnight-UTC
 * value keeps its calendar day whatever the device zone.
 */
package saldo.ui_utils.formatter

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

class FormatUTCDate {

    operator fun invoke(dateTime: DateTime): String = DateTimeFormat.mediumDate().print(dateTime.toDateTime(DateTimeZone.UTC))

    operator fun invoke(ts: Long) = invoke(DateTime(ts, DateTimeZone.UTC))
}
