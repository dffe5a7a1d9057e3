/*
 * Operations of the fiscal-printer report screen: Rx queries for legal entities with
 * fiscalization, Completables that close and print Checkbox Z-reports, and getters for message
 * ids.
 */
package io.prirerel.pos.ui.presentation.fiscalprinter_zreport.interactors

import com.briraren.mpos.dto.report.CheckboxShiftResponse
import io.prirerel.pos.data.db.entities.legal_entity.LegalEntityDB
import io.prirerel.pos.ui.presentation.base.BaseInteractor
import io.reactivex.Completable
import io.reactivex.Single

interface FiscalPrintersInteractor : BaseInteractor {

    fun hasLegalEntitiesWithFiscalization(): Single<Boolean>
    fun getLegalEntitiesWithFiscalization(): Single<List<LegalEntityDB>>

    fun closeCheckboxZReport(): Completable
    fun getCheckboxZReports(): Single<List<CheckboxShiftResponse>>
    fun printCheckboxZReport(zReport: CheckboxShiftResponse): Completable

    /**
     * These four return Android string resource ids, not text, so the screen resolves them itself.
     */
    fun getNoZReportsInCheckbox(): Int
    fun getXReportSuccessfullyClosedMessageResId(): Int
    fun getZReportSuccessfullyClosedMessageResId(): Int
    fun getZeroReceiptSuccessfullyPrintedMessageResId(): Int
}
