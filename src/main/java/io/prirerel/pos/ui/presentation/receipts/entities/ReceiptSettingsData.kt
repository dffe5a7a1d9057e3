/*
 * Holds a merchant's receipt-printing switches and closing text as mutable fields, built either
 * directly or from a MerchantDto, and turns two of them into display titles.
 */
package io.prirerel.pos.ui.presentation.receipts.entities

import com.briraren.mpos.dto.merchant.MerchantDto

class ReceiptSettingsData(
        var printMerchantGroupName: Boolean,
        var printPhoneNumber: Boolean,
        var printCashier: Boolean,
        var printTransactionId: Boolean,
        var printDiscountForEachProduct: Boolean,
        var closingStatement: String?,
        var setMealItems: Boolean,
        var docketPerDish: Boolean,
        var printChit: Boolean,
        var receiptOnPayment: Boolean
) {
    /**
     * Each flag read from merchantConfiguration falls back to false, and the closing statement to
     * null, when the configuration is missing. printPhoneNumber is read from the DTO itself, and
     * docketPerDish always starts as false here.
     */
    constructor(merchantDto: MerchantDto) :
            this(
                    merchantDto.merchantConfiguration?.printMerchantGroupNameOnSlip
                            ?: false,
                    merchantDto.isPrintPhoneNumber,
                    merchantDto.merchantConfiguration?.printCashierNameOnSlip
                            ?: false,
                    merchantDto.merchantConfiguration?.printTxIdOnSlip ?: false,
                    merchantDto.merchantConfiguration?.printDiscountsEachProduct
                            ?: false,
                    merchantDto.merchantConfiguration?.receiptClosingStatement,
                    merchantDto.merchantConfiguration?.setMealPrintout ?: false,
                    false,
                    merchantDto.merchantConfiguration?.printChit ?: false,
                    merchantDto.merchantConfiguration?.printDocket ?: false
            )

    /**
     * The flag picks the label: true gives "Chain name" and false gives "Restaurant name".
     */
    fun getPrintMerchantGroupTitle() =
            if (printMerchantGroupName) "Chain name" else "Restaurant name"

    /**
     * Null, empty or whitespace-only text such as "  " yields the prompt; otherwise the stored
     * text is returned unchanged. The !! comes after the blank check, which has already ruled out
     * null.
     */
    fun getReceiptClosingStatementTitle(): String =
            if (closingStatement.isNullOrBlank()) "Tap here to enter statement text" else closingStatement!!
}
