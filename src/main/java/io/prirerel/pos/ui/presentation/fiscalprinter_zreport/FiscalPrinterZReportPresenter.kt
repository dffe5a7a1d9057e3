/*
 * Drives a screen that lists legal entities with fiscalization and, when one is tapped, routes the
 * user to actions for Vchasno, Checkbox or a physical fiscal printer. The list loads once, on
 * first view attach. Taps either open a confirmation or date dialog on the view, or call an
 * interactor directly. Printer actions that need confirmation come back through onActionConfirmed,
 * which hands them to private methods. Every asynchronous call shows the progress bar first, hides
 * it in both the success and the error callback, and registers its subscription with
 * addDisposable.
 */
package io.prirerel.pos.ui.presentation.fiscalprinter_zreport

import com.arellomobile.mvp.InjectViewState
import com.briraren.mpos.dto.merchant.SoftwareFiscalProvider
import com.briraren.mpos.dto.report.CheckboxShiftResponse
import io.prirerel.pos.data.db.entities.legal_entity.FiscalPrinterDB
import io.prirerel.pos.data.db.entities.legal_entity.LegalEntityDB
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.fiscalprinter_zreport.adapters.OnFiscalPrinterClickListener
import io.prirerel.pos.ui.presentation.fiscalprinter_zreport.interactors.FiscalPrintersInteractor
import io.prirerel.pos.ui.presentation.orders.interactors.PrintersInteractor
import java.util.Calendar
import org.koin.core.component.inject

/**
 * InjectViewState makes Moxy create the viewState this presenter writes to, so the presenter never
 * holds the view directly.
 */
