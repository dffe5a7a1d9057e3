/*
 * Stands between a presenter and any attached CurrentOrderView instances. Each view method is
 * turned into a command object, recorded in the Moxy command queue and forwarded to every attached
 * view. The queue keeps or drops each command according to its strategy, so a view that attaches
 * later can be brought up to date by replaying the kept commands. Every override follows the same
 * order: build the command, call beforeApply, stop if no view is attached, loop over mViews, then
 * call afterApply.
 */
package io.prirerel.pos.ui.second_screen.current_order

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import io.prirerel.pos.ui.entities.Order

/**
 * Extends the Moxy view-state base, which supplies mViewCommands and mViews, and implements the
 * view interface itself so a presenter can call it as if it were the view.
 */
open class `CurrentOrderView$$State` : MvpViewState<CurrentOrderView>(), CurrentOrderView {
    /**
     * With AddToEndStrategy every showOrder call is appended and kept. For example, showOrder(a),
     * then showEmptyOrder(), then a view attaching replays showOrder(a) followed by
     * showEmptyOrder() on that view.
     */
    override fun showOrder(order: Order) {
        val command = ShowOrderCommand(order)
        // beforeApply runs before the attached-view check, so the command is queued even when no
        // view is present and can reach a view that attaches later.
        this.mViewCommands.beforeApply(command)
        // With no attached view the method returns here, skipping both the forwarding loop and
        // afterApply.
        if (this.hasNotView()) {
            return
        }
        // Forwards the call directly to each attached view with the same argument instead of going
        // through command.apply.
        val iterator = this.mViews.iterator()
        while (iterator.hasNext()) {
            iterator.next().showOrder(order)
        }
        // afterApply runs only after every attached view has received the call.
        this.mViewCommands.afterApply(command)
    }

    /**
     * Carries no data, and as an AddToEndStrategy command it is kept in the queue alongside
     * earlier showOrder commands.
     */
    override fun showEmptyOrder() {
        val command = ShowEmptyOrderCommand()
        this.mViewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        val iterator = this.mViews.iterator()
        while (iterator.hasNext()) {
            iterator.next().showEmptyOrder()
        }
        this.mViewCommands.afterApply(command)
    }

