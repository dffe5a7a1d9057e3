/*
 * Implements QuantityView as a recording proxy: each call builds a command object, hands it to the
 * command queue, then forwards the call to every attached view. Commands tagged with
 * AddToEndStrategy stay in the queue and are replayed to a view that attaches later, so weigh
 * button visibility, progress and quantity survive the dialog being recreated. SkipStrategy
 * commands, such as toasts, are not kept and are lost when no view is attached. Every method keeps
 * the same order: beforeApply, return early when no view is attached, forward, afterApply.
 */
package io.prirerel.pos.ui.presentation.dialog_quantity

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

class `QuantityView$$State` : MvpViewState<QuantityView>(), QuantityView {

    override fun setWeighButtonVisibility(visible: Boolean) {
        // Building the command first lets the queue store it even when no view is attached.
        val command: ViewCommand<QuantityView> =
            SetWeighButtonVisibilityCommand(
                visible
            )
        // beforeApply lets the command's strategy update the queue before anything reaches a view;
        // AddToEndStrategy appends the command.
        mViewCommands.beforeApply(command)
        // With no view attached the call stops here, and afterApply is skipped; a queued command
        // is applied instead when a view attaches.
        if (hasNotView()) return
        // Every attached view gets the same call, so with two views both show or hide the button.
        for (view in mViews) {
            view.setWeighButtonVisibility(visible)
        }
        // afterApply lets the strategy adjust the queue again once the views have handled the
        // command.
        mViewCommands.afterApply(command)
    }

