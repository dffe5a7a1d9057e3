/*
 * Enumerates five account categories, among them MONEY, LIABILITIES, PNL and EQUITY.
 */
package com.briraren.enumerated.finance;

public enum AccountType {
    MONEY, LIABILITIES, OTHER_ASSETS, PNL, EQUITY
}
