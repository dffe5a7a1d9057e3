/*
 * Loyalty cashback kinds; DINEIN has no underscore, unlike TargetServiceType.DINE_IN, so valueOf
 * by name does not carry across between the two enums.
 */
package com.briraren.enumerated;

public enum LoyaltyCashbackType {
    TAKEAWAY,
    DINEIN,
    DELIVERY;

}
