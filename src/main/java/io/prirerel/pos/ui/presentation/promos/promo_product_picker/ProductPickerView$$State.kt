/*
 * Acts as the ProductPickerView that the presenter calls. Each method wraps its arguments in the
 * matching inner ViewCommand and passes it to mViewCommands.beforeApply. It then calls each view
 * in mViews directly and ends with afterApply. The strategy class named in each command decides
 * what stays queued for a later view. AddToEndStrategy keeps keyboard closing, view closing and
 * browser opening. SkipStrategy drops toasts, the progress dialog and the support page. A
 * command's apply makes the same view call as its method, so both must pass identical arguments or
 * a replayed view will differ from a live one.
 */
package io.prirerel.pos.ui.presentation.promos.promo_product_picker

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

/**
 * Buffers view commands: each call records a command, forwards it to every attached view, then
 * lets the strategy update the queue.
 */
class `ProductPickerView$$State` : MvpViewState<ProductPickerView>(), ProductPickerView {

    /**
     * AddToEndStrategy keeps this command queued so a view that attaches later still receives it.
     */
    inner class CloseKeyboardCommand : ViewCommand<ProductPickerView>("closeKeyboard", AddToEndStrategy::class.java) {
        /**
         * Runs when queued commands are applied to a view. The live path in closeKeyboard calls
         * the views directly and does not go through apply.
         */
        override fun apply(view: ProductPickerView) {
            view.closeKeyboard()
        }
    }

    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        // The command is recorded before the no-view check, so with no attached view it stays in
        // the queue for replay.
        mViewCommands.beforeApply(command)

        // With no attached view only the queueing above takes effect.
        if (hasNotView()) return

        // Each attached view receives the call directly. If a view throws, the loop stops before
        // the later views and before afterApply runs.
        for (view in mViews) {
            view.closeKeyboard()
        }

        // Runs only when views were attached; strategies use it to drop commands already
        // delivered.
        mViewCommands.afterApply(command)
    }

    /**
     * SkipStrategy never queues the command: with no attached view the toast is lost, not
     * replayed.
     */
    inner class ShowErrorToastCommand(val error: String?) : ViewCommand<ProductPickerView>("showErrorToast", SkipStrategy::class.java) {
        /**
         * The nullable message is passed on unchanged. This class puts in no default text for
         * null.
         */
        override fun apply(view: ProductPickerView) {
            view.showErrorToast(error)
        }
    }

    /**
     * Follows the same order as closeKeyboard. Under SkipStrategy, though, beforeApply keeps
     * nothing, so calling this with no view attached has no lasting effect.
     */
    override fun showErrorToast(error: String?) {
        val command = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showErrorToast(error)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Shares the command tag "showErrorToast" with the String variant; only the argument type
     * differs.
     */
    inner class ShowErrorToast1Command(val errorId: Int) : ViewCommand<ProductPickerView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: ProductPickerView) {
            view.showErrorToast(errorId)
        }
    }

    /**
     * Kotlin picks this overload whenever an Int resource id is passed. A null literal resolves to
     * the String? version, because Int is not nullable.
     */
    override fun showErrorToast(errorId: Int) {
        val command = ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showErrorToast(errorId)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Carries the text so apply can repeat the call. SkipStrategy never adds the instance to the
     * queue.
     */
    inner class ShowSuccessToastCommand(val text: String?) : ViewCommand<ProductPickerView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: ProductPickerView) {
            view.showSuccessToast(text)
        }
    }

    /**
     * With no attached view, the call ends after beforeApply and the success text is never shown.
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
     * Same tag as the String overload above, differing only in taking a resource id.
     */
    inner class ShowSuccessToast1Command(val textId: Int) : ViewCommand<ProductPickerView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: ProductPickerView) {
            view.showSuccessToast(textId)
        }
    }

    /**
     * Resource-id form of showSuccessToast. Its command is ShowSuccessToast1Command, under the
     * same Skip rules.
     */
    override fun showSuccessToast(textId: Int) {
        val command = ShowSuccessToast1Command(textId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showSuccessToast(textId)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The String? text is stored as given. As with the other toasts, it is delivered only while a
     * view is attached.
     */
    inner class ShowInfoToastCommand(val text: String?) : ViewCommand<ProductPickerView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: ProductPickerView) {
            view.showInfoToast(text)
        }
    }

    /**
     * The order is the same: record, return if detached, call each view, then afterApply.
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

    /**
     * Resource-id twin of ShowInfoToastCommand under the same tag.
     */
    inner class ShowInfoToast1Command(val textId: Int) : ViewCommand<ProductPickerView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: ProductPickerView) {
            view.showInfoToast(textId)
        }
    }

    /**
     * Int overload of showInfoToast. Kotlin chooses it by argument type.
     */
    override fun showInfoToast(textId: Int) {
        val command = ShowInfoToast1Command(textId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showInfoToast(textId)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Skipped rather than queued, so a reattached view does not get a stale visibility state
     * replayed.
     */
    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) : ViewCommand<ProductPickerView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {
        override fun apply(view: ProductPickerView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    /**
     * True and false share one command class and one tag. The Boolean alone decides whether the
     * view shows or hides the dialog.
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

    inner class ShowSupportPageViewCommand : ViewCommand<ProductPickerView>("showSupportPageView", SkipStrategy::class.java) {
        override fun apply(view: ProductPickerView) {
            view.showSupportPageView()
        }
    }

    /**
     * There are no arguments to capture, so the command only records which method to repeat. Under
     * SkipStrategy, nothing is kept.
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

    /**
     * Queued so a view that attaches after the call still closes.
     */
    inner class CloseViewCommand : ViewCommand<ProductPickerView>("closeView", AddToEndStrategy::class.java) {
        override fun apply(view: ProductPickerView) {
            view.closeView()
        }
    }

    /**
     * AddToEndStrategy appends a new CloseViewCommand on every call, so repeated calls queue
     * repeated closes.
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
     * Queued, so a reattached view opens the URL again when the command is replayed.
     */
    inner class OpenWebBrowserCommand(val url: String) : ViewCommand<ProductPickerView>("openWebBrowser", AddToEndStrategy::class.java) {
        override fun apply(view: ProductPickerView) {
            view.openWebBrowser(url)
        }
    }

    /**
     * url is non-null by its type, so the queued command always carries an address to replay.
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
}
