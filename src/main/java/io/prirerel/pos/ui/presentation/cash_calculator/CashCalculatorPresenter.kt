/*
 * Runs a cash counting screen: it loads payment items, keeps one shared BigDecimal total, and
 * submits that total as an X report. The total comes either from summing each item's value times
 * its count or from a directly entered amount, and whichever ran last is what gets submitted. On
 * first attach it loads items, sets button visibility and a role-based submit title, and starts a
 * debounced stream that shows total changes. Submission validates first: a valid response prints
 * the shift report and closes, while an invalid one asks for a PIN and resubmits.
 */
package io.prirerel.pos.ui.presentation.cash_calculator

import com.arellomobile.mvp.InjectViewState
import com.briraren.mpos.dto.report.SubmitValidatedReportResponse
import com.briraren.mpos.dto.report.XReportResponse
import io.prirerel.pos.domain.user.UserInteractor
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.cash_calculator.adapters.CashCalculatorEventListener
import io.prirerel.pos.ui.presentation.cash_calculator.entities.PaymentItem
import io.prirerel.pos.ui.presentation.cash_calculator.interactors.CashCalculatorInteractor
import io.prirerel.pos.ui.presentation.order_history.interactors.ReportsInteractor
import io.prirerel.pos.ui.presentation.orders.interactors.PrintersInteractor
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import org.koin.core.component.inject
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.LinkedList
import java.util.concurrent.TimeUnit

@InjectViewState
class CashCalculatorPresenter : BasePresenter<CashCalculatorView>(), CashCalculatorEventListener {

    private val cashCalculatorInteractor: CashCalculatorInteractor by inject<CashCalculatorInteractor>()
    private val reportInteractor by inject<ReportsInteractor>()
    private val userInteractor by inject<UserInteractor>()
    private val printerInteractor by inject<PrintersInteractor>()


    /**
     * Scale 2 makes toString give "0.00", the string passed to both submit calls.
     */
    private var total: BigDecimal = BigDecimal.ZERO.setScale(2, RoundingMode.HALF_UP)
    private var paymentItems: LinkedList<PaymentItem> = LinkedList<PaymentItem>()

    private var updateTotalSubject = PublishSubject.create<BigDecimal>()


    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadPaymentItems()
        setupContentVisibility()
        subscribeOnTotalUpdate()
    }

    private fun subscribeOnTotalUpdate() {
        // buffer(1) wraps each total in a one-element list, so first() is that total. Debounce
        // drops intermediate values, so rapid count edits produce one showTotal call 500 ms after
        // the last edit. Errors are ignored.
        addDisposable(updateTotalSubject.toFlowable(BackpressureStrategy.MISSING).buffer(1).observeOn(Schedulers.computation()).debounce(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe({
            if (it.isNotEmpty()) {
                viewState.showTotal(it.first())
            }
        }, {

        }))
    }

    private fun setupContentVisibility() {
        viewState.setBackButtonVisibility(!reportInteractor.isTablet())
        viewState.setCancelButtonVisibility(!reportInteractor.isTablet())
        addDisposable(userInteractor.getUserInfo().subscribe({
            viewState.setSubmitButtonTitle(reportInteractor.getXReportSubmitButtonTitle(it.getRole()))
        }, {

        }))
    }


    private fun loadPaymentItems() {
        addDisposable(cashCalculatorInteractor.getInitialPaymentItems().subscribe({
            paymentItems.clear()
            paymentItems.addAll(it)
            // The total resets to zero here rather than being derived from the loaded items. It
            // only changes again through onPaymentItemAmountUpdated or onTotalEntered.
            total = BigDecimal.ZERO.setScale(2, RoundingMode.HALF_UP)
            viewState.showData(paymentItems, total, cashCalculatorInteractor.getCurrency() ?: "")
        }, {
            // On failure the view still gets the current list and total, so the screen renders.
            viewState.showData(paymentItems, total, cashCalculatorInteractor.getCurrency() ?: "")
        }))
    }

    fun onSubmitClicked() {
        viewState.showSubmitReportConfirmation()
    }

    fun onConfirmedSubmit() {
        viewState.setProgressbarVisibility(true)
        // toSingleDefault(it) passes the same response on once printing completes. A print failure
        // reaches the error branch and shows a toast.
        addDisposable(reportInteractor.validateAndSubmitXReport(total.toString()).flatMap {
            if (it.isValid) printReport(it.report).toSingleDefault(it)
            else Single.just(it)
        }.subscribe({
            viewState.setProgressbarVisibility(false)
            if (it.isValid) {
                viewState.closeViewWithSuccessfulResult()
            } else {
                viewState.showPinDialog()
            }
        }, {
            viewState.setProgressbarVisibility(false)
            viewState.showErrorToast(it.message)
        }))
    }

    private fun printReport(xReportResponse: XReportResponse): Completable {
        // Shift data is built from the report response and the interactor's currency, then printed
        // under the label "Shift".
        return reportInteractor.getShiftData(reportInteractor.currency, xReportResponse, true).flatMapCompletable {
            printerInteractor.printReport("Shift", it)
        }
    }

    fun onCancelClicked() {
        viewState.closeView()
    }

    override fun onPaymentItemAmountUpdated() {
        // Example: items 10.00 with count 3 and 0.50 with count 4 give 30.00 + 2.00 = 32.00. Each
        // count is converted to BigDecimal through its string form.
        var total = BigDecimal.ZERO.setScale(2, RoundingMode.HALF_UP)
        paymentItems.forEach { paymentItem ->
            total = total.add(paymentItem.value.multiply(BigDecimal("" + paymentItem.count)))
        }
        this.total = total
        // Only this path feeds the debounced subject; onTotalEntered updates the view directly.
        updateTotalSubject.onNext(total)
    }

    fun onSubmitWithEnteredPin(pin: String, remarks: String) {
        viewState.setProgressbarVisibility(true)
        // No validity check happens here; the returned report is always printed before the view
        // closes.
        addDisposable(reportInteractor.submitXReportWithPin(total.toString(), pin, remarks).flatMap {
            printReport(it.report).toSingleDefault(it)
        }.subscribe({
            viewState.setProgressbarVisibility(false)
            viewState.closeViewWithSuccessfulResult()
        }, {
            viewState.setProgressbarVisibility(false)
            viewState.showErrorToast(it.message)
        }))
    }

    override fun onTotalEntered(total: BigDecimal) {
        this.total = total
        // Zeroing the counts keeps the list from implying a breakdown. A later item edit
        // recomputes from these zero counts and replaces the entered total.
        paymentItems.forEach { paymentItem ->
            paymentItem.count = 0
        }
        viewState.showData(paymentItems, total, cashCalculatorInteractor.getCurrency() ?: "")
    }

}
