/*
 * Enumerates payment terminal names; it has one constant.
 */
package com.briraren.somaprinterssdk.entities.payment_terminal;

public enum PaymentTerminalName {
    Verifone_VX520;
}
