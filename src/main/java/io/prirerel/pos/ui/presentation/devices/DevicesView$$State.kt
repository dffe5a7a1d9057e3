/*
 * Stands between DevicesPresenter and any attached DevicesView. Each view method wraps its
 * arguments in a command and lets that command's strategy update the shared mViewCommands queue.
 * It then forwards the call straight to every view in mViews and lets the strategy finish.
 * Commands under AddToEndStrategy stay queued and are replayed through their apply method when a
 * view attaches. Commands under SkipStrategy leave the queue untouched and reach only the views
 * present at call time. Every method keeps the same order: beforeApply, view check, forward,
 * afterApply.
 */
package io.prirerel.pos.ui.presentation.devices

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

import io.prirerel.pos.ui.presentation.devices.entities.DeviceType
import io.prirerel.pos.ui.presentation.devices.entities.Item

/**
 * Each method records a command before forwarding, so a view that attaches later receives the
 * queued commands it missed.
 */
class `DevicesView$$State` :  MvpViewState<DevicesView>(), DevicesView {
    /**
     * The queue also keeps each command after it is delivered, so it grows by one per call: after
     * five pushes, every later attach runs showData five times.
     */
    override fun showData(items: List<Item>) {
        // The command holds the list reference it was given, not a copy, so later changes made to
        // that same list object show up on replay.
        val command = ShowDataCommand(items)
        // The command is registered with the queue before the view check, so it is kept even with
        // no view attached.
        mViewCommands.beforeApply(command)

        // With no view, the call stops here; the command waits in the queue for a later attach.
        if (hasNotView())
            return

        // Attached views get the call directly rather than through command.apply; apply runs only
        // when the queue is replayed to a view.
        for (view in mViews) {
            view.showData(items)
        }

        // Runs only after every attached view has handled the call, letting the strategy settle
        // the command's place in the queue.
        mViewCommands.afterApply(command)
    }

    /**
     * AddToEnd keeps every dialog request, so two calls before an attach make the new view open
     * the setup dialog twice, once per DeviceType in call order.
     */
    override fun showDeviceSetupDialog(deviceType: DeviceType) {
        val command = ShowDeviceSetupDialogCommand(deviceType)
        mViewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in mViews) {
            view.showDeviceSetupDialog(deviceType)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Queued under AddToEnd like the data pushes, so a view attaching later also receives
     * closeKeyboard, once for each earlier call.
     */
    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in mViews) {
            view.closeKeyboard()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Under SkipStrategy beforeApply stores nothing, so an error raised while no view is attached
     * is dropped entirely and never shown.
     */
    override fun showErrorToast(error: String?) {
        val command = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in mViews) {
            view.showErrorToast(error)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The resource id is forwarded as an unchanged Int; turning it into text is left to the view.
     */
    override fun showErrorToast(errorId: Int) {
        val command = ShowErrorToastResCommand(errorId)
        mViewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in mViews) {
            view.showErrorToast(errorId)
        }

        mViewCommands.afterApply(command)
    }

    override fun showSuccessToast(text: String?) {
        val command = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in mViews) {
            view.showSuccessToast(text)
        }

        mViewCommands.afterApply(command)
    }

    override fun showSuccessToast(textId: Int) {
        val command = ShowSuccessToastResCommand(textId)
        mViewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in mViews) {
            view.showSuccessToast(textId)
        }

