/*
 * Service user types: KIOSK or CDS.
 */
package com.briraren.enumerated;

public enum ServiceUserType {
    KIOSK,
    CDS;
}
