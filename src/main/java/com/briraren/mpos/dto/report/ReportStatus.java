/*
 * Lists the two shift report states. XReportResponse carries its status as text, so the two meet
 * only by name.
 */
package com.briraren.mpos.dto.report;

/**
 * Whether a shift report is still open or closed.
 */
public enum ReportStatus {
    OPEN,
    CLOSED
}
