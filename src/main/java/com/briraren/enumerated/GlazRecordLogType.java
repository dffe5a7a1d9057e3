/*
 * Two GlazRecordLog entry types: CHECK and EVENT.
 */
package com.briraren.enumerated;

public enum GlazRecordLogType {
    CHECK,
    EVENT;
}