    /**
     * Each weighed reading adds one more SetQuantityCommand, so a view that attaches late sees
     * every reading in order and ends on the last.
     */
    override fun setQuantity(quantity: String) {
        val command: ViewCommand<QuantityView> =
            SetQuantityCommand(
                quantity
            )
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.setQuantity(quantity)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The presenter calls this with true and then false for each reading, so once a reading
     * finishes the queue ends with the progress bar hidden.
     */
    override fun setProgressbarVisiblity(visible: Boolean) {
        val command: ViewCommand<QuantityView> =
            SetProgressbarVisiblityCommand(
                visible
            )
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.setProgressbarVisiblity(visible)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Closing the keyboard uses AddToEndStrategy, so a request made while no view is attached is
     * replayed later.
     */
    override fun closeKeyboard() {
        val command: ViewCommand<QuantityView> =
           CloseKeyboardCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.closeKeyboard()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The nullable text is forwarded as it is; what the view shows for null is up to its
     * implementation.
     */
    override fun showErrorToast(error: String?) {
        val command: ViewCommand<QuantityView> =
            ShowErrorToastCommand(
                error
            )
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showErrorToast(error)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The Int overload of showErrorToast gets its own command class with the suffix 1 but shares
     * the tag string with the String form.
     */
    override fun showErrorToast(errorId: Int) {
        val command: ViewCommand<QuantityView> =
            ShowErrorToast1Command(
                errorId
            )
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showErrorToast(errorId)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Under SkipStrategy, a success toast raised while no view is attached is dropped rather than
     * shown later.
     */
    override fun showSuccessToast(text: String?) {
        val command: ViewCommand<QuantityView> =
            ShowSuccessToastCommand(
                text
            )
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showSuccessToast(text)
        }
        mViewCommands.afterApply(command)
    }

    override fun showSuccessToast(textId: Int) {
        val command: ViewCommand<QuantityView> =
            ShowSuccessToast1Command(
                textId
            )
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showSuccessToast(textId)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Info toasts follow the same rule as error and success toasts and are dropped when no view is
     * attached.
     */
    override fun showInfoToast(text: String?) {
        val command: ViewCommand<QuantityView> =
            ShowInfoToastCommand(
                text
            )
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showInfoToast(text)
        }
        mViewCommands.afterApply(command)
    }

    override fun showInfoToast(textId: Int) {
        val command: ViewCommand<QuantityView> =
            ShowInfoToast1Command(
                textId
            )
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showInfoToast(textId)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Uses SkipStrategy, so a change made while no view is attached is not replayed to the next
     * view.
     */
    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val command: ViewCommand<QuantityView> =
            SetFullscreenBaseProgressDialogVisibilityCommand(
                visible
            )
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
        mViewCommands.afterApply(command)
    }

    override fun showSupportPageView() {
        val command: ViewCommand<QuantityView> =
            ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showSupportPageView()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * closeView is queued, so a close requested while no view is attached is still applied when a
     * view attaches.
     */
    override fun closeView() {
        val command: ViewCommand<QuantityView> =
            CloseViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.closeView()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The url is stored in the command and opened again if the command is replayed.
     */
    override fun openWebBrowser(url: String) {
        val command: ViewCommand<QuantityView> =
            OpenWebBrowserCommand(
                url
            )
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.openWebBrowser(url)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Commands hold their arguments as fields so the queue can later replay the exact call through
     * apply.
     */
    inner class OpenWebBrowserCommand(val url: String) :
        ViewCommand<QuantityView>("openWebBrowser", AddToEndStrategy::class.java) {
        override fun apply(view: QuantityView) {
            view.openWebBrowser(url)
        }
    }

    /**
     * Each command's tag string names the view method it calls, and its strategy class decides
     * whether the queue keeps it.
     */
    inner class CloseViewCommand :
        ViewCommand<QuantityView>("closeView", AddToEndStrategy::class.java) {
        override fun apply(view: QuantityView) {
            view.closeView()
        }
    }

    inner class ShowSupportPageViewCommand :
        ViewCommand<QuantityView>("showSupportPageView", SkipStrategy::class.java) {
        override fun apply(view: QuantityView) {
            view.showSupportPageView()
        }
    }

    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) :
        ViewCommand<QuantityView>(
            "setFullscreenBaseProgressDialogVisibility",
            SkipStrategy::class.java
        ) {
        override fun apply(view: QuantityView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    /**
     * The suffix 1 keeps this Int-argument command class apart from ShowInfoToastCommand, which
     * serves the String overload.
     */
    inner class ShowInfoToast1Command(val textId: Int) :
        ViewCommand<QuantityView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: QuantityView) {
            view.showInfoToast(textId)
        }
    }

    inner class ShowInfoToastCommand(val text: String?) :
        ViewCommand<QuantityView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: QuantityView) {
            view.showInfoToast(text)
        }
    }

    inner class ShowSuccessToast1Command(val textId: Int) :
        ViewCommand<QuantityView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: QuantityView) {
            view.showSuccessToast(textId)
        }
    }

    inner class ShowSuccessToastCommand(val text: String?) :
        ViewCommand<QuantityView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: QuantityView) {
            view.showSuccessToast(text)
        }
    }

    inner class ShowErrorToast1Command(val errorId: Int) :
        ViewCommand<QuantityView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: QuantityView) {
            view.showErrorToast(errorId)
        }
    }

    inner class ShowErrorToastCommand(val error: String?) :
        ViewCommand<QuantityView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: QuantityView) {
            view.showErrorToast(error)
        }
    }

    inner class CloseKeyboardCommand :
        ViewCommand<QuantityView>("closeKeyboard", AddToEndStrategy::class.java) {
        override fun apply(view: QuantityView) {
            view.closeKeyboard()
        }
    }


    /**
     * AddToEndStrategy keeps every progress command, not only the newest one.
     */
    inner class SetProgressbarVisiblityCommand(val visible: Boolean) :
        ViewCommand<QuantityView>("setProgressbarVisiblity", AddToEndStrategy::class.java) {
        override fun apply(view: QuantityView) {
            view.setProgressbarVisiblity(visible)
        }
    }

    inner class SetQuantityCommand(val quantity: String) :
        ViewCommand<QuantityView>("setQuantity", AddToEndStrategy::class.java) {
        override fun apply(view: QuantityView) {
            view.setQuantity(quantity)
        }
    }

    inner class SetWeighButtonVisibilityCommand(val visible: Boolean) :
        ViewCommand<QuantityView>("setWeighButtonVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: QuantityView) {
            view.setWeighButtonVisibility(visible)
        }
    }
}
