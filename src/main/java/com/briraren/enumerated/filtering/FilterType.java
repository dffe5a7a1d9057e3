/*
 * Lists every filter operation and tags each with the FilterTypeClass that getTypeClass returns,
 * so operations can be grouped by that class.
 */
package com.briraren.enumerated.filtering;

public enum FilterType {
    TEXT_IS(FilterTypeClass.TEXT_FILTER),
    TEXT_IS_NOT(FilterTypeClass.TEXT_FILTER),
    STARTS_WITH(FilterTypeClass.TEXT_FILTER),
    CONTAINS(FilterTypeClass.TEXT_FILTER),
    NOT_CONTAINS(FilterTypeClass.TEXT_FILTER),

    MULTISELECT_ENTITIES(FilterTypeClass.MULTISELECT_FILTER),

    AFTER(FilterTypeClass.DATE_FILTER),
    ON(FilterTypeClass.DATE_FILTER),
    BEFORE(FilterTypeClass.DATE_FILTER),

    DATE_MORE_THAN(FilterTypeClass.DATE_RELATIVE_FILTER),
    DATE_LESS_THAN(FilterTypeClass.DATE_RELATIVE_FILTER),
    DATE_EXACTLY(FilterTypeClass.DATE_RELATIVE_FILTER),

    /**
     * DATE_RANGE is the only operation in its class, and BIRTHDAY in CustomerFilters is the only
     * field that allows it.
     */
    DATE_RANGE(FilterTypeClass.DATE_RANGE_RELATIVE_FILTER),

    NUMBER_GREATER_THAN(FilterTypeClass.NUMBER_FILTER),
    NUMBER_LESS_THAN(FilterTypeClass.NUMBER_FILTER),
    NUMBER_IS(FilterTypeClass.NUMBER_FILTER);

    private FilterTypeClass typeClass;

    FilterType(FilterTypeClass typeClass) {
        this.typeClass = typeClass;
    }

    public FilterTypeClass getTypeClass() {
        return typeClass;
    }

    /**
     * Changes the class on the shared enum constant itself, so the new value is seen everywhere
     * that constant is used for the rest of the run.
     */
    public void setTypeClass(FilterTypeClass typeClass) {
        this.typeClass = typeClass;
    }
}
