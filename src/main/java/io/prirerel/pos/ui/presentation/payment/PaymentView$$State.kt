/*
 * Wraps every PaymentView call in a ViewCommand, registers it with mViewCommands under the
 * command's strategy, and then forwards the call to each view in mViews. Commands with
 * AddToEndStrategy are stored on every call and replayed in call order to any view that attaches
 * later. SkipStrategy commands are never stored, so they reach only the views attached at the
 * moment of the call. Every method follows the same order: beforeApply, the no-view check,
 * delivery, then afterApply. The only state involved is mViewCommands and mViews, which come from
 * MvpViewState.
 */
package io.prirerel.pos.ui.presentation.payment

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import io.prirerel.pos.data.db.entities.promos.PromoDB
import io.prirerel.pos.ui.entities.Customer
import io.prirerel.pos.ui.entities.Payment
import io.prirerel.pos.ui.presentation.payment.entities.RevenuePaymentType

/**
 * Moxy view state for PaymentView. Each call is recorded as a command under its strategy and then
 * sent to every attached view; what the strategy keeps is replayed to a view that attaches later.
 */
class `PaymentView$$State` : MvpViewState<PaymentView>(), PaymentView {
    /**
     * Stored with AddToEndStrategy on every call. If the currency is changed three times while no
     * view is attached, a view that attaches later gets three calls in the same order and ends on
     * the last currency.
     */
    override fun setCurrentCurrency(currency: String) {
        val command = SetCurrentCurrencyCommand(currency)
        // Recording comes before the no-view check, so the call is kept for replay even when
        // nothing is attached to receive it now.
        mViewCommands.beforeApply(command)
        // With no view attached the method returns here and afterApply is not reached. For
        // AddToEndStrategy commands the command is already stored at this point, so the call still
        // reaches the next view.
        if (hasNotView()) return
        // Attached views get the call directly with the method's own arguments. The command's
        // apply runs only when stored commands are replayed to a view.
        for (mvpView in mViews) mvpView.setCurrentCurrency(currency)
        // afterApply lets the strategy adjust the stored list once delivery is done.
        // AddToEndStrategy leaves the list unchanged, so the command stays queued for later views.
        mViewCommands.afterApply(command)
    }

