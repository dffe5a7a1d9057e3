/*
 * Enumerates four account status values, from ACTIVE to DELETED.
 */
package com.briraren.enumerated.finance;

public enum AccountStatus {
    ACTIVE, INACTIVE, ARCHIVED, DELETED
}
