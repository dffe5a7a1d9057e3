/*
 * Voucher kinds: TAG, DEPOSIT, DISCOUNT and CUMULATIVE.
 */
package com.briraren.enumerated;

public enum VoucherType {
    TAG,
    DEPOSIT,
    DISCOUNT,
    CUMULATIVE;
}
