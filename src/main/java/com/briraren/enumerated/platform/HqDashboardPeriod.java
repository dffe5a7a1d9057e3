/*
 * Enumerates four dashboard periods: today, yesterday, a week or a month.
 */
package com.briraren.enumerated.platform;

public enum HqDashboardPeriod {
    TODAY, YESTERDAY, WEEK, MONTH
}
