/*
 * Dashboard source filter values; combined ones such as POS_DELIVERY are their own constants,
 * distinct from POS and DELIVERY.
 */
package com.briraren.enumerated;

public enum DashboardSourceFilter {
    SELF_SERVICE,
        POS,
        DELIVERY,
        POS_DELIVERY,
        SELF_SERVICE_DELIVERY,
        SELF_SERVICE_TAKEAWAY,
        SELF_SERVICE_DINE_IN,
        POS_TAKEAWAY,
        POS_DINE_IN,
        CURBSIDE;
}
