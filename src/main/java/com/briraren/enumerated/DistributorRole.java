/*
 * Distributor roles; plain constants with no attached data.
 */
package com.briraren.enumerated;

public enum DistributorRole {
    ORTY_MANAGER,
    REGULAR,
    MASTER_ACCOUNT,
    MALAYSIA_MANAGER,
    UKRAINIAN_MANAGER;
}
