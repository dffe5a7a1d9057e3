/*
 * Merchant states: ACTIVE, INACTIVE or DELETED.
 */
package com.briraren.enumerated;

public enum MerchantStatus {
    ACTIVE,
    INACTIVE,
    DELETED;

}
