/*
 * Records and forwards every call on the products-screen view interface so a presenter can talk to
 * it whether or not a screen is attached. Each interface method wraps its arguments in a matching
 * inner ViewCommand, hands it to the inherited command queue through beforeApply, then calls the
 * same method on each attached view and finishes with afterApply. The strategy class given to each
 * command decides what the queue keeps. AddToEndStrategy commands are stored and replayed to views
 * that attach later. SkipStrategy commands are dropped, so toasts, the full-screen progress
 * dialog, the support page and the browser reach only views present at call time.
 */
package io.prirerel.pos.ui.presentation.editable_order.products

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import io.prirerel.pos.ui.entities.Order

/**
 * The presenter calls this class as if it were an EditableOrderProductsView; mViews and
 * mViewCommands, inherited from MvpViewState, hold the attached views and the stored commands.
 */
class `EditableOrderProductsView$$State` : MvpViewState<EditableOrderProductsView>(), EditableOrderProductsView {

    /**
     * Carries no arguments, so every queued copy is the same; under AddToEndStrategy each call
     * adds one more entry, e.g. three calls while detached show the editable details view three
     * times on attach.
     */
    inner class ShowEditableDetailsViewCommand : ViewCommand<EditableOrderProductsView>(
            "showEditableDetailsView", AddToEndStrategy::class.java
    ) {

        /**
         * The queue runs apply when replaying to a view that attaches later; it calls that view
         * directly rather than going back through this state, so a replay does not queue the
         * command again.
         */
        override fun apply(view: EditableOrderProductsView) {
            view.showEditableDetailsView()
        }
    }

    override fun showEditableDetailsView() {
        val command = ShowEditableDetailsViewCommand()
        // beforeApply must run before the no-view check, otherwise a call made while no screen is
        // attached would never reach the queue and could not be replayed.
        mViewCommands.beforeApply(command)

        // With no attached view the method stops here, so the stored command is its only effect
        // and afterApply is not called.
        if (hasNotView()) {
            return
        }

        // Every attached view gets the call, in the order mViews yields them.
        for (view in mViews) {
            view.showEditableDetailsView()
        }

        // afterApply lets the strategy act once the command has been delivered to the live views.
        mViewCommands.afterApply(command)
    }

    /**
     * total arrives as already formatted text and itemsAmount is taken as given; nothing is
     * checked, so a zero or negative count passes through unchanged.
     */
    inner class ShowSummaryInfoCommand(val total: String, val itemsAmount: Int) : ViewCommand<EditableOrderProductsView>(
            "showSummaryInfo", AddToEndStrategy::class.java
    ) {

        override fun apply(view: EditableOrderProductsView) {
            view.showSummaryInfo(total, itemsAmount)
        }
    }

