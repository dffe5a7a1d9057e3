/*
 * Stands between the presenter and its attached views. Each IpAddressView call is wrapped in a
 * command, handed to the command queue's strategy, then forwarded to every attached view. Commands
 * with AddToEndStrategy are kept in the queue, so calls made while no view is attached reach a
 * view when it attaches. SkipStrategy commands are not kept and are lost if no view is present.
 * Every method follows the same order: build the command, call beforeApply, stop if there is no
 * view, fan out, then call afterApply.
 */
package io.prirerel.pos.ui.presentation.dialog_ip_address

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

class `IpAddressView$$State`: MvpViewState<IpAddressView>(), IpAddressView {

    override fun showInfoToast(infoMessage: String?) {
        val command = ShowInfoToastCommand(infoMessage)
        // beforeApply must run before the view check, because that is where the strategy stores or
        // drops the command. If the check came first, an AddToEndStrategy command issued with no
        // view attached would never be queued.
        mViewCommands.beforeApply(command)
        // With no attached view the method stops here, so afterApply is skipped and nothing is
        // shown; the command survives only if its strategy queued it.
        if (hasNotView()) return
        // mViews may hold several views, and each gets the same call.
        for (view in mViews) {
            view.showInfoToast(infoMessage)
        }
        // afterApply runs only after all views have received the call, so the strategy updates its
        // queue once the command has been delivered.
        mViewCommands.afterApply(command)
    }

    /**
     * The Int overload carries a string resource id. It uses a separate command class but the same
     * "showInfoToast" tag as the String overload.
     */
    override fun showInfoToast(infoMessageResId: Int) {
        val command = ShowInfoToast1Command(infoMessageResId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showInfoToast(infoMessageResId)
        }
        mViewCommands.afterApply(command)
    }

    override fun showErrorToast(errorMessage: String?) {
        val command = ShowErrorToastCommand(errorMessage)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showErrorToast(errorMessage)
        }
        mViewCommands.afterApply(command)
    }

    override fun showErrorToast(errorMessageResId: Int) {
        val command = ShowErrorToast1Command(errorMessageResId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showErrorToast(errorMessageResId)
        }
        mViewCommands.afterApply(command)
    }

    override fun showSuccessToast(successMessage: String?) {
        val command = ShowSuccessToastCommand(successMessage)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showSuccessToast(successMessage)
        }
        mViewCommands.afterApply(command)
    }

    override fun showSuccessToast(successMessageResId: Int) {
        val command = ShowSuccessToast1Command(successMessageResId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showSuccessToast(successMessageResId)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Uses SkipStrategy, so a visibility change sent while no view is attached is not replayed; a
     * view that attaches later does not get the progress state from this command.
     */
    override fun setFullscreenBaseProgressDialogVisibility(isVisible: Boolean) {
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(isVisible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.setFullscreenBaseProgressDialogVisibility(isVisible)
        }
        mViewCommands.afterApply(command)
    }

    override fun showSupportPageView() {
        val command = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showSupportPageView()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * closeKeyboard, closeView and openWebBrowser use AddToEndStrategy, so their commands stay in
     * the queue and also replay to a view that attaches later.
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

    override fun closeView() {
        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.closeView()
        }
        mViewCommands.afterApply(command)
    }

    override fun openWebBrowser(webURL: String) {
        val command = OpenWebBrowserCommand(webURL)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.openWebBrowser(webURL)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Holds the URL so the queued command can repeat the exact call when it is replayed to a view.
     */
    inner class OpenWebBrowserCommand(val url: String) : ViewCommand<IpAddressView>("openWebBrowser", AddToEndStrategy::class.java) {
        override fun apply(view: IpAddressView) {
            view.openWebBrowser(url)
        }
    }

    inner class CloseViewCommand : ViewCommand<IpAddressView>("closeView", AddToEndStrategy::class.java) {
        override fun apply(view: IpAddressView) {
            view.closeView()
        }
    }

    inner class CloseKeyboardCommand : ViewCommand<IpAddressView>("closeKeyboard", AddToEndStrategy::class.java) {
        override fun apply(view: IpAddressView) {
            view.closeKeyboard()
        }
    }

    /**
     * SkipStrategy: applied only to views attached at the moment of the call.
     */
    inner class ShowSupportPageViewCommand : ViewCommand<IpAddressView>("showSupportPageView", SkipStrategy::class.java) {
        override fun apply(view: IpAddressView) {
            view.showSupportPageView()
        }
    }

    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) : ViewCommand<IpAddressView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {
        override fun apply(view: IpAddressView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    /**
     * The 1 suffix separates the Int-resource variant from the String one, which shares the same
     * tag.
     */
    inner class ShowInfoToast1Command(val textId: Int) : ViewCommand<IpAddressView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: IpAddressView) {
            view.showInfoToast(textId)
        }
    }

    /**
     * text may be null and is passed to the view unchanged.
     */
    inner class ShowInfoToastCommand(val text: String?) : ViewCommand<IpAddressView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: IpAddressView) {
            view.showInfoToast(text)
        }
    }

    inner class ShowSuccessToast1Command(val textId: Int) : ViewCommand<IpAddressView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: IpAddressView) {
            view.showSuccessToast(textId)
        }
    }

    inner class ShowSuccessToastCommand(val text: String?) : ViewCommand<IpAddressView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: IpAddressView) {
            view.showSuccessToast(text)
        }
    }

    inner class ShowErrorToast1Command(val errorId: Int) : ViewCommand<IpAddressView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: IpAddressView) {
            view.showErrorToast(errorId)
        }
    }

    inner class ShowErrorToastCommand(val error: String?) : ViewCommand<IpAddressView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: IpAddressView) {
            view.showErrorToast(error)
        }
    }

}
