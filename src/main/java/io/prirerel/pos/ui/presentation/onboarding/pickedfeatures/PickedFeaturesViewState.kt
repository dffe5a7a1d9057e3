/*
 * Keeps and replays the commands sent to a PickedFeaturesView, so a presenter can call it whether
 * or not a real view is attached. Each interface method wraps its arguments in a ViewCommand and
 * hands it to mViewCommands, where its strategy records or ignores it. Only if views are attached
 * does the method then apply the command to each of them and report it through afterApply.
 * Commands built with AddToEndStrategy stay queued for views that attach later; those with
 * SkipStrategy reach only the views attached at the moment of the call.
 */
package io.prirerel.pos.ui.presentation.onboarding.pickedfeatures

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import io.prirerel.pos.ui.presentation.onboarding.pickedfeatures.entities.ViewType

/**
 * Implements PickedFeaturesView itself, so callers can hold this object in place of a real view.
 * The overrides other than showData, showPaywall and showKillerFeaturesView satisfy members that
 * come through BaseMvpView.
 */
class `PickedFeaturesView$$State`: MvpViewState<PickedFeaturesView>(), PickedFeaturesView {

    /**
     * Holds the URL so the command can be replayed. Under AddToEndStrategy it stays in the queue,
     * so a view attached after the call still gets openWebBrowser with the same URL.
     */
    inner class OpenWebBrowserCommand(val url: String): ViewCommand<PickedFeaturesView>(
        "openWebBrowser", AddToEndStrategy::class.java
    ) {
        override fun apply(view: PickedFeaturesView) {
            view.openWebBrowser(url)
        }
    }

    override fun openWebBrowser(url: String) {
        val command = OpenWebBrowserCommand(url)
        // beforeApply runs before the view check so the strategy can store the command even when
        // nothing is attached. Moving it below the hasNotView check would lose queued commands for
        // views that attach later.
        mViewCommands.beforeApply(command)

        // With no view attached the call ends here. The command then lives only in the queue, or
        // nowhere under SkipStrategy, and afterApply is not reached.
        if (hasNotView()) return

        mViews.forEach { command.apply(it) }

        // Reached only after every attached view has received the command, letting the strategy
        // adjust the queue after delivery.
        mViewCommands.afterApply(command)
    }

    inner class CloseViewCommand: ViewCommand<PickedFeaturesView>(
        "closeView", AddToEndStrategy::class.java
    ) {
        override fun apply(view: PickedFeaturesView) {
            view.closeView()
        }
    }

    override fun closeView() {
        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { command.apply(it) }

        mViewCommands.afterApply(command)
    }

    /**
     * SkipStrategy never stores the command. If no view is attached at the moment of the call, the
     * support page is not shown when one attaches.
     */
    inner class ShowSupportPageViewCommand: ViewCommand<PickedFeaturesView>(
        "showSupportPageView", SkipStrategy::class.java
    ) {
        override fun apply(view: PickedFeaturesView) {
            view.showSupportPageView()
        }
    }

    override fun showSupportPageView() {
        val command = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { command.apply(it) }

        mViewCommands.afterApply(command)
    }

