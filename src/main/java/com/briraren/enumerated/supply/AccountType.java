/*
 * Distinguishes three kinds of money account: cash, e-wallet and bank.
 */
package com.briraren.enumerated.supply;

public enum AccountType {
    CASH,
    EWALLET,
    BANK
}