    /**
     * Queued with AddToEndStrategy like the order commands, so a view that attaches later also
     * receives the keyboard close.
     */
    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        this.mViewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        val iterator = this.mViews.iterator()
        while (iterator.hasNext()) {
            iterator.next().closeKeyboard()
        }
        this.mViewCommands.afterApply(command)
    }

    /**
     * The String? and Int overloads share the tag showErrorToast but use separate command classes,
     * ShowErrorToastCommand and ShowErrorToast1Command, because each must hold a different
     * argument type.
     */
    override fun showErrorToast(error: String?) {
        val command = ShowErrorToastCommand(error)
        this.mViewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        val iterator = this.mViews.iterator()
        while (iterator.hasNext()) {
            iterator.next().showErrorToast(error)
        }
        this.mViewCommands.afterApply(command)
    }

    override fun showErrorToast(errorId: Int) {
        val command = ShowErrorToast1Command(errorId)
        this.mViewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        val iterator = this.mViews.iterator()
        while (iterator.hasNext()) {
            iterator.next().showErrorToast(errorId)
        }
        this.mViewCommands.afterApply(command)
    }

    /**
     * Both success-toast overloads use SkipStrategy, so a toast requested while no view is
     * attached is not kept for later.
     */
    override fun showSuccessToast(text: String?) {
        val command = ShowSuccessToastCommand(text)
        this.mViewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        val iterator = this.mViews.iterator()
        while (iterator.hasNext()) {
            iterator.next().showSuccessToast(text)
        }
        this.mViewCommands.afterApply(command)
    }

    override fun showSuccessToast(textId: Int) {
        val command = ShowSuccessToast1Command(textId)
        this.mViewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        val iterator = this.mViews.iterator()
        while (iterator.hasNext()) {
            iterator.next().showSuccessToast(textId)
        }
        this.mViewCommands.afterApply(command)
    }

    override fun showInfoToast(text: String?) {
        val command = ShowInfoToastCommand(text)
        this.mViewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        val iterator = this.mViews.iterator()
        while (iterator.hasNext()) {
            iterator.next().showInfoToast(text)
        }
        this.mViewCommands.afterApply(command)
    }

    override fun showInfoToast(textId: Int) {
        val command = ShowInfoToast1Command(textId)
        this.mViewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        val iterator = this.mViews.iterator()
        while (iterator.hasNext()) {
            iterator.next().showInfoToast(textId)
        }
        this.mViewCommands.afterApply(command)
    }

    /**
     * Progress-dialog visibility also uses SkipStrategy, so a view that attaches later is not told
     * whether the dialog should show.
     */
    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        this.mViewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        val iterator = this.mViews.iterator()
        while (iterator.hasNext()) {
            iterator.next().setFullscreenBaseProgressDialogVisibility(visible)
        }
        this.mViewCommands.afterApply(command)
    }

    override fun showSupportPageView() {
        val command = ShowSupportPageViewCommand()
        this.mViewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        val iterator = this.mViews.iterator()
        while (iterator.hasNext()) {
            iterator.next().showSupportPageView()
        }
        this.mViewCommands.afterApply(command)
    }

    /**
     * Kept with AddToEndStrategy, so a close requested while no view is attached is replayed when
     * a view attaches.
     */
    override fun closeView() {
        val command = CloseViewCommand()
        this.mViewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        val iterator = this.mViews.iterator()
        while (iterator.hasNext()) {
            iterator.next().closeView()
        }
        this.mViewCommands.afterApply(command)
    }

    /**
     * The url is stored in the queued command and passed unchanged to each view.
     */
    override fun openWebBrowser(url: String) {
        val command = OpenWebBrowserCommand(url)
        this.mViewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        val iterator = this.mViews.iterator()
        while (iterator.hasNext()) {
            iterator.next().openWebBrowser(url)
        }
        this.mViewCommands.afterApply(command)
    }

    /**
     * Command classes are inner, so each instance belongs to this view state. The first
     * constructor argument is the tag and the second selects the queue strategy class.
     */
    inner class OpenWebBrowserCommand(val url: String) :
        ViewCommand<CurrentOrderView>("openWebBrowser", AddToEndStrategy::class.java) {
        /**
         * The queue calls apply when replaying to a view, and apply invokes the same view method
         * with the stored argument.
         */
        override fun apply(view: CurrentOrderView) {
            view.openWebBrowser(url)
        }
    }

    inner class CloseViewCommand :
        ViewCommand<CurrentOrderView>("closeView", AddToEndStrategy::class.java) {
        override fun apply(view: CurrentOrderView) {
            view.closeView()
        }
    }

    inner class ShowSupportPageViewCommand :
        ViewCommand<CurrentOrderView>("showSupportPageView", SkipStrategy::class.java) {
        override fun apply(view: CurrentOrderView) {
            view.showSupportPageView()
        }
    }

    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) :
        ViewCommand<CurrentOrderView>(
            "setFullscreenBaseProgressDialogVisibility",
            SkipStrategy::class.java
        ) {
        override fun apply(view: CurrentOrderView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    /**
     * The 1 suffix separates this Int overload's command from ShowInfoToastCommand, though both
     * carry the tag showInfoToast.
     */
    inner class ShowInfoToast1Command(val textId: Int) :
        ViewCommand<CurrentOrderView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: CurrentOrderView) {
            view.showInfoToast(textId)
        }
    }

    inner class ShowInfoToastCommand(val text: String?) :
        ViewCommand<CurrentOrderView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: CurrentOrderView) {
            view.showInfoToast(text)
        }
    }

    inner class ShowSuccessToast1Command(val textId: Int) :
        ViewCommand<CurrentOrderView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: CurrentOrderView) {
            view.showSuccessToast(textId)
        }
    }

    inner class ShowSuccessToastCommand(val text: String?) :
        ViewCommand<CurrentOrderView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: CurrentOrderView) {
            view.showSuccessToast(text)
        }
    }

    inner class ShowErrorToast1Command(val errorId: Int) :
        ViewCommand<CurrentOrderView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: CurrentOrderView) {
            view.showErrorToast(errorId)
        }
    }

    inner class ShowErrorToastCommand(val error: String?) :
        ViewCommand<CurrentOrderView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: CurrentOrderView) {
            view.showErrorToast(error)
        }
    }

    inner class CloseKeyboardCommand :
        ViewCommand<CurrentOrderView>("closeKeyboard", AddToEndStrategy::class.java) {
        override fun apply(view: CurrentOrderView) {
            view.closeKeyboard()
        }
    }

    inner class ShowEmptyOrderCommand :
        ViewCommand<CurrentOrderView>("showEmptyOrder", AddToEndStrategy::class.java) {
        override fun apply(view: CurrentOrderView) {
            view.showEmptyOrder()
        }
    }

    /**
     * The stored order is the one handed to the view on each replay.
     */
    inner class ShowOrderCommand(val order: Order) :
        ViewCommand<CurrentOrderView>("showOrder", AddToEndStrategy::class.java) {
        override fun apply(view: CurrentOrderView) {
            view.showOrder(order)
        }
    }
}
