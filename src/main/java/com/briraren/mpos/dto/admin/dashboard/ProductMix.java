/*
 * Describes one product-mix row with counts, amounts, percentages and labels, mutable through
 * Lombok setters.
 */
package com.briraren.mpos.dto.admin.dashboard;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.math.BigDecimal;

@Builder
@ToString
@Getter
@Setter
public class ProductMix {
    private String item;
    private String category;
    /**
     * Primitive, so an omitted builder value gives 0, while the omitted object fields stay null.
     */
    private long categoryId;
    private BigDecimal sold;
    private BigDecimal soldPct;
    private BigDecimal received;
    private BigDecimal receivedPct;
    private String modifiers;
    private BigDecimal spent;
    private String kitchenStationName;
}
