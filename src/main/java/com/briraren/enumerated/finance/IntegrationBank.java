/*
 * Enumerates the two banks that have an integration.
 */
package com.briraren.enumerated.finance;

public enum IntegrationBank {
    MONOBANK, PLAID
}
