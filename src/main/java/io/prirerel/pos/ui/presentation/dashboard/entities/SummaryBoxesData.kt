/*
 * Holds a currency string and six nullable BigDecimal totals, from gross sales to tips.
 */
package io.prirerel.pos.ui.presentation.dashboard.entities

import java.math.BigDecimal

/**
 * Amounts may be null; only grossSales is var, so it can be reassigned.
 */
data class SummaryBoxesData(val currency: String,
                            var grossSales: BigDecimal?,
                            val netSales: BigDecimal?,
                            val totalRefunds: BigDecimal?,
                            val totalDiscount: BigDecimal?,
                            val totalTax: BigDecimal?,
                            val totalTips: BigDecimal?)
