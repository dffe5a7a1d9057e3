/*
 * Stands in for DiscountView between the presenter and whatever views are attached. Every view
 * method wraps its arguments in a matching command and passes it to mViewCommands so the command's
 * strategy can store it. The method then forwards the call to each view in mViews and lets the
 * strategy react after delivery. AddToEndStrategy commands pile up in call order in one shared
 * queue and are replayed to views that attach later. SkipStrategy commands reach only the views
 * attached at that moment.
 */
package io.prirerel.pos.ui.presentation.dialog_discount

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

/**
 * Records each call as a command so a view that attaches later can be replayed the commands its
 * strategy kept.
 */
class `DiscountView$$State` : MvpViewState<DiscountView>(), DiscountView {

    /**
     * Holds the value string so the call can be replayed. Under AddToEndStrategy every showValue
     * call adds another entry, so calling with "5" then "7" replays both, "5" first, to a view
     * that attaches afterwards.
     */
    inner class ShowValueCommand(val value: String) : ViewCommand<DiscountView>("showValue", AddToEndStrategy::class.java) {
        override fun apply(view: DiscountView) = view.showValue(value)
    }

    override fun showValue(value: String) {
        val command = ShowValueCommand(value)
        // The command is recorded before the no-view check, so a call made while no view is
        // attached is still kept under its strategy and replayed on attach.
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        // mViews may hold several views and each gets the same value; an exception thrown by one
        // view stops delivery to the rest and skips afterApply.
        for (view in mViews) view.showValue(value)
        // Runs only when at least one view received the call; with no view attached this step is
        // skipped and the command stays as recorded before.
        mViewCommands.afterApply(command)
    }

    /**
     * Uses its own tag but the same queue as showValue, so showPercent and showValue commands are
     * replayed interleaved in the order they were made.
     */
    inner class ShowPercentCommand(val percent: String) : ViewCommand<DiscountView>("showPercent", AddToEndStrategy::class.java) {
        override fun apply(view: DiscountView) = view.showPercent(percent)
    }

    override fun showPercent(percent: String) {
        val command = ShowPercentCommand(percent)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.showPercent(percent)
        mViewCommands.afterApply(command)
    }

    /**
     * Carries both strings together, so a replay restores value and percent in one call rather
     * than through two separate commands.
     */
    inner class ApplyDataCommand(val value: String, val percent: String) : ViewCommand<DiscountView>("applyData", AddToEndStrategy::class.java) {
        override fun apply(view: DiscountView) = view.applyData(value, percent)
    }

    override fun applyData(value: String, percent: String) {
        val command = ApplyDataCommand(value, percent)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.applyData(value, percent)
        // Reached only when views exist; for AddToEndStrategy the stored command is left in place
        // for later attaches.
        mViewCommands.afterApply(command)
    }

