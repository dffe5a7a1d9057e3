/*
 * Loyalty states: ACTIVE, INACTIVE or DELETED.
 */
package com.briraren.enumerated;

public enum LoyaltyStatus {
    ACTIVE,
    INACTIVE,
    DELETED;

}
