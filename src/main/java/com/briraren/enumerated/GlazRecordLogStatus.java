/*
 * Status values NEW, SENT and ARCHIVED for GlazRecordLog entries.
 */
package com.briraren.enumerated;

public enum GlazRecordLogStatus {
    NEW,
    SENT,
    ARCHIVED;
}
