/*
 * Records every call the presenter makes on the cash calculator view as a command object and
 * forwards it to each attached view, so that a view attached later can be brought back to the same
 * screen state. Each override builds its inner command and hands it to mViewCommands.beforeApply.
 * It then returns early when no view is attached; otherwise it calls the same method on every view
 * in mViews and finishes with afterApply. Under Moxy, commands typed with AddToEndStrategy are
 * appended to the queue that is replayed when a view attaches, while SkipStrategy commands are
 * never queued and are lost if no view is present.
 */
package io.prirerel.pos.ui.presentation.cash_calculator

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import io.prirerel.pos.ui.presentation.cash_calculator.entities.PaymentItem
import java.math.BigDecimal

/**
 * Both mViews and the mViewCommands queue belong to the MvpViewState base class and are only read
 * here; each override pairs a view method with the inner ViewCommand class whose apply repeats
 * that same call on a view.
 */
open class `CashCalculatorView$$State` : MvpViewState<CashCalculatorView>(), CashCalculatorView {
    override fun showData(paymentItems: List<PaymentItem>, total: BigDecimal, currency: String) {
        val command = ShowDataCommand(paymentItems, total, currency)
        // Called before the view check on purpose: with AddToEndStrategy the command is queued
        // here even when no view is attached, so a view that attaches afterwards still receives
        // the items, total and currency on restore.
        mViewCommands.beforeApply(command)

        // No attached view means nothing to call now; the early return also skips afterApply,
        // leaving only what beforeApply did.
        if (hasNotView()) {
            return
        }

        // Every attached view gets the call directly with the original arguments, not through the
        // command's apply.
        for (view in mViews) {
            view.showData(paymentItems, total, currency)
        }

        // Runs only after at least one view has received the call, letting the command's strategy
        // react to the applied command.
        mViewCommands.afterApply(command)
    }

    /**
     * showTotal is queued with AddToEndStrategy and never replaces earlier entries: three calls
     * with 10, 12 and 15 leave three commands, replayed in that order, so a restored view ends
     * showing 15.
     */
    override fun showTotal(total: BigDecimal) {
        val command = ShowTotalCommand(total)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showTotal(total)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Queued with AddToEndStrategy, so a view attached after this call is closed again with a
     * successful result when the queue is replayed.
     */
    override fun closeViewWithSuccessfulResult() {
        val command = CloseViewWithSuccessfulResultCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.closeViewWithSuccessfulResult()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Each visibility change is appended, so a restored view replays the true and false toggles in
     * order and ends with the last value passed.
     */
    override fun setCancelButtonVisibility(visible: Boolean) {
        val command = SetCancelButtonVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setCancelButtonVisibility(visible)
        }

        mViewCommands.afterApply(command)
    }

    override fun setSubmitButtonTitle(title: String) {
        val command = SetSubmitButtonTitleCommand(title)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setSubmitButtonTitle(title)
        }

        mViewCommands.afterApply(command)
    }

    override fun setProgressbarVisibility(visible: Boolean) {
        val command = SetProgressbarVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setProgressbarVisibility(visible)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * ShowPinDialogCommand uses SkipStrategy: the dialog is shown only on views attached at call
     * time, and a call made while none is attached is dropped.
     */
    override fun showPinDialog() {
        val command = ShowPinDialogCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showPinDialog()
        }

        mViewCommands.afterApply(command)
    }

    override fun setBackButtonVisibility(visible: Boolean) {
        val command = SetBackButtonVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setBackButtonVisibility(visible)
        }