    /**
     * Example: showSummaryInfo("12.50", 3) while detached stores one command holding "12.50" and
     * 3; a view attaching afterwards receives exactly those values, followed by any later summary
     * calls queued behind it.
     */
    override fun showSummaryInfo(total: String, itemsAmount: Int) {
        val command = ShowSummaryInfoCommand(total, itemsAmount)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showSummaryInfo(total, itemsAmount)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Because calls queue at the end, setProgressbarVisibility(true) then
     * setProgressbarVisibility(false) while detached replays both in order, leaving the bar hidden
     * on the new view.
     */
    inner class SetProgressbarVisibilityCommand(val visible: Boolean) : ViewCommand<EditableOrderProductsView>(
            "setProgressbarVisibility", AddToEndStrategy::class.java
    ) {

        override fun apply(view: EditableOrderProductsView) {
            view.setProgressbarVisibility(visible)
        }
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
     * Stored under AddToEndStrategy, so a close requested while no screen is attached is still
     * delivered when one attaches.
     */
    inner class CloseWithSuccessfulResultCommand : ViewCommand<EditableOrderProductsView>(
            "closeWithSuccessfulResult", AddToEndStrategy::class.java
    ) {

        override fun apply(view: EditableOrderProductsView) {
            view.closeWithSuccessfulResult()
        }
    }

    override fun closeWithSuccessfulResult() {
        val command = CloseWithSuccessfulResultCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.closeWithSuccessfulResult()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Queued the same way as the successful close; if both are called while detached, they replay
     * in the order they were called.
     */
    inner class CloseWithDeleteOrderResultCommand : ViewCommand<EditableOrderProductsView>(
            "closeWithDeleteOrderResult", AddToEndStrategy::class.java
    ) {

        override fun apply(view: EditableOrderProductsView) {
            view.closeWithDeleteOrderResult()
        }
    }

    override fun closeWithDeleteOrderResult() {
        val command = CloseWithDeleteOrderResultCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.closeWithDeleteOrderResult()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * order is nullable and kept as given, so null is queued and replayed like any other value.
     */
    inner class SetOrderForProductsViewCommand(val order: Order?) : ViewCommand<EditableOrderProductsView>(
            "setOrderForProductsView", AddToEndStrategy::class.java
    ) {

        override fun apply(view: EditableOrderProductsView) {
            view.setOrderForProductsView(order)
        }
    }

    override fun setOrderForProductsView(order: Order?) {
        val command = SetOrderForProductsViewCommand(order)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setOrderForProductsView(order)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Queued like the other screen commands, so a detached screen shows the confirmation dialog
     * once for each queued call when it attaches.
     */
    inner class ShowVoidOrderItemConfirmationDialogCommand : ViewCommand<EditableOrderProductsView>(
            "showVoidOrderItemConfirmationDialog", AddToEndStrategy::class.java
    ) {

        override fun apply(view: EditableOrderProductsView) {
            view.showVoidOrderItemConfirmationDialog()
        }
    }

    override fun showVoidOrderItemConfirmationDialog() {
        val command = ShowVoidOrderItemConfirmationDialogCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showVoidOrderItemConfirmationDialog()
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowSearchViewCommand : ViewCommand<EditableOrderProductsView>(
            "showSearchView", AddToEndStrategy::class.java
    ) {

        override fun apply(view: EditableOrderProductsView) {
            view.showSearchView()
        }
    }

    override fun showSearchView() {
        val command = ShowSearchViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showSearchView()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * remarks may be null and is replayed unchanged.
     */
    inner class ShowRemarksViewCommand(val remarks: String?) : ViewCommand<EditableOrderProductsView>(
            "showRemarksView", AddToEndStrategy::class.java
    ) {

        override fun apply(view: EditableOrderProductsView) {
            view.showRemarksView(remarks)
        }
    }

    override fun showRemarksView(remarks: String?) {
        val command = ShowRemarksViewCommand(remarks)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showRemarksView(remarks)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Under AddToEndStrategy a keyboard-close request made while detached is replayed on attach.
     */
    inner class CloseKeyboardCommand : ViewCommand<EditableOrderProductsView>(
            "closeKeyboard", AddToEndStrategy::class.java
    ) {

        override fun apply(view: EditableOrderProductsView) {
            view.closeKeyboard()
        }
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

    /**
     * SkipStrategy keeps no copy: showErrorToast("Failed") with no view attached is simply lost,
     * and a view attaching later never sees it.
     */
    inner class ShowErrorToastCommand(val error: String?) : ViewCommand<EditableOrderProductsView>(
            "showErrorToast", SkipStrategy::class.java
    ) {

        override fun apply(view: EditableOrderProductsView) {
            view.showErrorToast(error)
        }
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
     * Int overload of the error toast; it shares the "showErrorToast" tag with the String form and
     * is also skipped rather than stored.
     */
    inner class ShowErrorToast1Command(val errorId: Int) : ViewCommand<EditableOrderProductsView>(
            "showErrorToast", SkipStrategy::class.java
    ) {

        override fun apply(view: EditableOrderProductsView) {
            view.showErrorToast(errorId)
        }
    }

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

    /**
     * Same skip behaviour as the error toasts; the String and Int forms here and for info toasts
     * differ only in the argument they forward.
     */
    inner class ShowSuccessToastCommand(val text: String?) : ViewCommand<EditableOrderProductsView>(
            "showSuccessToast", SkipStrategy::class.java
    ) {

        override fun apply(view: EditableOrderProductsView) {
            view.showSuccessToast(text)
        }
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

    inner class ShowSuccessToast1Command(val textId: Int) : ViewCommand<EditableOrderProductsView>(
            "showSuccessToast", SkipStrategy::class.java
    ) {

        override fun apply(view: EditableOrderProductsView) {
            view.showSuccessToast(textId)
        }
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

    inner class ShowInfoToastCommand(val text: String?) : ViewCommand<EditableOrderProductsView>(
            "showInfoToast", SkipStrategy::class.java
    ) {

        override fun apply(view: EditableOrderProductsView) {
            view.showInfoToast(text)
        }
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

    inner class ShowInfoToast1Command(val textId: Int) : ViewCommand<EditableOrderProductsView>(
            "showInfoToast", SkipStrategy::class.java
    ) {

        override fun apply(view: EditableOrderProductsView) {
            view.showInfoToast(textId)
        }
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
     * Visibility changes are not stored, so a view attaching after
     * setFullscreenBaseProgressDialogVisibility(true) does not show the dialog, unlike
     * setProgressbarVisibility above.
     */
    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) : ViewCommand<EditableOrderProductsView>(
            "setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java
    ) {

        override fun apply(view: EditableOrderProductsView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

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
     * Skipped like the toasts, so the support page opens only on views attached at call time.
     */
    inner class ShowSupportPageViewCommand : ViewCommand<EditableOrderProductsView>(
            "showSupportPageView", SkipStrategy::class.java
    ) {

        override fun apply(view: EditableOrderProductsView) {
            view.showSupportPageView()
        }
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
     * closeView is queued with AddToEndStrategy, unlike the toast and dialog commands around it,
     * so a close request survives a detached period.
     */
    inner class CloseViewCommand : ViewCommand<EditableOrderProductsView>(
            "closeView", AddToEndStrategy::class.java
    ) {

        override fun apply(view: EditableOrderProductsView) {
            view.closeView()
        }
    }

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
     * Not stored under SkipStrategy, so a reattaching view does not open the url again.
     */
    inner class OpenWebBrowserCommand(val url: String) : ViewCommand<EditableOrderProductsView>(
            "openWebBrowser", SkipStrategy::class.java
    ) {

        override fun apply(view: EditableOrderProductsView) {
            view.openWebBrowser(url)
        }
    }

    /**
     * url is non-null here, and the call reaches only views attached at this moment.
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
}
