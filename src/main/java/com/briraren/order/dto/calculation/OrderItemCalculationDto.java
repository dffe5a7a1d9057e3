/*
 * Describes one order line for the price calculation: product and category identity, price, cost,
 * tax, quantity, three separate discounts, and its chosen options. Lombok's builder fills defaults
 * for the discounts and options. Instances are compared by identity.
 */
package com.briraren.order.dto.calculation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * One order line for the price calculation. Equality is identity, so two equal-looking lines stay
 * two entries in the calculation maps.
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class OrderItemCalculationDto {

    private long productId;
    /**
     * This is boxed, so a line without a category carries null.
     */
    private Long categoryId;
    private String categoryName;
    private String name;
    private String kitchenStationName;
    /**
     * Price, cost, tax and quantity have no builder default. Each is null unless set.
     */
    private BigDecimal price;
    private BigDecimal cost;
    private BigDecimal tax;
    private BigDecimal quantity;
    /**
     * A builder that never sets a discount gets BigDecimal.ZERO instead of null. The all-args
     * constructor and setters still accept null.
     */
    @Builder.Default
    private BigDecimal discount = BigDecimal.ZERO;
    @Builder.Default
    private BigDecimal voucherDiscount = BigDecimal.ZERO;
    @Builder.Default
    private BigDecimal promoDiscount = BigDecimal.ZERO;
    /**
     * This is a primitive flag, so it is false unless set.
     */
    private boolean setMeal;
    /**
     * Each built instance gets its own new list, so adding options to one line never changes
     * another line.
     */
    @Builder.Default
    private List<OrderItemPropertyOptionCalculationDto> options = new ArrayList<>();
}
