package saldo.ui_utils

import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import saldo.ui_utils.formatter.CurrentDateInUTC
import saldo.ui_utils.formatter.FormatLocalDate
import saldo.ui_utils.formatter.FormatUTCDate

class FormattersTest {
    private val zone = DateTimeZone.getDefault()
    private val locale = Locale.getDefault()

    @Before
    fun setUp() {
        DateTimeZone.setDefault(DateTimeZone.forID("Pacific/Kiritimati"))
        Locale.setDefault(Locale.US)
    }

    @After
    fun tearDown() {
        DateTimeZone.setDefault(zone)
        Locale.setDefault(locale)
    }

    @Test
    fun utcAndLocalFormattersPrintTheirOwnCalendarDay() {
        val lateEveningUtc = DateTime(2024, 1, 1, 23, 30, DateTimeZone.UTC).millis
        assertEquals("Jan 1, 2024", FormatUTCDate()(lateEveningUtc))
        assertEquals("Jan 2, 2024", FormatLocalDate()(lateEveningUtc))
    }

    @Test
    fun currentDateIsTodayPinnedToUtcMidnight() {
        val today = CurrentDateInUTC()
        assertEquals(DateTimeZone.UTC, today.zone)
        assertEquals(0, today.millisOfDay)
        assertEquals(LocalDate.now(), today.toLocalDate())
    }
}
