/*
 * Mutable holder pairing the cidCurrency string and an amount kept as text with a list of
 * SimpleItem rows; Lombok generates accessors and constructors.
 */
package com.briraren.report.schema;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.List;

@Setter
@AllArgsConstructor
@NoArgsConstructor
@Getter
public class CashMovements {

    private String cidCurrency;
    private String amount;
    private List<SimpleItem> items;

}
