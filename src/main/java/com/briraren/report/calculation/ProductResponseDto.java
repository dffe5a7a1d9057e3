/*
 * Holds one product's sales line in a report, with the received amount as a BigDecimal.
 */
package com.briraren.report.calculation;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Sales of one product in a report; received is the amount taken for it.
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class ProductResponseDto {

    /**
     * This is a BigDecimal and may be null when unset.
     */
    private BigDecimal received;
}
