/*
 * Enumerates the six classes that FilterType groups its operations into.
 */
package com.briraren.enumerated.filtering;

public enum FilterTypeClass {
    DATE_FILTER, TEXT_FILTER, NUMBER_FILTER, DATE_RELATIVE_FILTER, DATE_RANGE_RELATIVE_FILTER, MULTISELECT_FILTER
}
