/*
 * Enumerates whether an accounting entity is personal or a business.
 */
package com.briraren.enumerated.finance;

public enum AccountingEntityType {
    PERSONAL, BUSINESS
}