    /**
     * Has no arguments, yet each call still adds a new entry: three closeKeyboard calls while
     * detached are replayed three times on attach.
     */
    inner class CloseKeyboardCommand : ViewCommand<DiscountView>("closeKeyboard", AddToEndStrategy::class.java) {
        override fun apply(view: DiscountView) = view.closeKeyboard()
    }

    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.closeKeyboard()
        mViewCommands.afterApply(command)
    }

    /**
     * SkipStrategy means a toast shown while no view is attached is never replayed, so a view
     * attaching later misses it.
     */
    inner class ShowErrorToastCommand(val error: String?) : ViewCommand<DiscountView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: DiscountView) = view.showErrorToast(error)
    }

    /**
     * String overload; error may be null and is passed to each view unchanged.
     */
    override fun showErrorToast(error: String?) {
        val command = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.showErrorToast(error)
        mViewCommands.afterApply(command)
    }

    /**
     * The Int overload shares the "showErrorToast" tag with the String version; the 1 suffix only
     * keeps the two class names distinct.
     */
    inner class ShowErrorToast1Command(val errorId: Int) : ViewCommand<DiscountView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: DiscountView) = view.showErrorToast(errorId)
    }

    /**
     * Int overload of showErrorToast; like the String version, it is dropped if no view is
     * attached at call time.
     */
    override fun showErrorToast(errorId: Int) {
        val command = ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.showErrorToast(errorId)
        mViewCommands.afterApply(command)
    }

    /**
     * Nullable text goes to every attached view as given; with SkipStrategy the command leaves no
     * trace in mViewCommands.
     */
    inner class ShowSuccessToastCommand(val text: String?) : ViewCommand<DiscountView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: DiscountView) = view.showSuccessToast(text)
    }

    override fun showSuccessToast(text: String?) {
        val command = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.showSuccessToast(text)
        mViewCommands.afterApply(command)
    }

    /**
     * Int counterpart of ShowSuccessToastCommand, with the same tag and strategy.
     */
    inner class ShowSuccessToast1Command(val textId: Int) : ViewCommand<DiscountView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: DiscountView) = view.showSuccessToast(textId)
    }

    override fun showSuccessToast(textId: Int) {
        val command = ShowSuccessToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.showSuccessToast(textId)
        mViewCommands.afterApply(command)
    }

    /**
     * Info toasts follow the same skip rule as error and success toasts: only views attached when
     * the call is made see them.
     */
    inner class ShowInfoToastCommand(val text: String?) : ViewCommand<DiscountView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: DiscountView) = view.showInfoToast(text)
    }

    override fun showInfoToast(text: String?) {
        val command = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.showInfoToast(text)
        mViewCommands.afterApply(command)
    }

    /**
     * Int variant sharing the showInfoToast tag.
     */
    inner class ShowInfoToast1Command(val textId: Int) : ViewCommand<DiscountView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: DiscountView) = view.showInfoToast(textId)
    }

    override fun showInfoToast(textId: Int) {
        val command = ShowInfoToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.showInfoToast(textId)
        mViewCommands.afterApply(command)
    }

    /**
     * Skipped, not kept, so a recreated view does not get this visibility replayed and starts in
     * its own default state.
     */
    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) : ViewCommand<DiscountView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {
        override fun apply(view: DiscountView) = view.setFullscreenBaseProgressDialogVisibility(visible)
    }

    /**
     * Example: calling with true while detached and then attaching a view shows no progress
     * dialog, because the skipped command was never stored.
     */
    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.setFullscreenBaseProgressDialogVisibility(visible)
        mViewCommands.afterApply(command)
    }

    /**
     * Skipped like the toasts, so a support-page request made with no view attached is lost rather
     * than opened on the next attach.
     */
    inner class ShowSupportPageViewCommand : ViewCommand<DiscountView>("showSupportPageView", SkipStrategy::class.java) {
        override fun apply(view: DiscountView) = view.showSupportPageView()
    }

    override fun showSupportPageView() {
        val command = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.showSupportPageView()
        mViewCommands.afterApply(command)
    }

    /**
     * Kept with AddToEndStrategy, so a view attaching after closeView was called still receives it
     * and closes.
     */
    inner class CloseViewCommand : ViewCommand<DiscountView>("closeView", AddToEndStrategy::class.java) {
        override fun apply(view: DiscountView) = view.closeView()
    }

    /**
     * Replay follows recording order, so this close runs after any value or percent commands that
     * were queued before it.
     */
    override fun closeView() {
        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.closeView()
        mViewCommands.afterApply(command)
    }

    /**
     * Kept with AddToEndStrategy, so every reattach replays this and opens the same url again.
     */
    inner class OpenWebBrowserCommand(val url: String) : ViewCommand<DiscountView>("openWebBrowser", AddToEndStrategy::class.java) {
        override fun apply(view: DiscountView) = view.openWebBrowser(url)
    }

    /**
     * Each url is stored as given. Calling with two different urls in turn stores both, and both
     * are reopened on each replay.
     */
    override fun openWebBrowser(url: String) {
        val command = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.openWebBrowser(url)
        mViewCommands.afterApply(command)
    }

}
