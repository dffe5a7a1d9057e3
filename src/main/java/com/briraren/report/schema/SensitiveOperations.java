/*
 * Pairs an item list with sale orders grouped under string keys, with getters, setters, and empty
 * and full constructors.
 */
package com.briraren.report.schema;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Setter
@AllArgsConstructor
@NoArgsConstructor
public class SensitiveOperations {
    @Getter
    private List<SimpleItem> items;
    @Getter
    private Map<String, List<SaleOrderDto>> orders;
}
