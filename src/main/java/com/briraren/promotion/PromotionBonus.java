/*
 * Describes what a promotion grants to the products its selector picks: a percent off, fixed
 * prices, or free items.
 */
package com.briraren.promotion;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * What a promotion gives: a percent discount (15 means 15%), fixed prices, or present items.
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class PromotionBonus {

    private ProductSelector productSelector;
    /**
     * This is primitive, so it defaults to false.
     */
    private boolean applyToSame;
    /**
     * The percent is stored as a whole-number percent. For example, a price of 40 with 15 off
     * leaves 40 × (1 − 15/100) = 34.
     */
    private BigDecimal discountPercent;
    private BigDecimal fixedPrice;
    private BigDecimal fixedSellPrice;
    /**
     * This is a boxed Integer, so null means the bonus gives no free items.
     */
    private Integer presentQuantity;
}
