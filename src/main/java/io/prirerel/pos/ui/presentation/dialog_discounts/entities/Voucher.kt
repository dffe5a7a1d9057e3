/*
 * Voucher row model with a code, an optional name and display-ready value text. One constructor
 * formats the value from a voucher entity according to its type and currency. The other takes text
 * that DiscountsData has already formatted.
 */
package io.prirerel.pos.ui.presentation.dialog_discounts.entities

import com.briraren.enumerated.VoucherType

import io.prirerel.pos.data.db.getCurrencySymbol
import io.prirerel.pos.ui.isFloat

import java.math.BigDecimal
import java.math.RoundingMode

class Voucher {
    var voucherCode: String = ""
    var formattedValue: String = ""
    var name: String? = null

    constructor(
        voucher: io.prirerel.pos.ui.entities.Voucher,
        currency: String?
    ) {
        this.name = voucher.name
        this.voucherCode = voucher.code ?: ""
        // DEPOSIT shows the currency symbol and leftover value, and TAG always shows "100 %".
        // DISCOUNT rounds the face value to two places, so "7.5" becomes "7.50 %". A non-numeric
        // face value or any other type leaves the text empty.
        when (voucher.type) {
            VoucherType.DEPOSIT.name -> {
                this.formattedValue = "${currency.getCurrencySymbol()} ${voucher.leftoverValue}"
            }
            VoucherType.TAG.name -> {
                this.formattedValue = "${100} %"
            }
            VoucherType.DISCOUNT.name -> {
                if (voucher.faceValue?.isFloat() ?: false) {
                    this.formattedValue = "${
                        BigDecimal(voucher.faceValue).setScale(2, RoundingMode.HALF_UP)
                    } %"
                }
            }
        }
    }

    constructor(
        voucherCode: String,
        name: String?,
        formattedValue: String
    ) {
        this.voucherCode = voucherCode
        this.name = name
        this.formattedValue = formattedValue
    }

}
