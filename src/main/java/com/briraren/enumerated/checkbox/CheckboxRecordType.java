/*
 * Enumerates six record kinds: sign-in, shift open and close, sales, and cash in and out.
 */
package com.briraren.enumerated.checkbox;

public enum CheckboxRecordType {
    SIGN_IN, SHIFT_OPEN, SELL, SHIFT_CLOSE, CASH_IN, CASH_OUT
}
