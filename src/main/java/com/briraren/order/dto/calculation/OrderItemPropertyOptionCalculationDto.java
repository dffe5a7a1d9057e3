/*
 * Describes one chosen option on an order line. It copies its property's compulsory and packing
 * flags so the calculation needs no modifier lookup.
 */
package com.briraren.order.dto.calculation;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * One chosen option of an order line, with its property's compulsory and packing flags.
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class OrderItemPropertyOptionCalculationDto {

    private long optionId;
    private String name;
    private BigDecimal price;
    /**
     * This is a primitive int, unlike the line's BigDecimal quantity.
     */
    private int quantity;
    private boolean compulsory;
    private boolean packing;
}
