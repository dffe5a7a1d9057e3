/*
 * Mutable holder for a list of SimpleItem rows, with Lombok-generated accessors and constructors.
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
public class DetailsPerTax {

    private List<SimpleItem> items;

}
