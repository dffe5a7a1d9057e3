/*
 * Shows the legal entities in a list and turns the user's taps and dialog choices into calls on
 * the presenter, which in turn drives the screen through the FiscalPrinterZReportView methods.
 * Each kind of dialog is kept in one nullable field, and every method that shows one first
 * dismisses the one held there, so a new dialog replaces the old one rather than stacking on it.
 * Choosing a report date range is a chain of date pickers that add to a shared list until two
 * dates exist, and only then does the presenter receive the range.
 */
package io.prirerel.pos.ui.presentation.fiscalprinter_zreport

import android.app.DatePickerDialog
import android.view.View
import android.widget.DatePicker
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.arellomobile.mvp.presenter.InjectPresenter
import com.briraren.mpos.dto.report.CheckboxShiftResponse
import io.prirerel.pos.R
import io.prirerel.pos.data.db.entities.legal_entity.FiscalPrinterDB
import io.prirerel.pos.data.db.entities.legal_entity.LegalEntityDB
import io.prirerel.pos.ui.presentation.base.BaseFragment
import io.prirerel.pos.ui.presentation.dialog_confirmation.ConfirmationDialog
import io.prirerel.pos.ui.presentation.dialog_confirmation.ConfirmationParentView
import io.prirerel.pos.ui.presentation.dialog_progress.ProgressDialog
import io.prirerel.pos.ui.presentation.fiscalprinter_zreport.FiscalPrinterZReportView.ActionToConfirm
import io.prirerel.pos.ui.presentation.fiscalprinter_zreport.adapters.FiscalPrintersAdapter
import kotlinx.android.synthetic.main.fragment_fiscalprinterzreport.view.*
import java.util.Calendar
import java.util.LinkedList

