/*
 * Formats an instant, or epoch milliseconds, as a medium-style date in the device's default time
 * zone and the default locale.
 */
package saldo.ui_utils.formatter

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

class FormatLocalDate {

    operator fun invoke(dateTime: DateTime): String = DateTimeFormat.mediumDate().print(dateTime.toDateTime(DateTimeZone.getDefault()))

    operator fun invoke(ts: Long) = invoke(DateTime(ts, DateTimeZone.getDefault()))
}
