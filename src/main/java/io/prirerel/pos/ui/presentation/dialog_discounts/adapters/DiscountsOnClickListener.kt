/*
 * Callbacks for user actions on the rows of the discounts list.
 */
package io.prirerel.pos.ui.presentation.dialog_discounts.adapters

import io.prirerel.pos.ui.presentation.dialog_discounts.entities.Voucher

interface DiscountsOnClickListener {

    fun onVoucherRemoveClicked(voucher: Voucher)

    fun onFixedDiscountClicked()

    fun onAddVoucherClicked()

    fun onPromoApplyingTry()

}