    /**
     * Progress visibility is not replayed. A view that attaches after
     * setFullscreenBaseProgressDialogVisibility(true) was called does not receive that call.
     */
    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean): ViewCommand<PickedFeaturesView>(
        "setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java
    ) {
        override fun apply(view: PickedFeaturesView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { command.apply(it) }

        mViewCommands.afterApply(command)
    }

    /**
     * Carries the Int overload's argument. It shares the tag showInfoToast with
     * ShowInfoToastCommand, so the two overloads look like one command to any strategy that
     * matches commands by tag.
     */
    inner class ShowInfoToast1Command(val textId: Int): ViewCommand<PickedFeaturesView>(
        "showInfoToast", SkipStrategy::class.java
    ) {
        override fun apply(view: PickedFeaturesView) {
            view.showInfoToast(textId)
        }
    }

    override fun showInfoToast(textId: Int) {
        val command = ShowInfoToast1Command(textId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { command.apply(it) }

        mViewCommands.afterApply(command)
    }

    /**
     * text may be null, and the null is handed to the view unchanged.
     */
    inner class ShowInfoToastCommand(val text: String?): ViewCommand<PickedFeaturesView>(
        "showInfoToast", SkipStrategy::class.java
    ) {
        override fun apply(view: PickedFeaturesView) {
            view.showInfoToast(text)
        }
    }

    override fun showInfoToast(text: String?) {
        val command = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { command.apply(it) }

        mViewCommands.afterApply(command)
    }

    inner class ShowSuccessToast1Command(val textId: Int): ViewCommand<PickedFeaturesView>(
        "showSuccessToast", SkipStrategy::class.java
    ) {
        override fun apply(view: PickedFeaturesView) {
            view.showSuccessToast(textId)
        }
    }

    override fun showSuccessToast(textId: Int) {
        val command = ShowSuccessToast1Command(textId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { command.apply(it) }

        mViewCommands.afterApply(command)
    }

    inner class ShowSuccessToastCommand(val text: String?): ViewCommand<PickedFeaturesView>(
        "showSuccessToast", SkipStrategy::class.java
    ) {
        override fun apply(view: PickedFeaturesView) {
            view.showSuccessToast(text)
        }
    }

    override fun showSuccessToast(text: String?) {
        val command = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { command.apply(it) }

        mViewCommands.afterApply(command)
    }

    /**
     * Error toasts sent while no view is attached are dropped rather than shown later. The same
     * holds for the String? overload below.
     */
    inner class ShowErrorToast1Command(val errorId: Int): ViewCommand<PickedFeaturesView>(
        "showErrorToast", SkipStrategy::class.java
    ) {
        override fun apply(view: PickedFeaturesView) {
            view.showErrorToast(errorId)
        }
    }

    override fun showErrorToast(errorId: Int) {
        val command = ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { command.apply(it) }

        mViewCommands.afterApply(command)
    }

    inner class ShowErrorToastCommand(val error: String?): ViewCommand<PickedFeaturesView>(
        "showErrorToast", SkipStrategy::class.java
    ) {
        override fun apply(view: PickedFeaturesView) {
            view.showErrorToast(error)
        }
    }

    override fun showErrorToast(error: String?) {
        val command = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { command.apply(it) }

        mViewCommands.afterApply(command)
    }

    /**
     * Kept in the queue, so each view that attaches later closes its keyboard again when the queue
     * is replayed.
     */
    inner class CloseKeyboardCommand: ViewCommand<PickedFeaturesView>(
        "closeKeyboard", AddToEndStrategy::class.java
    ) {
        override fun apply(view: PickedFeaturesView) {
            view.closeKeyboard()
        }
    }

    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { command.apply(it) }

        mViewCommands.afterApply(command)
    }

    /**
     * Navigation commands such as this one and showPaywall stay queued and replay in call order on
     * every later attach. Calling one of them twice queues two entries, and both replay.
     */
    inner class ShowKillerFeaturesViewCommand: ViewCommand<PickedFeaturesView>(
        "showKillerFeaturesView", AddToEndStrategy::class.java
    ) {
        override fun apply(view: PickedFeaturesView) {
            view.showKillerFeaturesView()
        }
    }

    override fun showKillerFeaturesView() {
        val command = ShowKillerFeaturesViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { command.apply(it) }

        mViewCommands.afterApply(command)
    }

    inner class ShowPaywallCommand: ViewCommand<PickedFeaturesView>(
        "showPaywall", AddToEndStrategy::class.java
    ) {
        override fun apply(view: PickedFeaturesView) {
            view.showPaywall()
        }
    }

    override fun showPaywall() {
        val command = ShowPaywallCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { command.apply(it) }

        mViewCommands.afterApply(command)
    }

    /**
     * Stores the list reference as given, without copying. A replay therefore delivers whatever
     * that list holds at replay time.
     */
    inner class ShowDataCommand(val data: List<Pair<ViewType, Any>>): ViewCommand<PickedFeaturesView>(
        "showData", AddToEndStrategy::class.java
    ) {
        override fun apply(view: PickedFeaturesView) {
            view.showData(data)
        }
    }

    /**
     * Example: if showData is called twice with no view attached, two ShowDataCommand entries are
     * queued. On attach the view receives both lists in call order, the second one last.
     */
    override fun showData(data: List<Pair<ViewType, Any>>) {
        val command = ShowDataCommand(data)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { command.apply(it) }

        mViewCommands.afterApply(command)
    }

}
