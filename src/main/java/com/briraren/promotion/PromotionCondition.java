/*
 * Describes what an order must satisfy for a promotion: a type, a product selector, an optional
 * quantity and total price, customer cohorts, and a weekly schedule.
 */
package com.briraren.promotion;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * What an order must hold for a promotion: products from the selector, a quantity or total price,
 * the customer cohorts and a weekly schedule (weekday name to its interval bounds in ms of the day).
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class PromotionCondition {

    /**
     * The condition type is free text, not an enum.
     */
    private String conditionType;
    private ProductSelector productSelector;
    /**
     * quantity and totalPrice are boxed, so null means the check is not set.
     */
    private Integer quantity;
    private BigDecimal totalPrice;
    private List<Long> cohortIds;
    /**
     * The key is the weekday name and the value is its time bounds in milliseconds since midnight.
     * For example, [36000000, 64800000] spans 10:00 (10 × 3600000) to 18:00 (18 × 3600000).
     */
    private Map<String, List<Long>> schedule;
}
