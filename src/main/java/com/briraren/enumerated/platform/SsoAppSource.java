/*
 * Enumerates the seven app sources that an SSO request can come from.
 */
package com.briraren.enumerated.platform;

public enum SsoAppSource {
    INVOICE_MAKER_MIGRATION, INVOICE_MAKER_2, RECEIPT_SCANNER, MILEAGE_TRACKER, FINANCE_APP, SPLIT_PAL, ORTY
}