class FiscalPrinterZReportFragment : BaseFragment<FiscalPrinterZReportView,
        FiscalPrinterZReportPresenter>(), FiscalPrinterZReportView {

    @InjectPresenter
    lateinit var presenter: FiscalPrinterZReportPresenter
    /**
     * Null until initView creates it, so setting legal entities before then is skipped by the safe
     * call.
     */
    private var fiscalPrintersAdapter: FiscalPrintersAdapter? = null
    /**
     * Shared by all four list dialogs (fiscal printer, Vchasno, Checkbox actions and Checkbox
     * reports), so opening any of them closes whichever is showing.
     */
    private var actionsDialog: MaterialDialog? = null
    private var datePickerDialog: DatePickerDialog? = null
    /**
     * Shared by both confirmation methods, so a second confirmation replaces the first.
     */
    private var confirmationDialog: ConfirmationDialog? = null
    private var progressDialog: ProgressDialog? = null

    override fun findPresenter(): FiscalPrinterZReportPresenter = presenter

    override fun getViewID(): Int = R.layout.fragment_fiscalprinterzreport

    override fun initView() {
        // The presenter receives every item click from the list.
        fiscalPrintersAdapter = FiscalPrintersAdapter(presenter)
        requireView().fiscalPrintersRecyclerView.adapter = fiscalPrintersAdapter
        requireView().fiscalPrintersRecyclerView.layoutManager = LinearLayoutManager(activity)
    }

    /**
     * When the field is null, falls back to the dialog registered in childFragmentManager under
     * the class-name tag, so a showing progress dialog is closed even if this field no longer
     * refers to it. Passing true always dismisses first and then shows a fresh dialog.
     */
    override fun setProgressbarVisibility(visible: Boolean) {
        (progressDialog ?: childFragmentManager.findFragmentByTag(ProgressDialog::class.java.name) as? ProgressDialog)?.dismiss()
        if (visible) {
            progressDialog = ProgressDialog()
            progressDialog?.show(childFragmentManager, ProgressDialog::class.java.name)
        }
    }

    /**
     * Confirming passes the same action and printer straight back to the presenter.
     */
    override fun showConfirmationDialog(actionToConfirm: ActionToConfirm, fiscalPrinter: FiscalPrinterDB) {
        confirmationDialog?.dismiss()
        confirmationDialog = ConfirmationDialog.newInstance(
            getString(getConfirmationDialogTitle(actionToConfirm)),
            getString(R.string.yes),
            getString(R.string.no),
            null,
            object : ConfirmationParentView {
                override fun onConfirmAction() {
                    presenter.onActionConfirmed(actionToConfirm, fiscalPrinter)
                }

                // Cancelling makes no presenter call.
                override fun onCancelAction() {

                }
            })
        confirmationDialog?.show(childFragmentManager, ConfirmationDialog::class.java.name)
    }

    /**
     * The when has no else branch and is used as a value, so adding an ActionToConfirm constant
     * needs a title branch here.
     */
    private fun getConfirmationDialogTitle(actionToConfirm: ActionToConfirm): Int {
        return when (actionToConfirm) {
            ActionToConfirm.CloseXReport -> R.string.are_you_sure
            ActionToConfirm.CloseZReport -> R.string.are_you_sure_that_you_want_to_close_zreport
            ActionToConfirm.PrintZeroReceipt -> R.string.are_you_sure
        }
    }

    /**
     * Differs from showConfirmationDialog in its fixed title and the extra "Checkbox" argument,
     * and on confirm it reports only the legal entity id.
     */
    override fun showCheckboxZReportClosingConfirmationDialog(legalEntityId: Long) {
        confirmationDialog?.dismiss()
        confirmationDialog = ConfirmationDialog.newInstance(
                getString(R.string.are_you_sure_that_you_want_to_close_zreport),
                getString(R.string.yes),
                getString(R.string.no),
                null,
                object : ConfirmationParentView {
                    override fun onConfirmAction() {
                        presenter.onCheckboxZReportClosingConfirmed(legalEntityId)
                    }

                    override fun onCancelAction() {

                    }
                }, "Checkbox")
        confirmationDialog?.show(childFragmentManager, ConfirmationDialog::class.java.name)
    }

    override fun showLegalEntities(legalEntities: List<LegalEntityDB>) {
        fiscalPrintersAdapter?.setLegalEntities(legalEntities)
    }

    override fun setEmptyViewVisibility(visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden empty view takes no layout space.
        requireView().noFiscalPrintersView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showFullReportDatesEnteringDialog(fiscalPrinter: FiscalPrinterDB, shortReport: Boolean) {
        // Starts the picking chain with no dates chosen.
        showCalendarPickingData(fiscalPrinter, LinkedList(), shortReport)
    }

    // Asks for dates one at a time until a start and an end date are picked
    private fun showCalendarPickingData(fiscalPrinter: FiscalPrinterDB, pickedDates: LinkedList<Calendar>, shortReport: Boolean) {
        // Example: the first pick makes the size 1 and reopens the picker, and the second makes it
        // 2, so the presenter gets the first picked date as element 0 and the second as element 1,
        // in the order picked.
        if (pickedDates.size == 2) {
            datePickerDialog?.dismiss()
            if (shortReport) presenter.onDatesForShortReportEntered(fiscalPrinter, pickedDates[0], pickedDates[1])
            else presenter.onDatesForFullReportEntered(fiscalPrinter, pickedDates[0], pickedDates[1])
        } else {
            // The picker opens on today's date each time.
            val calendar = Calendar.getInstance()
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            datePickerDialog?.dismiss()
            datePickerDialog = DatePickerDialog(activity!!, object : DatePickerDialog.OnDateSetListener {
                override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
                    // Only the day, month and year are overwritten, so the time of day stays at
                    // the moment of picking. The month is zero-based, as DatePicker supplies it.
                    val calendar = Calendar.getInstance()
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                    calendar.set(Calendar.MONTH, month)
                    calendar.set(Calendar.YEAR, year)
                    // The same list object goes through every recursive call, and this add is what
                    // moves the chain on towards two dates.
                    pickedDates.add(calendar)
                    showCalendarPickingData(fiscalPrinter, pickedDates, shortReport)
                }
            }, year, month, day)
            datePickerDialog?.show()
        }
    }

    override fun showActionsForFiscalPrinter(legalEntityDB: LegalEntityDB) {
        actionsDialog?.dismiss()

        val actions: MutableList<String> = LinkedList()
        actions.add(getString(R.string.close_x_report))
        actions.add(getString(R.string.close_z_report))
        actions.add(getString(R.string.full_report))
        actions.add(getString(R.string.cancel_order))
        actions.add(getString(R.string.short_report))
        actions.add(getString(R.string.print_zero_bill))
        // activity!! throws if the fragment is not attached to an activity.
        actionsDialog = MaterialDialog(activity!!)
                .listItems(items = actions) { _, index, _ ->
                    when (index) {
                        0 -> presenter.onCloseXReportClicked(legalEntityDB)
                        1 -> presenter.onCloseZReportClicked(legalEntityDB)
                        2 -> presenter.onPrintFullReportByDatesClicked(legalEntityDB)
                        3 -> presenter.onCancelOrder(legalEntityDB)
                        4 -> presenter.onPrintShortReportByDatesClicked(legalEntityDB)
                        5 -> presenter.onPrintZeroReceiptClicked(legalEntityDB)
                    }
                }
        actionsDialog?.show()
    }

    override fun showActionsForVchasno(legalEntityDB: LegalEntityDB) {
        actionsDialog?.dismiss()

        val actions: MutableList<String> = LinkedList()
        actions.add("open z report")
        actions.add(getString(R.string.close_z_report))
        // Index 0 has a literal label, while index 1 uses a string resource.
        actionsDialog = MaterialDialog(activity!!)
                .listItems(items = actions) { _, index, _ ->
                    when (index) {
                        0 -> presenter.onVchasnoOpenZReportClicked(legalEntityDB)
                        1 -> presenter.onVchasnoCloseZReportClicked(legalEntityDB)
                    }
                }
        actionsDialog?.show()
    }

    override fun showActionsForCheckbox(legalEntityDB: LegalEntityDB) {
        actionsDialog?.dismiss()

        val actions: MutableList<String> = LinkedList()
        actions.add(getString(R.string.close_z_report))
        actions.add(getString(R.string.print_report))
        actionsDialog = MaterialDialog(activity!!)
                .listItems(items = actions) { _, index, _ ->
                    when (index) {
                        0 -> presenter.onCheckboxCloseZReportClicked(legalEntityDB)
                        1 -> presenter.onCheckboxPrintZReportClicked(legalEntityDB)
                    }
                }
        actionsDialog?.show()
    }

    override fun showCheckboxReportsDialog(reports: List<CheckboxShiftResponse>) {
        actionsDialog?.dismiss()

        // map keeps the order of reports, so the picked index below points back to the matching
        // CheckboxShiftResponse.
        val entries = reports.map { it.openedDate + " - " + it.closedDate }
        actionsDialog = MaterialDialog(activity!!)
                .listItems(items = entries) { _, index, _ ->
                    presenter.onPrintCheckboxReportPicked(reports[index])
                }
        actionsDialog?.show()
    }
}
