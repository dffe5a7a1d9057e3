/*
 * Distributor tags: TEST, SETUP, PROD or NONE.
 */
package com.briraren.enumerated;

public enum DistributorTag {
    TEST,
    SETUP,
    PROD,
    NONE
    ;
}
