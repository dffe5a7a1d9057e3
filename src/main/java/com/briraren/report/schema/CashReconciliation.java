/*
 * Mutable record of one named reconciliation. It holds cash sales as text with per-user rows,
 * cash-in and cash-out totals with their counts and item lists, payment methods and
 * cashOwedToHouse. Lombok's builder lets callers set only some fields; unset counts stay 0 and
 * unset objects stay null.
 */
package com.briraren.report.schema;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.math.BigDecimal;
import java.util.List;

@Setter
@AllArgsConstructor
@NoArgsConstructor
@Getter
@Builder
public class CashReconciliation {

    private String name;
    private String cashSales;
    private List<SimpleItem> cashSalesPerUser;
    private BigDecimal cashInTransactionsAmount;
    private long cashInTransactionsCount;
    private List<SimpleItem> cashInTransactions;
    private BigDecimal cashOutTransactionsAmount;
    private long cashOutTransactionsCount;
    private List<SimpleItem> cashOutTransactions;
    private PaymentMethods paymentMethods;
    private BigDecimal cashOwedToHouse;

}
