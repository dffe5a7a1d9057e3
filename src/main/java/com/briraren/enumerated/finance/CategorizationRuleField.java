/*
 * Enumerates the two fields, description and amount, a categorization rule can check.
 */
package com.briraren.enumerated.finance;

public enum CategorizationRuleField {
    DESCRIPTION, AMOUNT
}
