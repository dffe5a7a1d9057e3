/*
 * Pins the default zone to Pacific/Kiritimati and the locale to US, restoring both after each
 * test, so a UTC instant late in the day falls on the next local day. The UTC formatter must print
 * the UTC date and the local one the zone's date. The current-date helper must return today at UTC
 * midnight.
 */
package saldo.ui_utils;

import static org.junit.Assert.assertEquals;

import java.util.Locale;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import saldo.ui_utils.formatter.CurrentDateInUTC;
import saldo.ui_utils.formatter.FormatLocalDate;
import saldo.ui_utils.formatter.FormatUTCDate;

public class FormattersTest {
    /**
     * Captured when the test instance is built, before setUp changes them, so tearDown can restore
     * the real defaults.
     */
    private final DateTimeZone zone = DateTimeZone.getDefault();
    private final Locale locale = Locale.getDefault();

    @Before
    public void setUp() {
        // Kiritimati is UTC+14, far enough ahead that 23:30 UTC on Jan 1 is already Jan 2 there.
        DateTimeZone.setDefault(DateTimeZone.forID("Pacific/Kiritimati"));
        Locale.setDefault(Locale.US);
    }

    @After
    public void tearDown() {
        DateTimeZone.setDefault(zone);
        Locale.setDefault(locale);
    }

    @Test
    public void utcAndLocalFormattersPrintTheirOwnCalendarDay() {
        long lateEveningUtc = new DateTime(2024, 1, 1, 23, 30, DateTimeZone.UTC).getMillis();
        assertEquals("Jan 1, 2024", new FormatUTCDate().invoke(lateEveningUtc));
        // 23:30 UTC plus 14 hours is 13:30 on Jan 2, so only the local formatter moves to the next
        // day.
        assertEquals("Jan 2, 2024", new FormatLocalDate().invoke(lateEveningUtc));
    }

    @Test
    public void currentDateIsTodayPinnedToUtcMidnight() {
        DateTime today = CurrentDateInUTC.INSTANCE.invoke();
        assertEquals(DateTimeZone.UTC, today.getZone());
        assertEquals(0, today.getMillisOfDay());
        // The UTC result's date is compared with today in the pinned default zone.
        assertEquals(LocalDate.now(), today.toLocalDate());
    }
}
