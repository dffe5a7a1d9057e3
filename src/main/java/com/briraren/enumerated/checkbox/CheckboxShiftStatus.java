/*
 * Enumerates five shift status values, including the in-between OPENING and CLOSING states.
 */
package com.briraren.enumerated.checkbox;

public enum CheckboxShiftStatus {
    CREATED, OPENING, OPENED, CLOSING, CLOSED
}
