/*
 * Carries the input for the order price calculation: the order lines, the order-level rates and
 * amounts, and the serving type. It does not implement ResponseData. For example, a tax of 0.2 is
 * 20%.
 */
package com.briraren.order.dto.calculation;

import java.math.BigDecimal;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Input of the order price calculation. Discount, service fee and tax are fractions (0.1 = 10%);
 * rounding and delivery fee are amounts added after tax.
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class OrderCalculationDto {

    /**
     * The order lines, with each line's options nested inside it.
     */
    private List<OrderItemCalculationDto> items;
    private BigDecimal discount;
    private BigDecimal serviceFee;
    private BigDecimal tax;
    private BigDecimal rounding;
    private BigDecimal deliveryFeeAmount;
    /**
     * This uses the calculation package's OrderType, not the POS DTO enum of the same name.
     */
    private OrderType type;
}
