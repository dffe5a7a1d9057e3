/*
 * Relays each SearchView call from the presenter to the attached views and records it as a command
 * that can be replayed. Each override wraps its arguments in a matching inner command and passes
 * it to mViewCommands.beforeApply, so the command's strategy can store it. It then forwards the
 * call to every view in mViews, if any is attached, and finally calls afterApply. Commands built
 * with AddToEndStrategy stay stored and are replayed in call order to views that attach later.
 * SkipStrategy commands are not kept, so they reach only the views attached at the moment of the
 * call.
 */
package io.prirerel.pos.ui.presentation.search

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.ui.presentation.products.entities.Product

class `SearchView$$State` : MvpViewState<SearchView>(), SearchView {
    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        // The command is queued before the view check. So even with no view attached, an AddToEnd
        // command like this one is kept and runs when a view attaches.
        mViewCommands.beforeApply(command)

        // With no view attached, the call returns here and afterApply is skipped. The only lasting
        // effect is then whatever beforeApply recorded.
        if (hasNotView()) {
            return
        }

        mViews.forEach {
            it.closeKeyboard()
        }

        // afterApply runs only after every attached view has received the call. This lets the
        // strategy adjust the queue once the command has been applied.
        mViewCommands.afterApply(command)
    }

    override fun showErrorToast(error: String?) {
        val command = ShowErrorToastCommand(error)
        // SkipStrategy leaves this toast out of the queue. If no view is attached, the toast is
        // dropped rather than shown later.
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        mViews.forEach {
            it.showErrorToast(error)
        }

        mViewCommands.afterApply(command)
    }

    override fun showErrorToast(errorId: Int) {
        // The Int overload needs its own command class next to ShowErrorToastCommand. Both still
        // share the tag "showErrorToast".
        val command = ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        mViews.forEach {
            it.showErrorToast(errorId)
        }

        mViewCommands.afterApply(command)
    }

    override fun showSuccessToast(text: String?) {
        val command = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        mViews.forEach {
            it.showSuccessToast(text)
        }

        mViewCommands.afterApply(command)
    }

    override fun showSuccessToast(textId: Int) {
        val command = ShowSuccessToast1Command(textId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        mViews.forEach {
            it.showSuccessToast(textId)
        }

        mViewCommands.afterApply(command)
    }

    override fun showInfoToast(text: String?) {
        val command = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        mViews.forEach {
            it.showInfoToast(text)
        }

        mViewCommands.afterApply(command)
    }

    override fun showInfoToast(textId: Int) {
        val command = ShowInfoToast1Command(textId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        mViews.forEach {
            it.showInfoToast(textId)
        }

        mViewCommands.afterApply(command)
    }

    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        // This dialog's visibility uses SkipStrategy, so a view that attaches later does not get
        // the last visibility value from the queue.
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        mViews.forEach {
            it.setFullscreenBaseProgressDialogVisibility(visible)
        }

        mViewCommands.afterApply(command)
    }

    override fun showSupportPageView() {
        val command = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        mViews.forEach {
            it.showSupportPageView()
        }

        mViewCommands.afterApply(command)
    }

    override fun closeView() {
        // CloseViewCommand is AddToEnd, so a close issued while no view is attached is still
        // delivered once one attaches. It also stays queued for any later attach.
        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        mViews.forEach {
            it.closeView()
        }

        mViewCommands.afterApply(command)
    }

    override fun openWebBrowser(url: String) {
        val command = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        mViews.forEach {
            it.openWebBrowser(url)
        }

        mViewCommands.afterApply(command)
    }

    override fun showProducts(products: List<Product>) {
        // Each call appends another ShowProductsCommand holding this list. A newly attached view
        // therefore replays every list shown so far, in order, and ends on the latest.
        val command = ShowProductsCommand(products)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        mViews.forEach {
            it.showProducts(products)
        }

        mViewCommands.afterApply(command)
    }

    override fun setProgressbarVisibility(visible: Boolean) {
        // Show and hide calls pile up in the queue. Replay applies them in order, so the final
        // visibility matches the last call, for example true then false leaves the bar hidden.
        val command = SetProgressbarVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        mViews.forEach {
            it.setProgressbarVisibility(visible)
        }

        mViewCommands.afterApply(command)
    }

    override fun setPickedResultAndClose() {
        // This command is queued like the others, so a pick made while detached still reaches the
        // view when it attaches.
        val command = SetPickedResultAndCloseCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        mViews.forEach {
            it.setPickedResultAndClose()
        }

        mViewCommands.afterApply(command)
    }

    override fun showOrderItemDialog(orderItemDB: OrderItemDB) {
        // The command keeps this OrderItemDB for as long as it stays queued, and replays the
        // dialog with it.
        val command = ShowOrderItemDialogCommand(orderItemDB)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        mViews.forEach {
            it.showOrderItemDialog(orderItemDB)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The first constructor argument is the tag that identifies the command to its strategy. The
     * class passed second chooses the strategy that beforeApply and afterApply consult.
     */
    inner class CloseKeyboardCommand : ViewCommand<SearchView>("closeKeyboard", AddToEndStrategy::class.java) {
        override fun apply(view: SearchView) {
            view.closeKeyboard()
        }
    }

    /**
     * Keeps the same nullable error that showErrorToast received, and apply passes it unchanged to
     * the given view.
     */
    inner class ShowErrorToastCommand(val error: String?) : ViewCommand<SearchView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: SearchView) {
            view.showErrorToast(error)
        }
    }

    inner class ShowErrorToast1Command(val errorId: Int) : ViewCommand<SearchView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: SearchView) {
            view.showErrorToast(errorId)
        }
    }

    inner class ShowSuccessToastCommand(val text: String?) : ViewCommand<SearchView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: SearchView) {
            view.showSuccessToast(text)
        }
    }

    inner class ShowSuccessToast1Command(val textId: Int) : ViewCommand<SearchView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: SearchView) {
            view.showSuccessToast(textId)
        }
    }

    inner class ShowInfoToastCommand(val text: String?) : ViewCommand<SearchView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: SearchView) {
            view.showInfoToast(text)
        }
    }

    inner class ShowInfoToast1Command(val textId: Int) : ViewCommand<SearchView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: SearchView) {
            view.showInfoToast(textId)
        }
    }

    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) : ViewCommand<SearchView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {
        override fun apply(view: SearchView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    inner class ShowSupportPageViewCommand : ViewCommand<SearchView>("showSupportPageView", SkipStrategy::class.java) {
        override fun apply(view: SearchView) {
            view.showSupportPageView()
        }
    }

    inner class CloseViewCommand : ViewCommand<SearchView>("closeView", AddToEndStrategy::class.java) {
        override fun apply(view: SearchView) {
            view.closeView()
        }
    }

    /**
     * Opening a browser is AddToEnd, so a view that attaches later replays it with the stored url.
     */
    inner class OpenWebBrowserCommand(val url: String) : ViewCommand<SearchView>("openWebBrowser", AddToEndStrategy::class.java) {
        override fun apply(view: SearchView) {
            view.openWebBrowser(url)
        }
    }

    /**
     * The command keeps the list reference it was given, not a copy. If the caller later changes a
     * mutable list, the replay shows those changes.
     */
    inner class ShowProductsCommand(val products: List<Product>) : ViewCommand<SearchView>("showProducts", AddToEndStrategy::class.java) {
        override fun apply(view: SearchView) {
            view.showProducts(products)
        }
    }

    inner class SetProgressbarVisibilityCommand(val visible: Boolean) : ViewCommand<SearchView>("setProgressbarVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: SearchView) {
            view.setProgressbarVisibility(visible)
        }
    }

    inner class SetPickedResultAndCloseCommand : ViewCommand<SearchView>("setPickedResultAndClose", AddToEndStrategy::class.java) {
        override fun apply(view: SearchView) {
            view.setPickedResultAndClose()
        }
    }

    /**
     * The last command class mirrors showOrderItemDialog. Its apply is what a replay calls on each
     * newly attached view.
     */
    inner class ShowOrderItemDialogCommand(val orderItemDB: OrderItemDB) : ViewCommand<SearchView>("showOrderItemDialog", AddToEndStrategy::class.java) {
        override fun apply(view: SearchView) {
            view.showOrderItemDialog(orderItemDB)
        }
    }
}
