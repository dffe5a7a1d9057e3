/*
 * Declares the screen contract that a presenter drives for shift reports. It toggles the progress
 * and empty views, lists legal entities, shows one of three per-entity action sets, and opens
 * confirmation, Checkbox report or date-entry dialogs.
 */
package io.prirerel.pos.ui.presentation.fiscalprinter_zreport

import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.briraren.mpos.dto.report.CheckboxShiftResponse

import io.prirerel.pos.data.db.entities.legal_entity.FiscalPrinterDB
import io.prirerel.pos.data.db.entities.legal_entity.LegalEntityDB
import io.prirerel.pos.ui.presentation.base.BaseMvpView

/**
 * Under AddToEndStrategy each call is appended to the view state and replayed in order on
 * reattach, so earlier dialogs may be shown again.
 */
@StateStrategyType(AddToEndStrategy::class)
interface FiscalPrinterZReportView: BaseMvpView {

    fun setProgressbarVisibility(visible: Boolean)

    fun showLegalEntities(legalEntities: List<LegalEntityDB>)

    fun showActionsForFiscalPrinter(legalEntityDB: LegalEntityDB)

    fun showActionsForCheckbox(legalEntityDB: LegalEntityDB)

    fun showActionsForVchasno(legalEntityDB: LegalEntityDB)

    fun showCheckboxReportsDialog(reports: List<CheckboxShiftResponse>)

    fun setEmptyViewVisibility(visible: Boolean)

    fun showConfirmationDialog(actionToConfirm: ActionToConfirm, fiscalPrinter: FiscalPrinterDB)

    /**
     * Takes only the entity id, unlike showConfirmationDialog, which needs a FiscalPrinterDB.
     */
    fun showCheckboxZReportClosingConfirmationDialog(legalEntityId: Long)

    /**
     * Callers that omit shortReport get false.
     */
    fun showFullReportDatesEnteringDialog(fiscalPrinter: FiscalPrinterDB, shortReport: Boolean = false)

    /**
     * Each value is passed with a FiscalPrinterDB to showConfirmationDialog.
     */
    enum class ActionToConfirm { CloseZReport, CloseXReport, PrintZeroReceipt }
}
