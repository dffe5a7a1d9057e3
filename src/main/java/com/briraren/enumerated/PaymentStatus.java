/*
 * Payment states: PAID, NOT_PAID or TRIAL.
 */
package com.briraren.enumerated;

public enum PaymentStatus {
    PAID,
    NOT_PAID,
    TRIAL;
}
