/*
 * Loyalty kinds: CASHBACK or DISCOUNT.
 */
package com.briraren.enumerated;

public enum LoyaltyType {
    CASHBACK,
    DISCOUNT;

}
