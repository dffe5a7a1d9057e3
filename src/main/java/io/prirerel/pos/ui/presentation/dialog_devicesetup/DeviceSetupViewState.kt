/*
 * Moxy view state for the device setup dialog. The presenter calls this object, which turns each
 * call into a ViewCommand, records it in mViewCommands according to that command's strategy, and
 * forwards it to every attached DeviceSetupView. Commands using AddToEndStrategy stay queued and
 * are replayed to a view that attaches later, so the data list, title, printer settings screen,
 * keyboard closing, closing and browser opening survive view recreation. SkipStrategy commands
 * (toasts, progress visibility, support page) are not queued, so only views attached at the moment
 * of the call see them. Every method follows the same order: build the command, beforeApply, stop
 * if no view is attached, deliver, afterApply.
 */
package io.prirerel.pos.ui.presentation.dialog_devicesetup

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import io.prirerel.pos.ui.presentation.dialog_devicesetup.adapters.DeviceSetupViewType

class `DeviceSetupView$$State` : MvpViewState<DeviceSetupView>(), DeviceSetupView {
    /**
     * ShowDataCommand uses AddToEndStrategy, so every call is appended to the queue and a view
     * that attaches later receives each list in the order it was sent, not only the last one.
     */
    override fun showData(data: List<Pair<DeviceSetupViewType, Any>>) {
        val command = ShowDataCommand(data)
        // Recording comes before the no-view check, so a queued command is kept even when nothing
        // is attached yet.
        mViewCommands.beforeApply(command)
        // With no view attached the call ends here, and the command can reach a view only through
        // later replay, if its strategy kept it.
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showData(data)
        }
        // afterApply lets the command's strategy adjust the queue once the command has been
        // delivered.
        mViewCommands.afterApply(command)
    }

    override fun setTitle(titleRes: Int) {
        val command = SetTitleCommand(titleRes)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.setTitle(titleRes)
        }
        mViewCommands.afterApply(command)
    }

    override fun showPrinterSettingsView() {
        val command = ShowPrinterSettingsViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showPrinterSettingsView()
        }
        mViewCommands.afterApply(command)
    }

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
     * This Int overload gets its own command class, ShowErrorToast1Command, but it uses the same
     * "showErrorToast" tag as the String version.
     */
    override fun showErrorToast(errorId: Int) {
        val command = ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showErrorToast(errorId)
        }
        mViewCommands.afterApply(command)
    }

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
        val command = ShowSuccessToast1Command(textId)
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
        val command = ShowInfoToast1Command(textId)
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
     * This command is skipped rather than queued, so a view attached after this call is not told
     * the current progress dialog visibility.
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
     * This command is queued with AddToEndStrategy, so a view that attaches after closing was
     * requested still receives closeView on replay.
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
     * This command is queued, so opening the browser is replayed to each view that attaches
     * afterwards.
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
     * Holds the url so that replay reopens the same address.
     */
    inner class OpenWebBrowserCommand(val url: String) : ViewCommand<DeviceSetupView>("openWebBrowser", AddToEndStrategy::class.java) {
        override fun apply(view: DeviceSetupView) {
            view.openWebBrowser(url)
        }
    }

    inner class CloseViewCommand : ViewCommand<DeviceSetupView>("closeView", AddToEndStrategy::class.java) {
        override fun apply(view: DeviceSetupView) {
            view.closeView()
        }
    }

    inner class ShowSupportPageViewCommand : ViewCommand<DeviceSetupView>("showSupportPageView", SkipStrategy::class.java) {
        override fun apply(view: DeviceSetupView) {
            view.showSupportPageView()
        }
    }

    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) : ViewCommand<DeviceSetupView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {
        override fun apply(view: DeviceSetupView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    /**
     * The 1 suffix marks the command for the Int overload, and both toast command variants carry
     * the same tag string.
     */
    inner class ShowInfoToast1Command(val textId: Int) : ViewCommand<DeviceSetupView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: DeviceSetupView) {
            view.showInfoToast(textId)
        }
    }

    inner class ShowInfoToastCommand(val text: String?) : ViewCommand<DeviceSetupView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: DeviceSetupView) {
            view.showInfoToast(text)
        }
    }

    inner class ShowSuccessToast1Command(val textId: Int) : ViewCommand<DeviceSetupView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: DeviceSetupView) {
            view.showSuccessToast(textId)
        }
    }

    inner class ShowSuccessToastCommand(val text: String?) : ViewCommand<DeviceSetupView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: DeviceSetupView) {
            view.showSuccessToast(text)
        }
    }

    inner class ShowErrorToast1Command(val errorId: Int) : ViewCommand<DeviceSetupView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: DeviceSetupView) {
            view.showErrorToast(errorId)
        }
    }

    inner class ShowErrorToastCommand(val error: String?) : ViewCommand<DeviceSetupView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: DeviceSetupView) {
            view.showErrorToast(error)
        }
    }

    /**
     * This command is queued, so a view attached later also closes its keyboard when the queue is
     * replayed.
     */
    inner class CloseKeyboardCommand : ViewCommand<DeviceSetupView>("closeKeyboard", AddToEndStrategy::class.java) {
        override fun apply(view: DeviceSetupView) {
            view.closeKeyboard()
        }
    }

    inner class ShowPrinterSettingsViewCommand : ViewCommand<DeviceSetupView>("showPrinterSettingsView", AddToEndStrategy::class.java) {
        override fun apply(view: DeviceSetupView) {
            view.showPrinterSettingsView()
        }
    }

    inner class SetTitleCommand(val titleRes: Int) : ViewCommand<DeviceSetupView>("setTitle", AddToEndStrategy::class.java) {
        override fun apply(view: DeviceSetupView) {
            view.setTitle(titleRes)
        }
    }

    /**
     * Stores a reference to the list passed in, and replay delivers that same list object.
     */
    inner class ShowDataCommand(val data: List<Pair<DeviceSetupViewType, Any>>) : ViewCommand<DeviceSetupView>("showData", AddToEndStrategy::class.java) {
        override fun apply(view: DeviceSetupView) {
            view.showData(data)
        }
    }
}
