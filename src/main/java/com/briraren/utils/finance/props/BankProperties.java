/*
 * Properties of a bank-linked account: provider, external identifiers, institution display data,
 * card details and sync state. Lombok generates accessors and constructors, and toBuilder copies
 * an instance so selected fields can change.
 */
package com.briraren.utils.finance.props;

import com.briraren.enumerated.finance.BankProvider;
import com.briraren.utils.rest.ResponseData;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@Builder(toBuilder = true)
@AllArgsConstructor
@NoArgsConstructor
public class BankProperties implements AccountProperties, ResponseData {
    private BankProvider provider;
    private String externalAccountId;

    private String institutionId;
    private String institutionName;
    private String institutionLogo;

    private String mask;
    /**
     * BigDecimal keeps the limit as an exact decimal rather than a binary floating-point value.
     */
    private BigDecimal creditLimit;
    private String name;
    private String externalItemId;
    private String currencyIsoCode;

    private Long lastTransactionTimestamp;
    private Long initialBalanceTransactionId;
    /**
     * Boxed Boolean, so an unset value stays null, apart from true and false.
     */
    private Boolean syncEnabled;
}
