/*
 * Carries one sale order row, which code outside this package can build only through the builder,
 * since the all-arguments constructor is package-private.
 */
package com.briraren.report.schema;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@Setter
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class SaleOrderDto {
    // Equality is based on the id alone
    @Getter
    @EqualsAndHashCode.Include
    private Long id;
    @Getter
    private Long dateAndTime;
    @Getter
    private String cashierName;
    @Getter
    private Long orderNumber;
    @Getter
    private String transactionAmount;
}
