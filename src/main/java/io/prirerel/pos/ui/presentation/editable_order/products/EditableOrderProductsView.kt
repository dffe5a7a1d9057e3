/*
 * Declares the screen-specific commands for the products view; the toast, progress-dialog,
 * support-page, closeView and browser methods that the state class also overrides come from
 * BaseMvpView.
 */
package io.prirerel.pos.ui.presentation.editable_order.products

import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface EditableOrderProductsView : BaseMvpView {

    fun showEditableDetailsView()

    fun showSummaryInfo(total: String, itemsAmount: Int)

    fun setProgressbarVisibility(visible: Boolean)

    fun closeWithSuccessfulResult()

    fun closeWithDeleteOrderResult()

    fun setOrderForProductsView(order: Order?)

    fun showVoidOrderItemConfirmationDialog()

    fun showSearchView()

    fun showRemarksView(remarks: String?)

}
