/*
 * Enumerates eight status values for a record log entry, in declaration order.
 */
package com.briraren.enumerated.checkbox;

public enum CheckboxRecordLogStatus {
    NEW,
    PROCESSING,
    SENT,
    FAILED,
    CANCELLED,
    SYNTHETIC,
    OFFLINE,
    CLOSED
}