        mViewCommands.afterApply(command)
    }

    override fun showSubmitReportConfirmation() {
        val command = ShowSubmitReportConfirmationCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showSubmitReportConfirmation()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Unlike the toast methods below, the keyboard-closing command uses AddToEndStrategy and is
     * replayed to views that attach later.
     */
    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.closeKeyboard()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * A null error is passed unchanged both to the views and into ShowErrorToastCommand; how it is
     * shown is left to the view.
     */
    override fun showErrorToast(error: String?) {
        val command = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showErrorToast(error)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The Int overload has its own command class, ShowErrorToastIdCommand, though both overloads
     * use the tag showErrorToast.
     */
    override fun showErrorToast(errorId: Int) {
        val command = ShowErrorToastIdCommand(errorId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showErrorToast(errorId)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Success toasts, given as text or as an Int, use SkipStrategy and are never shown to views
     * attached later.
     */
    override fun showSuccessToast(text: String?) {
        val command = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showSuccessToast(text)
        }

        mViewCommands.afterApply(command)
    }

    override fun showSuccessToast(textId: Int) {
        val command = ShowSuccessToastIdCommand(textId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showSuccessToast(textId)
        }

        mViewCommands.afterApply(command)
    }

    override fun showInfoToast(text: String?) {
        val command = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showInfoToast(text)
        }

        mViewCommands.afterApply(command)
    }

    override fun showInfoToast(textId: Int) {
        val command = ShowInfoToastIdCommand(textId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showInfoToast(textId)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Fullscreen progress visibility uses SkipStrategy, so a view attached later does not receive
     * this visibility change on restore.
     */
    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Opening the support page uses SkipStrategy: if no view is attached, the request is lost
     * rather than deferred.
     */
    override fun showSupportPageView() {
        val command = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showSupportPageView()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * closeView is queued with AddToEndStrategy, so every later attach replays the close.
     */
    override fun closeView() {
        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.closeView()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The url is queued with AddToEndStrategy, so each view that attaches later opens it again on
     * restore.
     */
    override fun openWebBrowser(url: String) {
        val command = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.openWebBrowser(url)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * url is kept as a property so that apply can repeat the exact call on replay.
     */
    inner class OpenWebBrowserCommand(val url: String)
        : ViewCommand<CashCalculatorView>("openWebBrowser", AddToEndStrategy::class.java) {
        override fun apply(view: CashCalculatorView) {
            view.openWebBrowser(url)
        }
    }

    inner class CloseViewCommand
        : ViewCommand<CashCalculatorView>("closeView", AddToEndStrategy::class.java) {
        override fun apply(view: CashCalculatorView) {
            view.closeView()
        }
    }

    inner class ShowSupportPageViewCommand
        : ViewCommand<CashCalculatorView>("showSupportPageView", SkipStrategy::class.java) {
        override fun apply(view: CashCalculatorView) {
            view.showSupportPageView()
        }
    }

    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean)
        : ViewCommand<CashCalculatorView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {
        override fun apply(view: CashCalculatorView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    /**
     * Shares the tag showInfoToast with ShowInfoToastCommand; because SkipStrategy never queues
     * either command, the shared tag does not make one replace the other here.
     */
    inner class ShowInfoToastIdCommand(val textId: Int)
        : ViewCommand<CashCalculatorView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: CashCalculatorView) {
            view.showInfoToast(textId)
        }
    }

    inner class ShowInfoToastCommand(val text: String?)
        : ViewCommand<CashCalculatorView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: CashCalculatorView) {
            view.showInfoToast(text)
        }
    }

    inner class ShowSuccessToastIdCommand(val textId: Int)
        : ViewCommand<CashCalculatorView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: CashCalculatorView) {
            view.showSuccessToast(textId)
        }
    }

    inner class ShowSuccessToastCommand(val text: String?)
        : ViewCommand<CashCalculatorView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: CashCalculatorView) {
            view.showSuccessToast(text)
        }
    }

    inner class ShowErrorToastIdCommand(val errorId: Int)
        : ViewCommand<CashCalculatorView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: CashCalculatorView) {
            view.showErrorToast(errorId)
        }
    }

    inner class ShowErrorToastCommand(val error: String?)
        : ViewCommand<CashCalculatorView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: CashCalculatorView) {
            view.showErrorToast(error)
        }
    }

    inner class CloseKeyboardCommand
        : ViewCommand<CashCalculatorView>("closeKeyboard", AddToEndStrategy::class.java) {
        override fun apply(view: CashCalculatorView) {
            view.closeKeyboard()
        }
    }

    /**
     * Queued with AddToEndStrategy, so the confirmation is requested again on each replay.
     */
    inner class ShowSubmitReportConfirmationCommand
        : ViewCommand<CashCalculatorView>("showSubmitReportConfirmation", AddToEndStrategy::class.java) {
        override fun apply(view: CashCalculatorView) {
            view.showSubmitReportConfirmation()
        }
    }

    inner class SetBackButtonVisibilityCommand(val visible: Boolean)
        : ViewCommand<CashCalculatorView>("setBackButtonVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: CashCalculatorView) {
            view.setBackButtonVisibility(visible)
        }
    }

    inner class ShowPinDialogCommand
        : ViewCommand<CashCalculatorView>("showPinDialog", SkipStrategy::class.java) {
        override fun apply(view: CashCalculatorView) {
            view.showPinDialog()
        }
    }

    inner class SetProgressbarVisibilityCommand(val visible: Boolean)
        : ViewCommand<CashCalculatorView>("setProgressbarVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: CashCalculatorView) {
            view.setProgressbarVisibility(visible)
        }
    }

    inner class SetSubmitButtonTitleCommand(val title: String)
        : ViewCommand<CashCalculatorView>("setSubmitButtonTitle", AddToEndStrategy::class.java) {
        override fun apply(view: CashCalculatorView) {
            view.setSubmitButtonTitle(title)
        }
    }

    inner class SetCancelButtonVisibilityCommand(val visible: Boolean)
        : ViewCommand<CashCalculatorView>("setCancelButtonVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: CashCalculatorView) {
            view.setCancelButtonVisibility(visible)
        }
    }

    inner class CloseViewWithSuccessfulResultCommand
        : ViewCommand<CashCalculatorView>("closeViewWithSuccessfulResult", AddToEndStrategy::class.java) {
        override fun apply(view: CashCalculatorView) {
            view.closeViewWithSuccessfulResult()
        }
    }

    inner class ShowTotalCommand(val total: BigDecimal)
        : ViewCommand<CashCalculatorView>("showTotal", AddToEndStrategy::class.java) {
        override fun apply(view: CashCalculatorView) {
            view.showTotal(total)
        }
    }

    /**
     * Keeps the very list, total and currency passed to showData, and apply hands those same
     * objects to the view on each replay.
     */
    inner class ShowDataCommand(val paymentItems: List<PaymentItem>, val total: BigDecimal, val currency: String)
        : ViewCommand<CashCalculatorView>("showData", AddToEndStrategy::class.java) {
        override fun apply(view: CashCalculatorView) {
            view.showData(paymentItems, total, currency)
        }
    }

}
