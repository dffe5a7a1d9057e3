/*
 * Enumerates the two sides of a journal entry; negate swaps DEBIT and CREDIT.
 */
package com.briraren.enumerated.finance;

public enum JournalEntryType {
    DEBIT, CREDIT;

    public JournalEntryType negate() {
        return this == DEBIT ? CREDIT : DEBIT;
    }
}
