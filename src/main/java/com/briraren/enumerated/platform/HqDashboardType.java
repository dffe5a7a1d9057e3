/*
 * Enumerates two dashboard types, PLAN and PREVIOUS.
 */
package com.briraren.enumerated.platform;

public enum HqDashboardType {
    PLAN, PREVIOUS
}
