/*
 * Merchant transaction secure types; AUTO is the only value.
 */
package com.briraren.enumerated;

public enum MerchantTransactionSecureType {
    AUTO
}
