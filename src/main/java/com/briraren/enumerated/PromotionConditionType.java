package com.briraren.enumerated;

/**
 * MORE_THAN triggers above a threshold; PER_EACH applies per counted unit.
 */
public enum PromotionConditionType {
    MORE_THAN,
    PER_EACH;

}