@InjectViewState
class FiscalPrinterZReportPresenter : BasePresenter<FiscalPrinterZReportView>(),
    OnFiscalPrinterClickListener {

    /**
     * Resolved lazily by Koin on first access. Used for operations on printers and the Vchasno
     * provider: opening and closing shifts, X and Z reports, zero receipts, order cancellation and
     * reports by dates.
     */
    private val printersInteractor: PrintersInteractor by inject()
    /**
     * Used for loading the entity list, for the Checkbox report operations and for the message
     * resources shown in success and info toasts.
     */
    private val fiscalPrintersInteractor: FiscalPrintersInteractor by inject()

    /**
     * Moxy calls this once per presenter, not on every reattach, so a recreated view keeps the
     * already loaded list instead of triggering a new request.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadData()
    }

    private fun loadData() {
        viewState.setProgressbarVisibility(true)

        // The error callback leaves whatever list the view already shows; throwable.message may be
        // null and is passed to the toast as is.
        val disposable = fiscalPrintersInteractor.getLegalEntitiesWithFiscalization()
            .subscribe({ items ->

                viewState.setEmptyViewVisibility(items.isEmpty())
                viewState.showLegalEntities(items)
                viewState.setProgressbarVisibility(false)

            }, { throwable ->
                viewState.showErrorToast(throwable.message)
                viewState.setProgressbarVisibility(false)
            })

        addDisposable(disposable)
    }

    /**
     * Routing: softwareFiscal true with provider equal to VCHASNO.name goes to Vchasno;
     * softwareFiscal true with any other provider, including null, goes to Checkbox;
     * softwareFiscal false goes to the physical printer. Example: softwareFiscal true, provider
     * null gives the Checkbox actions.
     */
    override fun onFiscalPrinterClicked(legalEntityDB: LegalEntityDB) {
        // Определяем тип касового аппарата и показываем соответствующий диалог
        if (legalEntityDB.softwareFiscal) {
            if (legalEntityDB.softwareFiscalProvider == SoftwareFiscalProvider.VCHASNO.name) {
                // Vchasno
                viewState.showActionsForVchasno(legalEntityDB)
            } else {
                // Checkbox
                viewState.showActionsForCheckbox(legalEntityDB)
            }
        } else {
            // Физический касовый аппарат
            viewState.showActionsForFiscalPrinter(legalEntityDB)
        }
    }

    fun onCheckboxCloseZReportClicked(legalEntityDB: LegalEntityDB) {
        // Only the entity id goes to the dialog; the confirmed closing arrives later in
        // onCheckboxZReportClosingConfirmed.
        viewState.showCheckboxZReportClosingConfirmationDialog(legalEntityDB.id)
    }

    fun onVchasnoOpenZReportClicked(legalEntityDB: LegalEntityDB) {
        viewState.setProgressbarVisibility(true)

        // A null provider is passed as an empty string. Both outcomes only hide the progress bar,
        // so the user sees no toast for success or failure.
        val disposable = printersInteractor.openFiscalZReport(legalEntityDB.softwareFiscalProvider.orEmpty())
            .subscribe({
                viewState.setProgressbarVisibility(false)
            }, {
                viewState.setProgressbarVisibility(false)
            })

        addDisposable(disposable)
    }

    fun onVchasnoCloseZReportClicked(legalEntityDB: LegalEntityDB) {
        viewState.setProgressbarVisibility(true)

        // Same pattern as opening: no toast in either callback.
        val disposable = printersInteractor.closeFiscalZReport(legalEntityDB.softwareFiscalProvider.orEmpty())
            .subscribe({
                viewState.setProgressbarVisibility(false)
            }, {
                viewState.setProgressbarVisibility(false)
            })

        addDisposable(disposable)
    }

    fun onCheckboxPrintZReportClicked(legalEntityDB: LegalEntityDB) {
        viewState.setProgressbarVisibility(true)

        // The Checkbox reports are fetched without any entity argument.
        val disposable = fiscalPrintersInteractor.getCheckboxZReports()
            .subscribe({ zReports ->
                if (zReports.isEmpty()) {
                    viewState.showInfoToast(fiscalPrintersInteractor.getNoZReportsInCheckbox())
                } else {
                    viewState.showCheckboxReportsDialog(zReports)
                }
                viewState.setProgressbarVisibility(false)
            }, { throwable ->
                viewState.setProgressbarVisibility(false)
                viewState.showErrorToast(throwable.message)
            })

        addDisposable(disposable)
    }

    fun onPrintCheckboxReportPicked(zReport: CheckboxShiftResponse) {
        viewState.setProgressbarVisibility(true)

        // Success only hides the progress bar; only failures produce a toast.
        val disposable = fiscalPrintersInteractor.printCheckboxZReport(zReport)
            .subscribe({
                viewState.setProgressbarVisibility(false)
            }, { throwable ->
                viewState.showErrorToast(throwable.message)
                viewState.setProgressbarVisibility(false)
            })

        addDisposable(disposable)
    }

    /**
     * The !! throws if fiscalPrinterSetupDto is null, so the printer confirmation actions require
     * an entity that has a printer setup. The dialog carries that setup back to onActionConfirmed.
     */
    fun onCloseZReportClicked(legalEntityDB: LegalEntityDB) {
        viewState.showConfirmationDialog(
            FiscalPrinterZReportView.ActionToConfirm.CloseZReport,
            legalEntityDB.fiscalPrinterSetupDto!!
        )
    }

    fun onCloseXReportClicked(legalEntityDB: LegalEntityDB) {
        viewState.showConfirmationDialog(
            FiscalPrinterZReportView.ActionToConfirm.CloseXReport,
            legalEntityDB.fiscalPrinterSetupDto!!
        )
    }

    /**
     * Dispatches the confirmed action to the matching private call. The else branch silently
     * ignores any other ActionToConfirm value.
     */
    fun onActionConfirmed(actionToConfirm: FiscalPrinterZReportView.ActionToConfirm, fiscalPrinter: FiscalPrinterDB) {
        when (actionToConfirm) {
            FiscalPrinterZReportView.ActionToConfirm.CloseZReport -> {
                closeFiscalZReport(fiscalPrinter)
            }

            FiscalPrinterZReportView.ActionToConfirm.CloseXReport -> {
                closeFiscalXReport(fiscalPrinter)
            }

            FiscalPrinterZReportView.ActionToConfirm.PrintZeroReceipt -> {
                printZeroReceipt(fiscalPrinter)
            }

            else -> {}
        }
    }

    /**
     * Success shows a message resource id from fiscalPrintersInteractor, not literal text.
     */
    private fun printZeroReceipt(fiscalPrinter: FiscalPrinterDB) {
        viewState.setProgressbarVisibility(true)

        val disposable = printersInteractor.printZeroReceiptOnFiscalPrinter(fiscalPrinter)
            .subscribe({
                viewState.showSuccessToast(fiscalPrintersInteractor.getZeroReceiptSuccessfullyPrintedMessageResId())
                viewState.setProgressbarVisibility(false)
            }, { throwable ->
                viewState.showErrorToast(throwable.message)
                viewState.setProgressbarVisibility(false)
            })

        addDisposable(disposable)
    }

    /**
     * Its success message is the same resource used by the Checkbox Z-report closing.
     */
    private fun closeFiscalZReport(fiscalPrinter: FiscalPrinterDB) {
        viewState.setProgressbarVisibility(true)

        val disposable = printersInteractor.closeZReportOnFiscalPrinter(fiscalPrinter)
            .subscribe({
                viewState.showSuccessToast(fiscalPrintersInteractor.getZReportSuccessfullyClosedMessageResId())
                viewState.setProgressbarVisibility(false)
            }, { throwable ->
                viewState.showErrorToast(throwable.message)
                viewState.setProgressbarVisibility(false)
            })

        addDisposable(disposable)
    }

    private fun closeFiscalXReport(fiscalPrinter: FiscalPrinterDB) {
        viewState.setProgressbarVisibility(true)

        // Same flow as the Z report, except for the interactor call and the success message.
        val disposable = printersInteractor.closeXReportOnFiscalPrinter(fiscalPrinter)
            .subscribe({
                viewState.showSuccessToast(fiscalPrintersInteractor.getXReportSuccessfullyClosedMessageResId())
                viewState.setProgressbarVisibility(false)
            }, { throwable ->
                viewState.showErrorToast(throwable.message)
                viewState.setProgressbarVisibility(false)
            })

        addDisposable(disposable)
    }

    /**
     * The closing call itself takes no argument, so legalEntityId does not select what is closed.
     */
    fun onCheckboxZReportClosingConfirmed(legalEntityId: Long) {
        viewState.setProgressbarVisibility(true)

        val disposable = fiscalPrintersInteractor.closeCheckboxZReport()
            .subscribe({
                // Reuses the Z-report success message of the printer path.
                viewState.showSuccessToast(fiscalPrintersInteractor.getZReportSuccessfullyClosedMessageResId())
                viewState.setProgressbarVisibility(false)
            }, { throwable ->
                viewState.setProgressbarVisibility(false)
                viewState.showErrorToast(throwable.message)
            })

        addDisposable(disposable)
    }

    fun onPrintFullReportByDatesClicked(legalEntityDB: LegalEntityDB) {
        // The !! requires a printer setup, as in the other printer actions.
        viewState.showFullReportDatesEnteringDialog(legalEntityDB.fiscalPrinterSetupDto!!)
    }

    fun onPrintShortReportByDatesClicked(legalEntityDB: LegalEntityDB) {
        // Opens the same dialog as the full report. The extra true argument is the only
        // difference.
        viewState.showFullReportDatesEnteringDialog(legalEntityDB.fiscalPrinterSetupDto!!, true)
    }

    /**
     * Confirmation leads to printZeroReceipt via onActionConfirmed.
     */
    fun onPrintZeroReceiptClicked(legalEntityDB: LegalEntityDB) {
        viewState.showConfirmationDialog(
            FiscalPrinterZReportView.ActionToConfirm.PrintZeroReceipt,
            legalEntityDB.fiscalPrinterSetupDto!!
        )
    }

    fun onCancelOrder(legalEntityDB: LegalEntityDB) {
        viewState.setProgressbarVisibility(true)

        // Runs without confirmation, unlike closing reports; the !! again requires a printer
        // setup.
        val disposable = printersInteractor.cancelOrderPrintingOnFiscalPrinter(legalEntityDB.fiscalPrinterSetupDto!!)
            .subscribe({
                viewState.setProgressbarVisibility(false)
            }, { throwable ->
                viewState.showErrorToast(throwable.message)
                viewState.setProgressbarVisibility(false)
            })

        addDisposable(disposable)
    }

    fun onDatesForFullReportEntered(fiscalPrinter: FiscalPrinterDB, startDate: Calendar, endDate: Calendar) {
        viewState.setProgressbarVisibility(true)

        // The dates are passed on unchecked; this method does not require startDate to be before
        // endDate.
        val disposable = printersInteractor.printFullReportOnFiscalPrinter(fiscalPrinter, startDate, endDate)
            .subscribe({
                viewState.setProgressbarVisibility(false)
            }, { throwable ->
                viewState.showErrorToast(throwable.message)
                viewState.setProgressbarVisibility(false)
            })

        addDisposable(disposable)
    }

    fun onDatesForShortReportEntered(fiscalPrinter: FiscalPrinterDB, startDate: Calendar, endDate: Calendar) {
        viewState.setProgressbarVisibility(true)

        // Mirrors the full-report path with the short-report interactor call.
        val disposable = printersInteractor.printShortReportOnFiscalPrinter(fiscalPrinter, startDate, endDate)
            .subscribe({
                viewState.setProgressbarVisibility(false)
            }, { throwable ->
                viewState.showErrorToast(throwable.message)
                viewState.setProgressbarVisibility(false)
            })

        addDisposable(disposable)
    }
}
