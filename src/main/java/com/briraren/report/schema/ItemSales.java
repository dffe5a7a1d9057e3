/*
 * Mutable holder of an int count beside a list of SimpleItem rows; the count is set separately and
 * is not derived from the list.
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
public class ItemSales {
    private int count;
    private List<SimpleItem> items;
}
