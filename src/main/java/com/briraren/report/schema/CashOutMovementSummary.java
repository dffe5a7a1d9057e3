/*
 * Mutable holder for a list of SimpleItem rows, with Lombok-generated getters, setters and both
 * constructors.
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
public class CashOutMovementSummary {

    private List<SimpleItem> items;

}
