/*
 * Declares what the payment presenter can ask of its screen: showing payments and totals, toggling
 * print options and progress, confirming payments, and opening dialogs and external payment apps.
 * Methods without an annotation are recorded by PaymentView$$State with AddToEndStrategy and
 * replayed on reattach. Methods marked SkipStrategy reach only the views attached when they are
 * called.
 */
package io.prirerel.pos.ui.presentation.payment

import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import io.prirerel.pos.data.db.entities.promos.PromoDB
import io.prirerel.pos.ui.entities.Customer
import io.prirerel.pos.ui.entities.Payment
import io.prirerel.pos.ui.presentation.base.BaseMvpView
import io.prirerel.pos.ui.presentation.payment.entities.RevenuePaymentType

/**
 * The toast, close, keyboard, browser, support page and fullscreen progress calls that
 * PaymentView$$State also implements come through BaseMvpView, because this interface does not
 * declare them.
 */
interface PaymentView : BaseMvpView {
    fun setCurrentCurrency(currency: String)

    /**
     * equallySplitted defaults to null, so callers may leave it out. The override in
     * PaymentView$$State inherits this default.
     */
    fun showPayments(payments: List<Payment>, total: String, legalEntityName: String?, vouchersAvailable: Boolean, equallySplitted: Boolean? = null)

    fun setWriteDownVisibility(visible: Boolean)

    fun setPrintPrecheckButtonVisibility(visible: Boolean)

    fun hidePrintOnFiscal()

    fun setPrintOnFiscal(printOnFiscalPrinter: Boolean)

    fun setProgressDialogText(textRes: Int)

    fun setProgressDialogVisibility(visible: Boolean)

    fun setupPaymentProgressLine(payments: List<String>, showPaymentNames: Boolean)

    fun showPaymentConfirmation(payment: Payment, positionOfCurrentPaymentAmongTheOthers: Int)

    fun hidePaymentConfirmation()

    fun setSoldeliaPaymentAsConfirmed()

    /**
     * From here down every method is marked SkipStrategy, and the matching commands in
     * PaymentView$$State name the same strategy. These one-off actions are never replayed.
     */
    @StateStrategyType(SkipStrategy::class)
    fun closeViewWithSuccessfulResult()

    @StateStrategyType(SkipStrategy::class)
    fun notifyParentViewAboutOrderUpdate()

    @StateStrategyType(SkipStrategy::class)
    fun showPaymentFailedDialog()

    @StateStrategyType(SkipStrategy::class)
    fun showPaymentSuccessView()

    @StateStrategyType(SkipStrategy::class)
    fun showOrderSuccessfullyCreatedDialog()

    @StateStrategyType(SkipStrategy::class)
    fun showSplitEquallyDialog()

    @StateStrategyType(SkipStrategy::class)
    fun showPaymentMethodPick()

    @StateStrategyType(SkipStrategy::class)
    fun showWriteOffPaymentMethodDialog()

    @StateStrategyType(SkipStrategy::class)
    fun showCustomerDialog(currentCustomerDto: Customer?)

    @StateStrategyType(SkipStrategy::class)
    fun showVoucherView()

    @StateStrategyType(SkipStrategy::class)
    fun showPromosDialog(customer: Customer?)

    @StateStrategyType(SkipStrategy::class)
    fun showAddOrderItemsToApplyPromoConfirmationDialog(customer: Customer?, promoApplicant: PromoDB)

    @StateStrategyType(SkipStrategy::class)
    fun showPaymentRemovingDialog(payment: Payment)

    @StateStrategyType(SkipStrategy::class)
    fun showPrintPrecheckConfirmationView()

    @StateStrategyType(SkipStrategy::class)
    fun showFiscalizationChangeConfirmationDialog(currentState: Boolean)

    @StateStrategyType(SkipStrategy::class)
    fun openPaxBankApp(amount: String?)

    @StateStrategyType(SkipStrategy::class)
    fun openHongLeongBankApp(amount: String?, paymentType: RevenuePaymentType)

    @StateStrategyType(SkipStrategy::class)
    fun startSoldeliaScanning(requiredAmount: String)

    @StateStrategyType(SkipStrategy::class)
    fun cancelSoldeliaScanning()
}
