/*
 * Ties each customer field that can be filtered to the filter operations allowed on it, which
 * callers read through getFilterTypes to offer or check only matching operations. Each list is
 * built with List.of, so it is immutable and any add or remove on it throws at runtime.
 */
package com.briraren.enumerated.filtering;

import java.util.List;

public enum CustomerFilters {

    PHONE_NUMBER(List.of(
            FilterType.CONTAINS,
            FilterType.STARTS_WITH
    )),
    UTM_CAMPAIGN(List.of(
            FilterType.CONTAINS,
            FilterType.STARTS_WITH
    )),
    SALES(List.of(
            FilterType.NUMBER_GREATER_THAN,
            FilterType.NUMBER_LESS_THAN,
            FilterType.NUMBER_IS
    )),
    ORDERS_COUNT(List.of(
            FilterType.NUMBER_GREATER_THAN,
            FilterType.NUMBER_LESS_THAN,
            FilterType.NUMBER_IS
    )),
    NAME(List.of(
            FilterType.CONTAINS,
            FilterType.STARTS_WITH,
            FilterType.NOT_CONTAINS
    )),
    PROGRAM_NAME(List.of(
            FilterType.CONTAINS,
            FilterType.STARTS_WITH,
            FilterType.NOT_CONTAINS,
            FilterType.TEXT_IS_NOT
    )),
    /**
     * Mixes DATE_FILTER operations (AFTER, BEFORE, ON) with DATE_RELATIVE_FILTER ones, so callers
     * must check each operation's type class rather than assume a single class per field.
     */
    LAST_DATE_OF_USE(List.of(
            FilterType.AFTER,
            FilterType.BEFORE,
            FilterType.ON,
            FilterType.DATE_LESS_THAN,
            FilterType.DATE_MORE_THAN,
            FilterType.DATE_EXACTLY

    )),
    BIRTHDAY(List.of(
            FilterType.DATE_RANGE
    )),
    TAG(List.of(
            FilterType.TEXT_IS
    )),
    MERCHANTS(List.of(
            FilterType.MULTISELECT_ENTITIES
    ));

    private List<FilterType> filterTypes;

    CustomerFilters(List<FilterType> filterTypes) {
        this.filterTypes = filterTypes;
    }

    public List<FilterType> getFilterTypes() {
        return filterTypes;
    }
}
