/*
 * Enumerates the two PNL account kinds, INCOME and OUTCOME.
 */
package com.briraren.enumerated.finance;

public enum PnlAccountType {
    INCOME, OUTCOME
}
