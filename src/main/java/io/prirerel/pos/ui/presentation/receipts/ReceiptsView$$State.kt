/*
 * Keeps the ReceiptsView calls that a presenter makes and relays them to the attached views. Every
 * method follows one order: create the inner command with the call's arguments, pass it to
 * mViewCommands.beforeApply, return if hasNotView, call each view in mViews, then afterApply.
 * Settings data, the closing-statement dialog, keyboard closing, view closing and browser opening
 * are queued with AddToEndStrategy. Toasts, the progress dialog and the support page use
 * SkipStrategy. Adding a view method means adding both an override here and a command whose apply
 * makes the same call.
 */
package io.prirerel.pos.ui.presentation.receipts

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import io.prirerel.pos.ui.presentation.receipts.entities.ReceiptSettingsData

/**
 * Each call is recorded as a command before it is forwarded. The command strategy decides whether
 * it is replayed to a view that attaches later.
 */
class `ReceiptsView$$State` : MvpViewState<ReceiptsView>(), ReceiptsView {

    override fun showData(receiptSettingsData: ReceiptSettingsData) {
        val command = ShowDataCommand(receiptSettingsData)
        // Recorded before the no-view check, so data sent while detached is still delivered once a
        // view attaches.
        mViewCommands.beforeApply(command)

        // With no view attached, afterApply is skipped. The command stays with whatever state
        // beforeApply left.
        if (hasNotView()) return

        for (view in mViews) {
            view.showData(receiptSettingsData)
        }

        // The strategy may adjust the queue only after every attached view has received the call.
        mViewCommands.afterApply(command)
    }

    /**
     * AddToEndStrategy keeps this command queued, so a recreated view, for example after rotation,
     * is shown the loaded settings again.
     */
    inner class ShowDataCommand(val receiptSettingsData: ReceiptSettingsData) :
            ViewCommand<ReceiptsView>("showData", AddToEndStrategy::class.java) {

        /**
         * Runs when queued commands are applied to a view. It must make the same call as showData,
         * so a replayed view ends up like a live one.
         */
        override fun apply(view: ReceiptsView) {
            view.showData(receiptSettingsData)
        }
    }

