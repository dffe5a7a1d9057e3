/*
 * Enumerates how turnover is grouped: by a custom period or by day, month, quarter or year.
 */
package com.briraren.enumerated.finance;

public enum TurnoverGroup {
    CUSTOM_PERIOD, DAY, MONTH, QUARTER, YEAR
}
