/*
 * Lists five states a supply item can be in, including DRAFT and DELETED.
 */
package com.briraren.enumerated.supply;

public enum SupplyStatus {
    DELETED, ACTIVE, INACTIVE, OUT_OF_STOCK, DRAFT
}
