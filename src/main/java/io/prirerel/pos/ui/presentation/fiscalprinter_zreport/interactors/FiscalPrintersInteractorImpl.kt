/*
 * Implements the screen's operations on top of the Koin-injected DBManager, APIManager and
 * PrinterHelper. Each Checkbox HTTP response becomes either success or a Throwable carrying the
 * first server error message, or DEFAULT_ERROR. Every result is delivered on the Android main
 * thread. Printing a Z-report fetches its text from the API first and then passes that text to the
 * printer.
 */
package io.prirerel.pos.ui.presentation.fiscalprinter_zreport.interactors

import com.briraren.mpos.dto.report.CheckboxShiftResponse
import io.prirerel.pos.R
import io.prirerel.pos.data.api.APIManager
import io.prirerel.pos.data.api.DEFAULT_ERROR
import io.prirerel.pos.data.api.getErrors
import io.prirerel.pos.data.db.DBManager
import io.prirerel.pos.data.db.entities.legal_entity.LegalEntityDB
import io.prirerel.pos.domain.data.PrinterHelper
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.core.component.inject

class FiscalPrintersInteractorImpl : FiscalPrintersInteractor {

    /**
     * inject() resolves each dependency lazily, on first access.
     */
    private val dbManager: DBManager by inject()
    private val apiManager: APIManager by inject()
    private val printerHelper: PrinterHelper by inject()

    override fun getNoZReportsInCheckbox(): Int {
        return R.string.no_checkbox_reports
    }

    override fun getXReportSuccessfullyClosedMessageResId(): Int {
        return R.string.xreport_closed_successfully
    }

    override fun getZReportSuccessfullyClosedMessageResId(): Int {
        return R.string.zreport_closed_successfully
    }

    override fun getZeroReceiptSuccessfullyPrintedMessageResId(): Int {
        return R.string.zero_bill_printed
    }

    override fun hasLegalEntitiesWithFiscalization(): Single<Boolean> {
        // observeOn moves only the delivery to the main thread. The query runs on whatever
        // scheduler DBManager uses.
        return dbManager.hasLegalEntitiesWithFiscalization().observeOn(AndroidSchedulers.mainThread())
    }

    override fun getLegalEntitiesWithFiscalization(): Single<List<LegalEntityDB>> {
        return dbManager.getLegalEntitiesWithFiscalization().observeOn(AndroidSchedulers.mainThread())
    }

    override fun closeCheckboxZReport(): Completable {
        return apiManager
                .submitCheckboxZReport()
                .flatMapCompletable {
                    // Example: a failed response with two errors reports only the first. An empty
                    // error list gives DEFAULT_ERROR.
                    if (it.isSuccessful)
                        Completable.complete()
                    else
                        Completable.error(Throwable(getErrors(it).let { errors -> if (errors.isNotEmpty()) errors[0].message else DEFAULT_ERROR }))
                }
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getCheckboxZReports(): Single<List<CheckboxShiftResponse>> {
        return apiManager
                .getCheckboxZReports()
                .flatMap {
                    if (it.isSuccessful)
                        // A successful response with no body, response, data or items yields an
                        // empty list, not an error.
                        Single.just(it.body()?.response?.data?.items ?: listOf())
                    else
                        Single.error<List<CheckboxShiftResponse>>(Throwable(getErrors(it).let { errors -> if (errors.isNotEmpty()) errors[0].message else DEFAULT_ERROR }))
                }
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun printCheckboxZReport(zReport: CheckboxShiftResponse): Completable {
        val legalEntityId = zReport.legalEntityId
        val zReportId = zReport.getzReportId()

        return apiManager
                .getCheckboxReportTextForPrinting(zReportId, legalEntityId)
                .flatMapCompletable {
                    val body = it.body()?.response?.data

                    // Success with non-blank text prints it. Success with null or blank text fails
                    // with a fixed message. An HTTP failure reports the first server error. The !!
                    // below cannot throw, because this check already proved the text non-null.
                    if (it.isSuccessful && !body?.text.isNullOrBlank())
                        printerHelper.printPlainText(body?.text!!)
                    else if (it.isSuccessful)
                        Completable.error(Throwable("report text is null or empty"))
                    else
                        Completable.error(Throwable(getErrors(it).let { errors -> if (errors.isNotEmpty()) errors[0].message else DEFAULT_ERROR }))
                }
                .observeOn(AndroidSchedulers.mainThread())
    }
}
