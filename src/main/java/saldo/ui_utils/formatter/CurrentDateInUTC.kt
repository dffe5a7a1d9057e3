/*
 * Returns today's date, as seen in the device's default zone, stamped as midnight UTC rather than
 * local midnight.
 */
package saldo.ui_utils.formatter

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.LocalTime

object CurrentDateInUTC {

    operator fun invoke(): DateTime = LocalDate.now().toDateTime(LocalTime(0, 0, 0, 0), DateTimeZone.UTC)
}
