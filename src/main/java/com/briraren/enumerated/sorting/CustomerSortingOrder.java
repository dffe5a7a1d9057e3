/*
 * Names the eight customer attributes available as sort keys.
 */
package com.briraren.enumerated.sorting;

public enum CustomerSortingOrder {
    PHONE_NUMBER,
    NAME,
    LAST_DATE_OF_USE,
    LOYALTY_POINTS,
    BIRTH_DATE,
    PROGRAM_NAME,
    MONEY_SPENT,
    REGISTRATION_DATE
}
