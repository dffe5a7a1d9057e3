/*
 * Two fiscal provider constants; name() returns each constant's upper-case spelling.
 */
package com.briraren.mpos.dto.merchant;

public enum SoftwareFiscalProvider {
    CHECKBOX,
    VCHASNO
}
