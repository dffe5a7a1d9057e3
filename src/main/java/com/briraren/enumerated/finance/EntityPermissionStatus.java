/*
 * Enumerates three states of an entity permission: active, pending or expired.
 */
package com.briraren.enumerated.finance;

public enum EntityPermissionStatus {
    ACTIVE, PENDING, EXPIRED
}
