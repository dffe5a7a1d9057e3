/*
 * Empty marker interface giving BankProperties, LiabilityProperties and PnlProperties a common
 * type.
 */
package com.briraren.utils.finance.props;

public interface AccountProperties {
}
