/*
 * Labels a storage record by the stock movement it logs: supply, move, disposal or cast.
 */
package com.briraren.enumerated.supply;

public enum StorageRecordType {
    SUPPLY,
    MOVE,
    DISPOSAL,
    CAST
}
