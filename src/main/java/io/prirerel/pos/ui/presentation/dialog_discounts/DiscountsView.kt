/*
 * Defines the calls the discounts dialog view handles; its state proxy records or drops each call
 * before forwarding it to attached views.
 */
package io.prirerel.pos.ui.presentation.dialog_discounts

import com.briraren.mpos.dto.merchant.DiscountShortcutDto
import io.prirerel.pos.ui.entities.Customer
import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface DiscountsView : BaseMvpView {

    fun showData(data: io.prirerel.pos.ui.presentation.dialog_discounts.entities.DiscountsData)

    /**
     * закрыть вью с уведомлением об обновлении
     */
    fun closeWithUpdateNotifying()

    fun showVoucherDialog()

    fun showPresetDiscountsPickerDialog(discounts: List<DiscountShortcutDto>)

    /**
     * Null is accepted when no customer has been picked.
     */
    fun showCustomerDialog(pickedCustomer: Customer?)
}
