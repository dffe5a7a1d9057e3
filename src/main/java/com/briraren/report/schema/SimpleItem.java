/*
 * Lombok generates the getters, setters, toString, both constructors and the builder for this
 * report line, which keeps the amount as preformatted text and the quantity as a BigDecimal.
 */
package com.briraren.report.schema;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * One line of a report: a name, a quantity, its currency and the amount as text.
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class SimpleItem {

    private String name;
    private BigDecimal quantity;
    private String currency;
    private String amount;
}
