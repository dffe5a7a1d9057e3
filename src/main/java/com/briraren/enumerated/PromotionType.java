package com.briraren.enumerated;

/**
 * Promotion effects; PRICE_SURGE raises rather than lowers price.
 */
public enum PromotionType {
    PRESENT,
    DISCOUNT,
    APPLY_TO_SAME,
    PRICE_SURGE;
}