        mViewCommands.afterApply(command)
    }

    override fun showInfoToast(text: String?) {
        val command = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in mViews) {
            view.showInfoToast(text)
        }

        mViewCommands.afterApply(command)
    }

    override fun showInfoToast(textId: Int) {
        val command = ShowInfoToastResCommand(textId)
        mViewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in mViews) {
            view.showInfoToast(textId)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Calls made without a view are dropped: if true and then false are sent while detached, the
     * attaching view gets neither and keeps whatever visibility it starts with.
     */
    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in mViews) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Only views attached at call time open the support page; nothing is kept for later.
     */
    override fun showSupportPageView() {
        val command = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in mViews) {
            view.showSupportPageView()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * AddToEnd never takes the close command off the queue, so it is replayed to every view that
     * attaches afterwards, not just the next one.
     */
    override fun closeView() {
        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in mViews) {
            view.closeView()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Each call adds one queued command, so two URLs requested before an attach open two browser
     * pages, in order, on that attach and on every later one.
     */
    override fun openWebBrowser(url: String) {
        val command = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in mViews) {
            view.openWebBrowser(url)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * AddToEnd keeps every data push queued, so a reattached view replays them in order and ends
     * on the latest list.
     */
    inner class ShowDataCommand(
        val items: List<Item>
    ):
        ViewCommand<DevicesView>("showData",
            AddToEndStrategy::class.java) {

        /**
         * Used when the queue is replayed, and passes the list captured at the time showData was
         * called.
         */
        override fun apply(view: DevicesView) {
            view.showData(items)
        }

    }

    /**
     * AddToEnd means a view recreated later reopens the dialog; the fragment dismisses any earlier
     * one first.
     */
    inner class ShowDeviceSetupDialogCommand(
        val deviceType: DeviceType
    ):
        ViewCommand<DevicesView>("showDeviceSetupDialog",
            AddToEndStrategy::class.java) {

        override fun apply(view: DevicesView) {
            view.showDeviceSetupDialog(deviceType)
        }

    }

    /**
     * Carries no arguments; a replay only repeats the keyboard close.
     */
    inner class CloseKeyboardCommand
        :
        ViewCommand<DevicesView>("closeKeyboard",
            AddToEndStrategy::class.java) {

        override fun apply(view: DevicesView) {
            view.closeKeyboard()
        }

    }

    /**
     * Skip strategy: toasts are shown only to views attached at the time and never replayed.
     */
    inner class ShowErrorToastCommand(
        val error: String?
    ):
        ViewCommand<DevicesView>("showErrorToast",
            SkipStrategy::class.java) {

        override fun apply(view: DevicesView) {
            view.showErrorToast(error)
        }

    }

    /**
     * Shares the command name with the string variant.
     */
    inner class ShowErrorToastResCommand(
        val errorId: Int
    ):
        ViewCommand<DevicesView>("showErrorToast",
            SkipStrategy::class.java) {

        override fun apply(view: DevicesView) {
            view.showErrorToast(errorId)
        }

    }

    /**
     * Uses the tag showSuccessToast, shared with the resource variant below; with SkipStrategy the
     * tag plays no part in queuing.
     */
    inner class ShowSuccessToastCommand(
        val text: String?
    ):
        ViewCommand<DevicesView>("showSuccessToast",
            SkipStrategy::class.java) {

        override fun apply(view: DevicesView) {
            view.showSuccessToast(text)
        }

    }

    inner class ShowSuccessToastResCommand(
        val textId: Int
    ):
        ViewCommand<DevicesView>("showSuccessToast",
            SkipStrategy::class.java) {

        override fun apply(view: DevicesView) {
            view.showSuccessToast(textId)
        }

    }

    /**
     * Nullable text is passed through unchanged, so a null reaches the view as null.
     */
    inner class ShowInfoToastCommand(
        val text: String?
    ):
        ViewCommand<DevicesView>("showInfoToast",
            SkipStrategy::class.java) {

        override fun apply(view: DevicesView) {
            view.showInfoToast(text)
        }

    }

    inner class ShowInfoToastResCommand(
        val textId: Int
    ):
        ViewCommand<DevicesView>("showInfoToast",
            SkipStrategy::class.java) {

        override fun apply(view: DevicesView) {
            view.showInfoToast(textId)
        }

    }

    /**
     * Skip strategy means a reattached view gets no replay of this visibility state.
     */
    inner class SetFullscreenBaseProgressDialogVisibilityCommand(
        val visible: Boolean
    ):
        ViewCommand<DevicesView>("setFullscreenBaseProgressDialogVisibility",
            SkipStrategy::class.java) {

        override fun apply(view: DevicesView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }

    }

    inner class ShowSupportPageViewCommand
        :
        ViewCommand<DevicesView>("showSupportPageView",
            SkipStrategy::class.java) {

        override fun apply(view: DevicesView) {
            view.showSupportPageView()
        }

    }

    /**
     * AddToEnd keeps a close request queued so a view that attaches later still closes.
     */
    inner class CloseViewCommand
        :
        ViewCommand<DevicesView>("closeView",
            AddToEndStrategy::class.java) {

        override fun apply(view: DevicesView) {
            view.closeView()
        }

    }

    /**
     * Holds the URL string, so every replay opens the same address.
     */
    inner class OpenWebBrowserCommand(
        val url: String
    ):
        ViewCommand<DevicesView>("openWebBrowser",
            AddToEndStrategy::class.java) {

        override fun apply(view: DevicesView) {
            view.openWebBrowser(url)
        }

    }
}
