/*
 * Four connection kinds; PrinterDto matches their names against its stored connection string.
 */
package com.briraren.somaprinterssdk.entities;

public enum PrinterConnectionType {
    BLUETOOTH,
    WIFI,
    WIRED,
    BUILT_IN


}
