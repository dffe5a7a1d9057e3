/*
 * Mirrors every VoidOrderItemsConfirmationView method with a command class that can re-run the
 * call on a view later. Each method builds its command, queues it, calls the attached views, then
 * reports delivery. The strategy splits the methods in two. Closing, the keyboard, the browser and
 * the PIN-and-remarks result use AddToEndStrategy and stay queued for every later attach. Toasts,
 * progress and the support page use SkipStrategy and reach only the views attached at the moment
 * of the call.
 */
package io.prirerel.pos.ui.presentation.dialog_void_orderitems_confirmation

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

/**
 * Every call is recorded in mViewCommands first and then forwarded to any attached views. When
 * none are attached, the command waits in the queue and is replayed according to its strategy.
 */
class `VoidOrderItemsConfirmationView$$State` :
    MvpViewState<VoidOrderItemsConfirmationView>(), VoidOrderItemsConfirmationView {
    /**
     * beforeApply queues the command under its strategy before the attached-view check, so the
     * call is kept even with no view.
     */
    override fun closeKeyboard() {
        // A new command object is made per call, so two calls made while detached leave two
        // separate commands in the queue.
        val closeKeyboardCommand = CloseKeyboardCommand()
        mViewCommands.beforeApply(closeKeyboardCommand)

        // With no view attached, afterApply is skipped and the command is replayed on the next
        // attach.
        if (hasNotView()) {
            return
        }

        // The loop covers every attached view; with two views attached, each closes its keyboard
        // once per call.
        for (view in mViews) {
            view.closeKeyboard()
        }

        // afterApply lets the strategy drop the command once views have received it. For
        // SkipStrategy nothing is stored at all.
        mViewCommands.afterApply(closeKeyboardCommand)
    }

    /**
     * error may be null; it is stored and passed on unchanged to each view.
     */
    override fun showErrorToast(error: String?) {
        val showErrorToastCommand = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(showErrorToastCommand)

        // A Skip command queued nothing in beforeApply, so returning here drops this toast for
        // good.
        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showErrorToast(error)
        }

        mViewCommands.afterApply(showErrorToastCommand)
    }

    /**
     * The Int overload needs its own command class, named with a 1 suffix, but it shares the
     * "showErrorToast" tag with the String overload.
     */
    override fun showErrorToast(errorId: Int) {
        val showErrorToastCommand = ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(showErrorToastCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showErrorToast(errorId)
        }

        mViewCommands.afterApply(showErrorToastCommand)
    }

    /**
     * A success message sent while the dialog is detached never appears, because its command is
     * Skip.
     */
    override fun showSuccessToast(text: String?) {
        val showSuccessToastCommand = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(showSuccessToastCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showSuccessToast(text)
        }

        mViewCommands.afterApply(showSuccessToastCommand)
    }

    /**
     * textId is handed to the views as it is; turning it into text is left to the view.
     */
    override fun showSuccessToast(textId: Int) {
        val showSuccessToastCommand = ShowSuccessToast1Command(textId)
        mViewCommands.beforeApply(showSuccessToastCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showSuccessToast(textId)
        }

        mViewCommands.afterApply(showSuccessToastCommand)
    }

    /**
     * Like the other toasts, this call reaches only the views attached at the moment it is made.
     */
    override fun showInfoToast(text: String?) {
        val showInfoToastCommand = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(showInfoToastCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showInfoToast(text)
        }

        mViewCommands.afterApply(showInfoToastCommand)
    }

    /**
     * The Int overload is delivered live only; nothing is kept for a view that attaches later.
     */
    override fun showInfoToast(textId: Int) {
        val showInfoToastCommand = ShowInfoToast1Command(textId)
        mViewCommands.beforeApply(showInfoToastCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showInfoToast(textId)
        }

        mViewCommands.afterApply(showInfoToastCommand)
    }

    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val setFullscreenBaseProgressDialogVisibilityCommand =
            SetFullscreenBaseProgressDialogVisibilityCommand(
                visible
            )
        // Queued under Skip, so if the view detaches between a true and a later false, the false
        // is never delivered to it.
        mViewCommands.beforeApply(setFullscreenBaseProgressDialogVisibilityCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }

        mViewCommands.afterApply(setFullscreenBaseProgressDialogVisibilityCommand)
    }

    /**
     * The support page opens only on views attached right now.
     */
    override fun showSupportPageView() {
        val showSupportPageViewCommand = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(showSupportPageViewCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showSupportPageView()
        }

        mViewCommands.afterApply(showSupportPageViewCommand)
    }

    /**
     * closeView uses AddToEnd, so a cancel made while detached still closes the dialog after
     * reattach.
     */
    override fun closeView() {
        val closeViewCommand = CloseViewCommand()
        mViewCommands.beforeApply(closeViewCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.closeView()
        }

        mViewCommands.afterApply(closeViewCommand)
    }

    override fun openWebBrowser(url: String) {
        val openWebBrowserCommand = OpenWebBrowserCommand(
            url
        )
        // The url lives in the queued command, so each later attach opens the browser again with
        // the same url.
        mViewCommands.beforeApply(openWebBrowserCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.openWebBrowser(url)
        }

        mViewCommands.afterApply(openWebBrowserCommand)
    }

    /**
     * The PIN and remarks are kept inside the queued command until a view applies it.
     */
    override fun closeViewWithData(pin: String, remarks: String) {
        // Both strings go into the command unchanged; no check is made on them here.
        val closeViewWithDataCommand = CloseViewWithDataCommand(
            pin, remarks
        )
        mViewCommands.beforeApply(closeViewWithDataCommand)

        // Returning before afterApply leaves the command queued, so the pin and remarks reach the
        // first view to attach.
        if (hasNotView()) {
            return
        }

        // Each attached view receives the same pin and remarks in one pass.
        for (view in mViews) {
            view.closeViewWithData(pin, remarks)
        }

        // The command is not removed after delivery either. If closeView was called earlier, a
        // reattaching view replays closeView and then closeViewWithData, in call order.
        mViewCommands.afterApply(closeViewWithDataCommand)
    }

    /**
     * Replays the confirmed PIN and remarks, so a view that reattaches still notifies its parent
     * and closes.
     */
    inner class CloseViewWithDataCommand(
        val pin: String,
        val remarks: String
    ) : ViewCommand<VoidOrderItemsConfirmationView>(
            "closeViewWithData",
            AddToEndStrategy::class.java
        ) {
        /**
         * This is the replay path: it runs on a view that attaches after the command was queued,
         * using the stored pin and remarks.
         */
        override fun apply(view: VoidOrderItemsConfirmationView) {
            view.closeViewWithData(pin, remarks)
        }
    }

    inner class OpenWebBrowserCommand(
        val url: String
    ) : ViewCommand<VoidOrderItemsConfirmationView>(
        "openWebBrowser",
        AddToEndStrategy::class.java
    ) {
        /**
         * Replays with the url captured at call time, not any later value.
         */
        override fun apply(view: VoidOrderItemsConfirmationView) {
            view.openWebBrowser(url)
        }
    }

    inner class CloseViewCommand : ViewCommand<VoidOrderItemsConfirmationView>(
        "closeView",
        AddToEndStrategy::class.java
    ) {
        /**
         * Because AddToEnd keeps the command, this runs on every attach that follows the original
         * call.
         */
        override fun apply(view: VoidOrderItemsConfirmationView) {
            view.closeView()
        }
    }

    /**
     * The Skip commands are not stored, so toasts, progress changes and support-page requests made
     * while no view is attached are lost.
     */
    inner class ShowSupportPageViewCommand :
        ViewCommand<VoidOrderItemsConfirmationView>(
            "showSupportPageView",
            SkipStrategy::class.java
        ) {
        override fun apply(view: VoidOrderItemsConfirmationView) {
            view.showSupportPageView()
        }
    }

    /**
     * Under Skip, a visibility change sent while detached is not restored on reattach.
     */
    inner class SetFullscreenBaseProgressDialogVisibilityCommand(
        val visible: Boolean
    ) : ViewCommand<VoidOrderItemsConfirmationView>(
        "setFullscreenBaseProgressDialogVisibility",
        SkipStrategy::class.java
    ) {
        override fun apply(view: VoidOrderItemsConfirmationView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    /**
     * The tag matches the String overload's command. Only the argument type tells the two apart.
     */
    inner class ShowInfoToast1Command(val textId: Int) :
        ViewCommand<VoidOrderItemsConfirmationView>(
            "showInfoToast",
            SkipStrategy::class.java
        ) {
        override fun apply(view: VoidOrderItemsConfirmationView) {
            view.showInfoToast(textId)
        }
    }

    /**
     * Since SkipStrategy keeps no command, this apply has no queued copy to replay; text only
     * rides along for the live call.
     */
    inner class ShowInfoToastCommand(val text: String?) :
        ViewCommand<VoidOrderItemsConfirmationView>(
            "showInfoToast",
            SkipStrategy::class.java
        ) {
        override fun apply(view: VoidOrderItemsConfirmationView) {
            view.showInfoToast(text)
        }
    }

    /**
     * Resource-id version of the success toast; it shares the showSuccessToast tag with
     * ShowSuccessToastCommand.
     */
    inner class ShowSuccessToast1Command(val textId: Int) :
        ViewCommand<VoidOrderItemsConfirmationView>(
            "showSuccessToast",
            SkipStrategy::class.java
        ) {
        override fun apply(view: VoidOrderItemsConfirmationView) {
            view.showSuccessToast(textId)
        }
    }

    /**
     * Holds the possibly null text only for the live delivery.
     */
    inner class ShowSuccessToastCommand(val text: String?) :
        ViewCommand<VoidOrderItemsConfirmationView>(
            "showSuccessToast",
            SkipStrategy::class.java
        ) {
        override fun apply(view: VoidOrderItemsConfirmationView) {
            view.showSuccessToast(text)
        }
    }

    /**
     * Int error id counterpart of ShowErrorToastCommand, under the same tag.
     */
    inner class ShowErrorToast1Command(val errorId: Int) :
        ViewCommand<VoidOrderItemsConfirmationView>(
            "showErrorToast",
            SkipStrategy::class.java
        ) {
        override fun apply(view: VoidOrderItemsConfirmationView) {
            view.showErrorToast(errorId)
        }
    }

    /**
     * A null error is passed through to the view unchanged.
     */
    inner class ShowErrorToastCommand(val error: String?) :
        ViewCommand<VoidOrderItemsConfirmationView>(
            "showErrorToast",
            SkipStrategy::class.java
        ) {
        override fun apply(view: VoidOrderItemsConfirmationView) {
            view.showErrorToast(error)
        }
    }

    /**
     * Kept with AddToEnd so the keyboard still closes if the request arrived before a view was
     * attached.
     */
    inner class CloseKeyboardCommand :
        ViewCommand<VoidOrderItemsConfirmationView>(
            "closeKeyboard",
            AddToEndStrategy::class.java
        ) {
        /**
         * Runs once for each queued copy, so two closeKeyboard calls made while detached close the
         * keyboard twice on the next attach.
         */
        override fun apply(view: VoidOrderItemsConfirmationView) {
            view.closeKeyboard()
        }
    }
}