    /**
     * statement is non-null by its type. The command holds it, so the same text reappears on
     * replay.
     */
    override fun showClosingStatementDialog(statement: String) {
        val command = ShowClosingStatementDialogCommand(statement)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showClosingStatementDialog(statement)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Also AddToEnd, so the dialog is shown again when a recreated view attaches.
     */
    inner class ShowClosingStatementDialogCommand(val statement: String) :
            ViewCommand<ReceiptsView>("showClosingStatementDialog", AddToEndStrategy::class.java) {

        override fun apply(view: ReceiptsView) {
            view.showClosingStatementDialog(statement)
        }
    }

    /**
     * There are no arguments, so every queued CloseKeyboardCommand repeats an identical call.
     */
    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.closeKeyboard()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Under AddToEndStrategy, a keyboard close requested with no view attached still reaches the
     * next view that attaches.
     */
    inner class CloseKeyboardCommand :
            ViewCommand<ReceiptsView>("closeKeyboard", AddToEndStrategy::class.java) {

        override fun apply(view: ReceiptsView) {
            view.closeKeyboard()
        }
    }

    /**
     * The parameter is named text, while the command stores it as error. Both refer to the same
     * nullable message.
     */
    override fun showErrorToast(text: String?) {
        val command = ShowErrorToastCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showErrorToast(text)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * SkipStrategy does not keep the command. A toast is shown only to views attached at call time
     * and is never replayed.
     */
    inner class ShowErrorToastCommand(val error: String?) :
            ViewCommand<ReceiptsView>("showErrorToast", SkipStrategy::class.java) {

        override fun apply(view: ReceiptsView) {
            view.showErrorToast(error)
        }
    }

    /**
     * Kotlin picks this overload for Int arguments. A null literal goes to the String? version
     * instead.
     */
    override fun showErrorToast(textId: Int) {
        val command = ShowErrorToastIdCommand(textId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showErrorToast(textId)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Shares the command name "showErrorToast" with the String variant. Only the argument type
     * differs.
     */
    inner class ShowErrorToastIdCommand(val errorId: Int) :
            ViewCommand<ReceiptsView>("showErrorToast", SkipStrategy::class.java) {

        override fun apply(view: ReceiptsView) {
            view.showErrorToast(errorId)
        }
    }

    /**
     * With no view attached, the call ends after beforeApply and the text is dropped.
     */
    override fun showSuccessToast(text: String?) {
        val command = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showSuccessToast(text)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * String? is passed on as it is. No default text is put in for null.
     */
    inner class ShowSuccessToastCommand(val text: String?) :
            ViewCommand<ReceiptsView>("showSuccessToast", SkipStrategy::class.java) {

        override fun apply(view: ReceiptsView) {
            view.showSuccessToast(text)
        }
    }

    /**
     * Resource-id form of showSuccessToast. It uses its own command class under the same tag.
     */
    override fun showSuccessToast(textId: Int) {
        val command = ShowSuccessToastIdCommand(textId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showSuccessToast(textId)
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowSuccessToastIdCommand(val textId: Int) :
            ViewCommand<ReceiptsView>("showSuccessToast", SkipStrategy::class.java) {

        override fun apply(view: ReceiptsView) {
            view.showSuccessToast(textId)
        }
    }

    /**
     * Info toasts follow the same Skip rule as the error and success toasts.
     */
    override fun showInfoToast(text: String?) {
        val command = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showInfoToast(text)
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowInfoToastCommand(val text: String?) :
            ViewCommand<ReceiptsView>("showInfoToast", SkipStrategy::class.java) {

        override fun apply(view: ReceiptsView) {
            view.showInfoToast(text)
        }
    }

    /**
     * Int overload of showInfoToast. Kotlin chooses it by argument type.
     */
    override fun showInfoToast(textId: Int) {
        val command = ShowInfoToastIdCommand(textId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showInfoToast(textId)
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowInfoToastIdCommand(val textId: Int) :
            ViewCommand<ReceiptsView>("showInfoToast", SkipStrategy::class.java) {

        override fun apply(view: ReceiptsView) {
            view.showInfoToast(textId)
        }
    }

    /**
     * A single command class covers both true and false. The Boolean alone decides what the view
     * does.
     */
    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Skipped rather than queued, so a later view is not given a stale progress-dialog state.
     */
    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) :
            ViewCommand<ReceiptsView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {

        override fun apply(view: ReceiptsView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    /**
     * There is nothing to capture. Under SkipStrategy, the page opens only on views attached at
     * the moment of the call.
     */
    override fun showSupportPageView() {
        val command = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showSupportPageView()
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowSupportPageViewCommand :
            ViewCommand<ReceiptsView>("showSupportPageView", SkipStrategy::class.java) {

        override fun apply(view: ReceiptsView) {
            view.showSupportPageView()
        }
    }

    /**
     * With several views attached, each one is told to close before afterApply runs.
     */
    override fun closeView() {
        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.closeView()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * AddToEnd, so a close requested while detached is still applied when a view attaches.
     */
    inner class CloseViewCommand :
            ViewCommand<ReceiptsView>("closeView", AddToEndStrategy::class.java) {

        override fun apply(view: ReceiptsView) {
            view.closeView()
        }
    }

    /**
     * Every call appends another OpenWebBrowserCommand to the queue, so two calls replay as two
     * browser launches.
     */
    override fun openWebBrowser(url: String) {
        val command = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.openWebBrowser(url)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * AddToEnd, so the browser request reaches a view that attaches after the call.
     */
    inner class OpenWebBrowserCommand(val url: String) :
            ViewCommand<ReceiptsView>("openWebBrowser", AddToEndStrategy::class.java) {

        /**
         * Replays with the url captured at call time.
         */
        override fun apply(view: ReceiptsView) {
            view.openWebBrowser(url)
        }
    }

}
