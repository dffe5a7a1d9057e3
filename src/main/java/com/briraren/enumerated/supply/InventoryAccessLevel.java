/*
 * Lists three inventory access levels: OWNER, EMPLOYEE, and NONE for no access.
 */
package com.briraren.enumerated.supply;

public enum InventoryAccessLevel {
    OWNER,
    EMPLOYEE,
    NONE
}
