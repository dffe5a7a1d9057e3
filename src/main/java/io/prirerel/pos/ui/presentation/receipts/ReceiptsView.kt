/*
 * Callbacks the receipts presenter uses to show the loaded settings and the closing-statement
 * dialog.
 */
package io.prirerel.pos.ui.presentation.receipts

import io.prirerel.pos.ui.presentation.base.BaseMvpView
import io.prirerel.pos.ui.presentation.receipts.entities.ReceiptSettingsData

interface ReceiptsView : BaseMvpView {

    fun showData(receiptSettingsData: ReceiptSettingsData)

    fun showClosingStatementDialog(statement: String)
}
