/*
 * Presenter for a detailed X-report screen: on first attach it loads the report, shows its title
 * and shift data, and sets the submit button from the report's closed date and the user's role.
 * Submitting runs as a chain: onSubmitClicked checks for unsynced local orders, which leads to a
 * sync request or a confirmation dialog, and onConfirmSubmitClicked then branches on the role. The
 * loaded report is kept in xreport, which submitting and reprinting both read. Every subscription
 * is registered through addDisposable.
 */
package io.prirerel.pos.ui.presentation.x_report.x_report_detailed

import com.arellomobile.mvp.InjectViewState
import com.briraren.enumerated.UserRole
import com.briraren.mpos.dto.report.XReportResponse
import io.prirerel.pos.domain.user.UserInteractor
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.order_history.interactors.ReportsInteractor
import io.prirerel.pos.ui.presentation.orders.interactors.PrintersInteractor
import io.prirerel.pos.ui.presentation.shift.adapters.OnContentClickListener
import io.prirerel.pos.ui.presentation.shift.entities.ShiftData
import io.prirerel.pos.ui.presentation.unsynchedorders.interactors.LocalOrdersInteractor
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.koin.core.component.inject

@InjectViewState
class XReportDetailedPresenter : BasePresenter<XReportDetailedView>(), OnContentClickListener {