    /**
     * The command holds the argument as a field so that apply can repeat the same call later. The
     * tag string is the method name, which Moxy uses to identify the command.
     */
    inner class SetCurrentCurrencyCommand(val currency: String) : ViewCommand<PaymentView>("setCurrentCurrency",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: PaymentView) {
            mvpView.setCurrentCurrency(currency)
        }
    }

    /**
     * Each call adds another ShowPaymentsCommand to the stored list. A view that attaches after
     * several updates receives all of them in order and ends showing the last list and total. The
     * null default for equallySplitted comes from PaymentView, because an override cannot
     * redeclare a default.
     */
    override fun showPayments(payments: List<Payment>, total: String, legalEntityName: String?, vouchersAvailable: Boolean, equallySplitted: Boolean?) {
        val command = ShowPaymentsCommand(payments, total, legalEntityName, vouchersAvailable, equallySplitted)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showPayments(payments, total, legalEntityName, vouchersAvailable, equallySplitted)
        mViewCommands.afterApply(command)
    }

    /**
     * payments is kept as the reference passed in, not as a copy. If the caller later changes that
     * list, a replay shows the changed contents.
     */
    inner class ShowPaymentsCommand(val payments: List<Payment>, val total: String, val legalEntityName: String?, val vouchersAvailable: Boolean, val equallySplitted: Boolean?) : ViewCommand<PaymentView>("showPayments",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: PaymentView) {
            mvpView.showPayments(payments, total, legalEntityName, vouchersAvailable, equallySplitted)
        }
    }

    /**
     * Visibility calls accumulate like the others. After setWriteDownVisibility(true) and then
     * setWriteDownVisibility(false), a reattached view is shown and then hidden, in that order,
     * and ends hidden.
     */
    override fun setWriteDownVisibility(visible: Boolean) {
        val command = SetWriteDownVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.setWriteDownVisibility(visible)
        mViewCommands.afterApply(command)
    }

    inner class SetWriteDownVisibilityCommand(val visible: Boolean) : ViewCommand<PaymentView>("setWriteDownVisibility",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: PaymentView) {
            mvpView.setWriteDownVisibility(visible)
        }
    }

    /**
     * The stored history behaves the same as for the write-down toggle. On replay the last
     * recorded value decides whether the precheck button ends up visible.
     */
    override fun setPrintPrecheckButtonVisibility(visible: Boolean) {
        val command = SetPrintPrecheckButtonVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.setPrintPrecheckButtonVisibility(visible)
        mViewCommands.afterApply(command)
    }

    inner class SetPrintPrecheckButtonVisibilityCommand(val visible: Boolean) : ViewCommand<PaymentView>("setPrintPrecheckButtonVisibility",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: PaymentView) {
            mvpView.setPrintPrecheckButtonVisibility(visible)
        }
    }

    /**
     * hidePrintOnFiscal and setPrintOnFiscal are separate commands in one stored list. On replay
     * they run in the order the presenter called them, so whichever came last decides the final
     * state.
     */
    override fun hidePrintOnFiscal() {
        val command = HidePrintOnFiscalCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.hidePrintOnFiscal()
        mViewCommands.afterApply(command)
    }

    inner class HidePrintOnFiscalCommand : ViewCommand<PaymentView>("hidePrintOnFiscal",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: PaymentView) {
            mvpView.hidePrintOnFiscal()
        }
    }

    override fun setPrintOnFiscal(printOnFiscalPrinter: Boolean) {
        val command = SetPrintOnFiscalCommand(printOnFiscalPrinter)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.setPrintOnFiscal(printOnFiscalPrinter)
        mViewCommands.afterApply(command)
    }

    inner class SetPrintOnFiscalCommand(val printOnFiscalPrinter: Boolean) : ViewCommand<PaymentView>("setPrintOnFiscal",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: PaymentView) {
            mvpView.setPrintOnFiscal(printOnFiscalPrinter)
        }
    }

    /**
     * The dialog's text and its visibility are stored as separate commands, and replay keeps their
     * call order. Text set before the dialog was shown is therefore applied again before the
     * dialog reappears.
     */
    override fun setProgressDialogText(textRes: Int) {
        val command = SetProgressDialogTextCommand(textRes)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.setProgressDialogText(textRes)
        mViewCommands.afterApply(command)
    }

    /**
     * textRes is an Int held as given. This class does not check it, and apply passes it on
     * unchanged.
     */
    inner class SetProgressDialogTextCommand(val textRes: Int) : ViewCommand<PaymentView>("setProgressDialogText",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: PaymentView) {
            mvpView.setProgressDialogText(textRes)
        }
    }

    /**
     * Every show and hide of this dialog is recorded. A view attaching after show followed by hide
     * flashes through both calls and ends with the dialog hidden.
     */
    override fun setProgressDialogVisibility(visible: Boolean) {
        val command = SetProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.setProgressDialogVisibility(visible)
        mViewCommands.afterApply(command)
    }

    inner class SetProgressDialogVisibilityCommand(val visible: Boolean) : ViewCommand<PaymentView>("setProgressDialogVisibility",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: PaymentView) {
            mvpView.setProgressDialogVisibility(visible)
        }
    }

    /**
     * Like showPayments, this keeps the names list by reference and adds a new command per call.
     * On reattach the progress line is rebuilt once for each recorded call.
     */
    override fun setupPaymentProgressLine(payments: List<String>, showPaymentNames: Boolean) {
        val command = SetupPaymentProgressLineCommand(payments, showPaymentNames)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.setupPaymentProgressLine(payments, showPaymentNames)
        mViewCommands.afterApply(command)
    }

    inner class SetupPaymentProgressLineCommand(val payments: List<String>, val showPaymentNames: Boolean) : ViewCommand<PaymentView>("setupPaymentProgressLine",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: PaymentView) {
            mvpView.setupPaymentProgressLine(payments, showPaymentNames)
        }
    }

    /**
     * positionOfCurrentPaymentAmongTheOthers is passed through unchanged, and no range check is
     * made here. The Payment object is held by reference in the command for replay.
     */
    override fun showPaymentConfirmation(payment: Payment, positionOfCurrentPaymentAmongTheOthers: Int) {
        val command = ShowPaymentConfirmationCommand(payment, positionOfCurrentPaymentAmongTheOthers)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showPaymentConfirmation(payment, positionOfCurrentPaymentAmongTheOthers)
        mViewCommands.afterApply(command)
    }

    inner class ShowPaymentConfirmationCommand(val payment: Payment, val positionOfCurrentPaymentAmongTheOthers: Int) : ViewCommand<PaymentView>("showPaymentConfirmation",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: PaymentView) {
            mvpView.showPaymentConfirmation(payment, positionOfCurrentPaymentAmongTheOthers)
        }
    }

    /**
     * Both showing and hiding the confirmation are stored. A view that attaches after a show
     * followed by a hide runs both in turn and ends with the confirmation hidden.
     */
    override fun hidePaymentConfirmation() {
        val command = HidePaymentConfirmationCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.hidePaymentConfirmation()
        mViewCommands.afterApply(command)
    }

    inner class HidePaymentConfirmationCommand : ViewCommand<PaymentView>("hidePaymentConfirmation",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: PaymentView) {
            mvpView.hidePaymentConfirmation()
        }
    }

    /**
     * This call takes no arguments but is still stored with AddToEndStrategy. Each call adds
     * another identical command, and every one of them is replayed.
     */
    override fun setSoldeliaPaymentAsConfirmed() {
        val command = SetSoldeliaPaymentAsConfirmedCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.setSoldeliaPaymentAsConfirmed()
        mViewCommands.afterApply(command)
    }

    inner class SetSoldeliaPaymentAsConfirmedCommand : ViewCommand<PaymentView>("setSoldeliaPaymentAsConfirmed",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: PaymentView) {
            mvpView.setSoldeliaPaymentAsConfirmed()
        }
    }

    /**
     * From here on the commands use SkipStrategy. A call made while no view is attached stores
     * nothing and returns at the check, so that call is lost instead of being delivered to a later
     * view.
     */
    override fun closeViewWithSuccessfulResult() {
        val command = CloseViewWithSuccessfulResultCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.closeViewWithSuccessfulResult()
        mViewCommands.afterApply(command)
    }

    inner class CloseViewWithSuccessfulResultCommand : ViewCommand<PaymentView>("closeViewWithSuccessfulResult",
            SkipStrategy::class.java) {
        override fun apply(mvpView: PaymentView) {
            mvpView.closeViewWithSuccessfulResult()
        }
    }

    /**
     * The call reaches only the views attached at that moment. A view that attaches afterwards
     * gets no notice of the update.
     */
    override fun notifyParentViewAboutOrderUpdate() {
        val command = NotifyParentViewAboutOrderUpdateCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.notifyParentViewAboutOrderUpdate()
        mViewCommands.afterApply(command)
    }

    inner class NotifyParentViewAboutOrderUpdateCommand : ViewCommand<PaymentView>("notifyParentViewAboutOrderUpdate",
            SkipStrategy::class.java) {
        override fun apply(mvpView: PaymentView) {
            mvpView.notifyParentViewAboutOrderUpdate()
        }
    }

    /**
     * If the payment fails while no view is attached, the dialog is never shown, because the
     * command is not stored for the view that attaches next.
     */
    override fun showPaymentFailedDialog() {
        val command = ShowPaymentFailedDialogCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showPaymentFailedDialog()
        mViewCommands.afterApply(command)
    }

    inner class ShowPaymentFailedDialogCommand : ViewCommand<PaymentView>("showPaymentFailedDialog",
            SkipStrategy::class.java) {
        override fun apply(mvpView: PaymentView) {
            mvpView.showPaymentFailedDialog()
        }
    }

    /**
     * Like the failure dialog, the success view is shown only to views present at the time of the
     * call. It is never replayed after reattaching.
     */
    override fun showPaymentSuccessView() {
        val command = ShowPaymentSuccessViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showPaymentSuccessView()
        mViewCommands.afterApply(command)
    }

    inner class ShowPaymentSuccessViewCommand : ViewCommand<PaymentView>("showPaymentSuccessView",
            SkipStrategy::class.java) {
        override fun apply(mvpView: PaymentView) {
            mvpView.showPaymentSuccessView()
        }
    }

    override fun showOrderSuccessfullyCreatedDialog() {
        val command = ShowOrderSuccessfullyCreatedDialogCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showOrderSuccessfullyCreatedDialog()
        mViewCommands.afterApply(command)
    }

    inner class ShowOrderSuccessfullyCreatedDialogCommand : ViewCommand<PaymentView>("showOrderSuccessfullyCreatedDialog",
            SkipStrategy::class.java) {
        override fun apply(mvpView: PaymentView) {
            mvpView.showOrderSuccessfullyCreatedDialog()
        }
    }

    /**
     * None of these dialog commands is replayed, so reattaching a view never opens the same dialog
     * a second time.
     */
    override fun showSplitEquallyDialog() {
        val command = ShowSplitEquallyDialogCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showSplitEquallyDialog()
        mViewCommands.afterApply(command)
    }

    inner class ShowSplitEquallyDialogCommand : ViewCommand<PaymentView>("showSplitEquallyDialog",
            SkipStrategy::class.java) {
        override fun apply(mvpView: PaymentView) {
            mvpView.showSplitEquallyDialog()
        }
    }

    override fun showPaymentMethodPick() {
        val command = ShowPaymentMethodPickCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showPaymentMethodPick()
        mViewCommands.afterApply(command)
    }

    inner class ShowPaymentMethodPickCommand : ViewCommand<PaymentView>("showPaymentMethodPick",
            SkipStrategy::class.java) {
        override fun apply(mvpView: PaymentView) {
            mvpView.showPaymentMethodPick()
        }
    }

    override fun showWriteOffPaymentMethodDialog() {
        val command = ShowWriteOffPaymentMethodDialogCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showWriteOffPaymentMethodDialog()
        mViewCommands.afterApply(command)
    }

    inner class ShowWriteOffPaymentMethodDialogCommand : ViewCommand<PaymentView>("showWriteOffPaymentMethodDialog",
            SkipStrategy::class.java) {
        override fun apply(mvpView: PaymentView) {
            mvpView.showWriteOffPaymentMethodDialog()
        }
    }

    /**
     * currentCustomerDto may be null and is forwarded unchanged to every attached view. Nothing is
     * kept once the loop ends.
     */
    override fun showCustomerDialog(currentCustomerDto: Customer?) {
        val command = ShowCustomerDialogCommand(currentCustomerDto)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showCustomerDialog(currentCustomerDto)
        mViewCommands.afterApply(command)
    }

    inner class ShowCustomerDialogCommand(val currentCustomerDto: Customer?) : ViewCommand<PaymentView>("showCustomerDialog",
            SkipStrategy::class.java) {
        override fun apply(mvpView: PaymentView) {
            mvpView.showCustomerDialog(currentCustomerDto)
        }
    }

    override fun showVoucherView() {
        val command = ShowVoucherViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showVoucherView()
        mViewCommands.afterApply(command)
    }

    inner class ShowVoucherViewCommand : ViewCommand<PaymentView>("showVoucherView",
            SkipStrategy::class.java) {
        override fun apply(mvpView: PaymentView) {
            mvpView.showVoucherView()
        }
    }

    override fun showPromosDialog(customer: Customer?) {
        val command = ShowPromosDialogCommand(customer)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showPromosDialog(customer)
        mViewCommands.afterApply(command)
    }

    inner class ShowPromosDialogCommand(val customer: Customer?) : ViewCommand<PaymentView>("showPromosDialog",
            SkipStrategy::class.java) {
        override fun apply(mvpView: PaymentView) {
            mvpView.showPromosDialog(customer)
        }
    }

    /**
     * customer may be null, while promoApplicant may not. Both go to each attached view in a
     * single call and are then discarded.
     */
    override fun showAddOrderItemsToApplyPromoConfirmationDialog(customer: Customer?, promoApplicant: PromoDB) {
        val command = ShowAddOrderItemsToApplyPromoConfirmationDialogCommand(customer, promoApplicant)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showAddOrderItemsToApplyPromoConfirmationDialog(customer, promoApplicant)
        mViewCommands.afterApply(command)
    }

    inner class ShowAddOrderItemsToApplyPromoConfirmationDialogCommand(val customer: Customer?, val promoApplicant: PromoDB) : ViewCommand<PaymentView>("showAddOrderItemsToApplyPromoConfirmationDialog",
            SkipStrategy::class.java) {
        override fun apply(mvpView: PaymentView) {
            mvpView.showAddOrderItemsToApplyPromoConfirmationDialog(customer, promoApplicant)
        }
    }

    /**
     * The Payment is passed as given. If no view is attached, the request to confirm its removal
     * is dropped.
     */
    override fun showPaymentRemovingDialog(payment: Payment) {
        val command = ShowPaymentRemovingDialogCommand(payment)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showPaymentRemovingDialog(payment)
        mViewCommands.afterApply(command)
    }

    inner class ShowPaymentRemovingDialogCommand(val payment: Payment) : ViewCommand<PaymentView>("showPaymentRemovingDialog",
            SkipStrategy::class.java) {
        override fun apply(mvpView: PaymentView) {
            mvpView.showPaymentRemovingDialog(payment)
        }
    }

    override fun showPrintPrecheckConfirmationView() {
        val command = ShowPrintPrecheckConfirmationViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showPrintPrecheckConfirmationView()
        mViewCommands.afterApply(command)
    }

    inner class ShowPrintPrecheckConfirmationViewCommand : ViewCommand<PaymentView>("showPrintPrecheckConfirmationView",
            SkipStrategy::class.java) {
        override fun apply(mvpView: PaymentView) {
            mvpView.showPrintPrecheckConfirmationView()
        }
    }

    /**
     * currentState is forwarded unchanged, and this class does not interpret it.
     */
    override fun showFiscalizationChangeConfirmationDialog(currentState: Boolean) {
        val command = ShowFiscalizationChangeConfirmationDialogCommand(currentState)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showFiscalizationChangeConfirmationDialog(currentState)
        mViewCommands.afterApply(command)
    }

    inner class ShowFiscalizationChangeConfirmationDialogCommand(val currentState: Boolean) : ViewCommand<PaymentView>("showFiscalizationChangeConfirmationDialog",
            SkipStrategy::class.java) {
        override fun apply(mvpView: PaymentView) {
            mvpView.showFiscalizationChangeConfirmationDialog(currentState)
        }
    }

    /**
     * amount may be null. Because of SkipStrategy, an app launch requested while no view is
     * attached is dropped, and the view that attaches next never opens it.
     */
    override fun openPaxBankApp(amount: String?) {
        val command = OpenPaxBankAppCommand(amount)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.openPaxBankApp(amount)
        mViewCommands.afterApply(command)
    }

    inner class OpenPaxBankAppCommand(val amount: String?) : ViewCommand<PaymentView>("openPaxBankApp",
            SkipStrategy::class.java) {
        override fun apply(mvpView: PaymentView) {
            mvpView.openPaxBankApp(amount)
        }
    }

    /**
     * The amount and the RevenuePaymentType travel together in one call, and amount may be null as
     * in openPaxBankApp.
     */
    override fun openHongLeongBankApp(amount: String?, paymentType: RevenuePaymentType) {
        val command = OpenHongLeongBankAppCommand(amount, paymentType)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.openHongLeongBankApp(amount, paymentType)
        mViewCommands.afterApply(command)
    }

    inner class OpenHongLeongBankAppCommand(val amount: String?, val paymentType: RevenuePaymentType) : ViewCommand<PaymentView>("openHongLeongBankApp",
            SkipStrategy::class.java) {
        override fun apply(mvpView: PaymentView) {
            mvpView.openHongLeongBankApp(amount, paymentType)
        }
    }

    /**
     * Starting and cancelling scanning are both skipped when no view is attached. A cancel sent
     * while detached therefore never reaches a view that attaches later.
     */
    override fun startSoldeliaScanning(requiredAmount: String) {
        val command = StartSoldeliaScanningCommand(requiredAmount)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.startSoldeliaScanning(requiredAmount)
        mViewCommands.afterApply(command)
    }

    inner class StartSoldeliaScanningCommand(val requiredAmount: String) : ViewCommand<PaymentView>("startSoldeliaScanning",
            SkipStrategy::class.java) {
        override fun apply(mvpView: PaymentView) {
            mvpView.startSoldeliaScanning(requiredAmount)
        }
    }

    override fun cancelSoldeliaScanning() {
        val command = CancelSoldeliaScanningCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.cancelSoldeliaScanning()
        mViewCommands.afterApply(command)
    }

    inner class CancelSoldeliaScanningCommand : ViewCommand<PaymentView>("cancelSoldeliaScanning",
            SkipStrategy::class.java) {
        override fun apply(mvpView: PaymentView) {
            mvpView.cancelSoldeliaScanning()
        }
    }

    /**
     * This is the first of three pairs of toast overloads, one taking String? and one taking Int.
     * Each overload has its own command class, so apply calls the matching overload.
     */
    override fun showInfoToast(text: String?) {
        val command = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showInfoToast(text)
        mViewCommands.afterApply(command)
    }

    inner class ShowInfoToastCommand(val text: String?) : ViewCommand<PaymentView>("showInfoToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: PaymentView) {
            mvpView.showInfoToast(text)
        }
    }

    override fun showInfoToast(textId: Int) {
        val command = ShowInfoToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showInfoToast(textId)
        mViewCommands.afterApply(command)
    }

    /**
     * This command shares the tag "showInfoToast" with ShowInfoToastCommand. Since SkipStrategy
     * stores nothing, the shared tag plays no part in replay here.
     */
    inner class ShowInfoToast1Command(val textId: Int) : ViewCommand<PaymentView>("showInfoToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: PaymentView) {
            mvpView.showInfoToast(textId)
        }
    }

    override fun showErrorToast(error: String?) {
        val command = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showErrorToast(error)
        mViewCommands.afterApply(command)
    }

    /**
     * error may be null and is handed on unchanged, exactly as in the Int overload below with
     * errorId.
     */
    inner class ShowErrorToastCommand(val error: String?) : ViewCommand<PaymentView>("showErrorToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: PaymentView) {
            mvpView.showErrorToast(error)
        }
    }

    override fun showErrorToast(errorId: Int) {
        val command = ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showErrorToast(errorId)
        mViewCommands.afterApply(command)
    }

    inner class ShowErrorToast1Command(val errorId: Int) : ViewCommand<PaymentView>("showErrorToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: PaymentView) {
            mvpView.showErrorToast(errorId)
        }
    }

    override fun showSuccessToast(text: String?) {
        val command = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showSuccessToast(text)
        mViewCommands.afterApply(command)
    }

    inner class ShowSuccessToastCommand(val text: String?) : ViewCommand<PaymentView>("showSuccessToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: PaymentView) {
            mvpView.showSuccessToast(text)
        }
    }

    override fun showSuccessToast(textId: Int) {
        val command = ShowSuccessToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showSuccessToast(textId)
        mViewCommands.afterApply(command)
    }

    /**
     * Same tag as ShowSuccessToastCommand. With nothing stored, the two overloads never meet in
     * the command list.
     */
    inner class ShowSuccessToast1Command(val textId: Int) : ViewCommand<PaymentView>("showSuccessToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: PaymentView) {
            mvpView.showSuccessToast(textId)
        }
    }

    /**
     * closeView goes back to AddToEndStrategy. A close called while no view is attached is stored,
     * and it closes the next view that attaches. The command stays in the list, so later views are
     * closed too.
     */
    override fun closeView() {
        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.closeView()
        mViewCommands.afterApply(command)
    }

    inner class CloseViewCommand : ViewCommand<PaymentView>("closeView",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: PaymentView) {
            mvpView.closeView()
        }
    }

    /**
     * closeKeyboard is stored as well. A new view runs it once for every call recorded.
     */
    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.closeKeyboard()
        mViewCommands.afterApply(command)
    }

    inner class CloseKeyboardCommand : ViewCommand<PaymentView>("closeKeyboard",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: PaymentView) {
            mvpView.closeKeyboard()
        }
    }

    /**
     * With AddToEndStrategy the url stays stored. Every view that attaches later opens the browser
     * again, once for each recorded call.
     */
    override fun openWebBrowser(url: String) {
        val command = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.openWebBrowser(url)
        mViewCommands.afterApply(command)
    }

    /**
     * url is forwarded unchanged, and no check is made on it here.
     */
    inner class OpenWebBrowserCommand(val url: String) : ViewCommand<PaymentView>("openWebBrowser",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: PaymentView) {
            mvpView.openWebBrowser(url)
        }
    }

    /**
     * Unlike openWebBrowser just above, this uses SkipStrategy, so the support page opens only on
     * views attached at the time of the call.
     */
    override fun showSupportPageView() {
        val command = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showSupportPageView()
        mViewCommands.afterApply(command)
    }

    inner class ShowSupportPageViewCommand : ViewCommand<PaymentView>("showSupportPageView",
            SkipStrategy::class.java) {
        override fun apply(mvpView: PaymentView) {
            mvpView.showSupportPageView()
        }
    }

    /**
     * Unlike setProgressDialogVisibility, the fullscreen progress state is not stored. A view that
     * attaches while this dialog should be visible is not told so.
     */
    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.setFullscreenBaseProgressDialogVisibility(visible)
        mViewCommands.afterApply(command)
    }

    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) : ViewCommand<PaymentView>("setFullscreenBaseProgressDialogVisibility",
            SkipStrategy::class.java) {
        override fun apply(mvpView: PaymentView) {
            mvpView.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }
}
