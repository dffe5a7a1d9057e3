/*
 * Weekdays starting at MONDAY, so MONDAY has ordinal 0 and SUNDAY has ordinal 6.
 */
package com.briraren.enumerated;

public enum Weekday {
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    SUNDAY
}
