/*
 * Enumerates four comparisons a categorization rule can apply: equality, containment, less-than
 * and greater-than.
 */
package com.briraren.enumerated.finance;

public enum CategorizationRulePredicate {
    EQUAL, CONTAIN, LESS_THAN, GREATER_THAN
}
