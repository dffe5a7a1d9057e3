/*
 * Menu states: ACTIVE, INACTIVE or DELETED, the same names as in MerchantStatus.
 */
package com.briraren.enumerated;

public enum MenuStatus {
    ACTIVE,
    INACTIVE,
    DELETED;

}
