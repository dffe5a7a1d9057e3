/*
 * Dashboard payment type filter values: PREPAID or POSTPAID.
 */
package com.briraren.enumerated;

public enum DashboardPaymentTypeFilter {
    PREPAID,
    POSTPAID;
}
