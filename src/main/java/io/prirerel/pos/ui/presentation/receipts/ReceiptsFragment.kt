/*
 * Shows the receipt printing settings and lets the user change them. The presenter delivers a
 * ReceiptSettingsData through showData, and the fragment keeps that one object as shared state.
 * Each switch or row handler edits a field of the stored object and passes the same object back
 * through onSettingsUpdated. The closing statement is edited in a RemarksDialog that the presenter
 * asks for through showClosingStatementDialog, and the dialog's callback writes the result back
 * the same way. Until showData has run, every handler does nothing, except the closing statement
 * row, which still goes to the presenter.
 */
package io.prirerel.pos.ui.presentation.receipts

import com.arellomobile.mvp.presenter.InjectPresenter
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseFragment
import io.prirerel.pos.ui.presentation.dialog_remarks.RemarksDialog
import io.prirerel.pos.ui.presentation.dialog_remarks.RemarksParentView
import io.prirerel.pos.ui.presentation.receipts.entities.ReceiptSettingsData
import kotlinx.android.synthetic.main.fragment_receipts.*
import saldo.ui_utils.extensions.setOnSafeClickListener

class ReceiptsFragment : BaseFragment<ReceiptsView, ReceiptsPresenter>(), ReceiptsView {

    @InjectPresenter
    lateinit var presenter: ReceiptsPresenter
    override fun getViewID() = R.layout.fragment_receipts

    /**
     * Set only by showData; the handlers below edit this object in place instead of making copies,
     * so the presenter always gets back the instance it supplied.
     */
    private var receiptSettingsData: ReceiptSettingsData? = null
    /**
     * Kept so an older dialog can be dismissed before a new one opens.
     */
    private var remarksDialog: RemarksDialog? = null

    override fun findPresenter() = presenter

    override fun initView() {
        // Tapping the row flips printMerchantGroupName and refreshes the subtitle and toast from
        // the new value.
        merchantOrGroupNameView.setOnSafeClickListener {
            receiptSettingsData?.let {
                it.printMerchantGroupName = !it.printMerchantGroupName
                merchantOrGroupNameView.setSubtitleText(it.getPrintMerchantGroupTitle())
                showSuccessToast("${it.getPrintMerchantGroupTitle()} will be printed")
                findPresenter().onSettingsUpdated(it)
            }
        }
        // Each handler flips its stored flag rather than reading the switch's checked argument, so
        // the flag and the switch are expected to stay in step.
        printVenuePhoneView.setOnCheckedChangeListener { _, _ ->
            receiptSettingsData?.let {
                it.printPhoneNumber = !it.printPhoneNumber
                findPresenter().onSettingsUpdated(it)
            }
        }
        printNameOfCashierView.setOnCheckedChangeListener { _, _ ->
            receiptSettingsData?.let {
                it.printCashier = !it.printCashier
                findPresenter().onSettingsUpdated(it)
            }
        }
        printTransactionIdView.setOnCheckedChangeListener { _, _ ->
            receiptSettingsData?.let {
                it.printTransactionId = !it.printTransactionId
                findPresenter().onSettingsUpdated(it)
            }
        }
        printDiscountForEachProductView.setOnCheckedChangeListener { _, _ ->
            receiptSettingsData?.let {
                it.printDiscountForEachProduct = !it.printDiscountForEachProduct
                findPresenter().onSettingsUpdated(it)
            }
        }
        printSetMealItemsView.setOnCheckedChangeListener { _, _ ->
            receiptSettingsData?.let {
                it.setMealItems = !it.setMealItems
                findPresenter().onSettingsUpdated(it)
            }
        }
        printChitView.setOnCheckedChangeListener { _, _ ->
            receiptSettingsData?.let {
                it.printChit = !it.printChit
                findPresenter().onSettingsUpdated(it)
            }
        }
        printReceiptOnPaymentView.setOnCheckedChangeListener { _, _ ->
            receiptSettingsData?.let {
                it.receiptOnPayment = !it.receiptOnPayment
                findPresenter().onSettingsUpdated(it)
            }
        }
        // With no settings loaded, the presenter receives an empty statement.
        receiptClosingStatement.setOnSafeClickListener {
                findPresenter().onClosingStatementClicked(receiptSettingsData?.closingStatement ?: "")
        }
    }

    /**
     * Keeps the object for the handlers, then fills the guest, kitchen and other sections from it.
     */
    override fun showData(receiptSettingsData: ReceiptSettingsData) {
        this.receiptSettingsData = receiptSettingsData
        handleGuestReceiptSection(receiptSettingsData)
        handleKitchenReceiptSection(receiptSettingsData)
        handleOtherSection(receiptSettingsData)
    }

    /**
     * Opens the editor with the given text as its starting value; the entered text goes back
     * through the stored settings object.
     */
    override fun showClosingStatementDialog(statement: String) {
        // Dismisses any open dialog first, so at most one tracked editor is showing.
        remarksDialog?.dismiss()
        remarksDialog = RemarksDialog()
        remarksDialog?.parentView = object : RemarksParentView {
            // If the settings were never loaded, the entered remarks are dropped.
            override fun onRemarksEntered(remarks: String) {
                receiptSettingsData?.let {
                    it.closingStatement = remarks
                    receiptClosingStatement.setSubtitleHint(it.getReceiptClosingStatementTitle())
                    findPresenter().onSettingsUpdated(it)
                }
            }
        }

        remarksDialog?.injectedRemarks = statement
        remarksDialog?.injectedHint = getString(R.string.receipt_closing_statement)
        // Shown on the child fragment manager and tagged with the dialog's class name.
        remarksDialog?.show(childFragmentManager, RemarksDialog::class.java.name)
    }
    private fun handleGuestReceiptSection(receiptSettingsData: ReceiptSettingsData) {
        merchantOrGroupNameView.setSubtitleHint(receiptSettingsData.getPrintMerchantGroupTitle())
        printVenuePhoneView.setCheckedSwitch(receiptSettingsData.printPhoneNumber)
        printNameOfCashierView.setCheckedSwitch(receiptSettingsData.printCashier)
        printTransactionIdView.setCheckedSwitch(receiptSettingsData.printTransactionId)
        printDiscountForEachProductView.setCheckedSwitch(receiptSettingsData.printDiscountForEachProduct)
        receiptClosingStatement.setSubtitleHint(receiptSettingsData.getReceiptClosingStatementTitle())
    }

    private fun handleKitchenReceiptSection(receiptSettingsData: ReceiptSettingsData) {
        printSetMealItemsView.setCheckedSwitch(receiptSettingsData.setMealItems)
    }

    private fun handleOtherSection(receiptSettingsData: ReceiptSettingsData) {
        printChitView.setCheckedSwitch(receiptSettingsData.printChit)
        printReceiptOnPaymentView.setCheckedSwitch(receiptSettingsData.receiptOnPayment)
    }
}