    private val reportsInteractor: ReportsInteractor by inject()
    private val userInteractor: UserInteractor by inject()
    private val printerInteractor: PrintersInteractor by inject()
    private val localOrdersInteractor: LocalOrdersInteractor by inject()
    /**
     * Stays null until loadData succeeds; onPrintOptionClicked returns early while it is null, and
     * submitReport dereferences it with !!.
     */
    private var xreport: XReportResponse? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadData()
    }

    private fun loadData() {
        val subscription = reportsInteractor
            .getDetailedXReport()
            .subscribe(
                { response ->
                    xreport = response
                    // The report's uid is used as the screen title.
                    viewState.showTitle(response.uid)
                    // The report's closed date only decides the button's visibility; the role
                    // lookup inside sets its text.
                    handleSubmitButtonTitleAndVisibility(response.closedDate)
                    mapAndShowDetails(response)
                },
                { error ->
                    viewState.showErrorToast(error.message)
                    // If loading fails the screen is closed, since there is no report to show,
                    // print or submit.
                    viewState.closeView()
                }
            )
        addDisposable(subscription)
    }

    private fun handleSubmitButtonTitleAndVisibility(xReportClosedDate: Long) {
        val subscription = userInteractor
            .getUserInfo()
            .subscribe(
                { response ->
                    viewState.setSubmitButtonVisibility(xReportClosedDate == 0L)
                    // The button text comes from the interactor, based on the user's role.
                    viewState.setSubmitButtonText(
                        reportsInteractor.getXReportSubmitButtonTitle(response.role)
                    )
                },
                { }
            )

        addDisposable(subscription)
    }

    override fun onContentClicked(shiftData: ShiftData) {
        // Clicks on report content are ignored on this screen
    }

    /**
     * forPrinting = false builds the on-screen version of the shift data; the print paths pass
     * true.
     */
    private fun mapAndShowDetails(xreport: XReportResponse) {
        val subscription = reportsInteractor
            .getShiftData(reportsInteractor.currency, xreport, forPrinting = false)
            .subscribe(
                { shiftTypeList ->
                    viewState.showShiftData(shiftTypeList)
                },
                { error ->
                    viewState.showErrorToast(error.message)
                    viewState.closeView()
                }
            )

        addDisposable(subscription)
    }

    /**
     * Called after the user accepts the confirmation dialog shown by checkUnsyncedOrdersAndSubmit
     * or onOrdersSyncSnoozed.
     */
    fun onConfirmSubmitClicked() {
        handleSubmitting()
    }

    fun onSubmitClicked() {
        checkUnsyncedOrdersAndSubmit()
    }

    private fun checkUnsyncedOrdersAndSubmit() {
        // The progress bar stays visible while the local order store is queried.
        viewState.setProgressbarVisibility(true)
        val subscription = localOrdersInteractor
            .containsUnsynchedOrders()
            .subscribe(
                { containsUnsynchedOrders ->
                    viewState.setProgressbarVisibility(false)
                    if (containsUnsynchedOrders) {
                        // The sync dialog continues through onOrdersSyncClicked or
                        // onOrdersSyncSnoozed instead of confirming directly.
                        viewState.showSyncRequestDialog()
                    } else {
                        viewState.showSubmitOrderConfirmation()
                    }
                },
                {
                    // A failed lookup is treated like having no unsynced orders and goes straight
                    // to confirmation.
                    viewState.showSubmitOrderConfirmation()
                    viewState.setProgressbarVisibility(false)
                }
            )

        addDisposable(subscription)
    }

    private fun handleSubmitting() {
        // If the user info cannot be fetched, the error branch falls back to submitReport, as for
        // any non-cashier role.
        val subscription = userInteractor
            .getUserInfo()
            .subscribe(
                { response ->
                    when (response.role) {
                        // The role string is compared with the enum constant's name; a cashier
                        // goes to the cash calculator instead of submitting here.
                        UserRole.POS_CASHIER.name -> {
                            viewState.openCashCalculatorView()
                        }
                        else -> {
                            submitReport()
                        }
                    }
                },
                { submitReport() }
            )

        addDisposable(subscription)
    }

    /**
     * Closes the screen with a success result when a report was submitted outside this presenter,
     * for example from the cash calculator path.
     */
    fun onXReportSuccessfulySubmitted() {
        viewState.closeViewWithSuccessResult()
    }

    private fun submitReport() {
        viewState.setProgressbarVisibility(true)
        // The button is hidden while the request runs, so it cannot be tapped again mid-submit.
        viewState.setSubmitButtonVisibility(false, true)

        // Submission comes before printing; if submitting fails, nothing prints, and if printing
        // fails after a successful submit, the error branch keeps the button hidden and shows an
        // error toast.
        var isSubmitted = false
        // isSubmitted is set in doOnComplete, before andThen starts printing, so the error handler
        // knows which stage failed.
        val submitSubscription = reportsInteractor
            .submitXReport()
            .doOnComplete { isSubmitted = true }
            .andThen(reportsInteractor.getShiftData(reportsInteractor.currency, xreport!!, forPrinting = true)
                .flatMapCompletable { printerInteractor.printReport("Shift", it) })
            .subscribe({
                    viewState.setProgressbarVisibility(false)
                    viewState.closeViewWithSuccessResult()
                },
                {
                    // If submitting fails, isSubmitted is still false and the button is shown
                    // again, so the user can retry.
                    viewState.setSubmitButtonVisibility(!isSubmitted, true)
                    viewState.setProgressbarVisibility(false)
                    viewState.showErrorToast(it.message)
                })

        addDisposable(submitSubscription)
    }

    fun onOptionsClicked() {
        viewState.showOptionsDialog()
    }

    fun onPrintOptionClicked() {
        // Without a loaded report there is nothing to print, so no progress bar is shown.
        if (xreport == null) {
            return
        }

        viewState.setProgressbarVisibility(true)

        // Reprinting only prints; it does not submit, and it switches to the main thread before
        // touching the view.
        val subscription = reportsInteractor
            .getShiftData(reportsInteractor.currency, xreport!!, forPrinting = true)
            .flatMapCompletable { printerInteractor.printReport("Shift (reprinted)", it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                    viewState.setProgressbarVisibility(false)
                },
                {
                    viewState.showErrorToast(it.message)
                    viewState.setProgressbarVisibility(false)
                })

        addDisposable(subscription)
    }

    /**
     * Snoozing skips the sync and goes straight to the submit confirmation.
     */
    fun onOrdersSyncSnoozed() {
        viewState.showSubmitOrderConfirmation()
    }

    fun onOrdersSyncClicked() {
        viewState.startSyncService()
        viewState.setProgressbarVisibility(true)

        // The sync itself is not observed; after a fixed 4-second delay the progress bar is simply
        // hidden again.
        val subscription = Single.just(true)
            .observeOn(Schedulers.computation())
            .delay(4L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    viewState.setProgressbarVisibility(false)
                },
                {
                    viewState.setProgressbarVisibility(false)
                }
            )

        addDisposable(subscription)
    }

}
