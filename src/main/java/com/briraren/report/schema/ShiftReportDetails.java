/*
 * Holds the shift report breakdown carried as JSON text in XReportResponse.detailsJson: tips, cash
 * and sales totals, per-user sales, cash in and out lists, per-category sales, payment methods,
 * sensitive operations, discounts, and per-legal-entity cash reconciliations.
 */
package com.briraren.report.schema;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Details of a shift report as the server writes them in detailsJson; amounts are formatted text.
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class ShiftReportDetails {

    /**
     * Amount fields are formatted text. Parse them before doing any sums.
     */
    private String cashOwedToHouse;
    private String totalTips;
    private String cashTips;
    private String creditCardTips;
    /**
     * Count fields are primitive longs, so a missing count reads as 0.
     */
    private long totalSalesCount;
    private long totalGuestCount;
    private String actualCashInDrawer;
    private String cashSales;
    /**
     * Both maps hold one text amount per user and may be null.
     */
    private Map<String, String> cashSalesPerUser;
    private Map<String, String> totalSalesPerUser;
    private String cashInTransactionsAmount;
    private long cashInTransactionsCount;
    /**
     * Each SimpleItem list holds the entries behind the matching count and amount.
     */
    private List<SimpleItem> cashInTransactions;
    private String cashOutTransactionsAmount;
    private long cashOutTransactionsCount;
    private List<SimpleItem> cashOutTransactions;
    private List<SimpleItem> salesPerCategories;
    private PaymentMethods paymentMethods;
    private SensitiveOperations sensitiveOperations;
    private String totalDiscountsAmount;
    private long totalDiscountsCount;
    /**
     * Each entry is one legal entity's cash reconciliation. The list may be null or empty.
     */
    private List<CashReconciliation> legalEntityCashReconciliations;
}
