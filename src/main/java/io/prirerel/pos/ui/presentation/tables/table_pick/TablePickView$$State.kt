/*
 * Records and forwards every TablePickView call so a presenter can address a view that may be
 * absent or recreated. Each override wraps its arguments in an inner ViewCommand and hands it to
 * the command queue through beforeApply. It returns early when no view is attached; otherwise it
 * calls the same method on every attached view and then calls afterApply. The strategy class named
 * by each command decides replay: AddToEndStrategy keeps the command in the queue so a later view
 * receives it, while SkipStrategy commands are not stored and are lost when no view is present.
 * Replay goes through each command's apply, which repeats the original call on one view.
 */
package io.prirerel.pos.ui.presentation.tables.table_pick

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import io.prirerel.pos.data.db.entities.TableDB

/**
 * Extends MvpViewState for its mViews list and mViewCommands queue, and implements TablePickView
 * itself so the presenter calls it exactly as it would call a real view.
 */
class `TablePickView$$State` : MvpViewState<TablePickView>(), TablePickView {

    /**
     * SetupViewCommand uses AddToEndStrategy, so the blocked table id, null included, also reaches
     * views that attach after this call.
     */
    override fun setupView(blockedTableId: Long?) {
        val command = SetupViewCommand(blockedTableId)
        // beforeApply must run before the hasNotView check; otherwise a call made while no view is
        // attached would never enter the queue and could not be replayed.
        mViewCommands.beforeApply(command)

        // With no view attached, the command lives only in the queue, or nowhere under
        // SkipStrategy, and afterApply is not reached.
        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setupView(blockedTableId)
        }
        // afterApply runs only after every attached view has handled the call, so the strategy
        // updates the queue once delivery has happened.
        mViewCommands.afterApply(command)
    }

    override fun showGuestsAmountViewForTable(table: TableDB) {
        val command = ShowGuestsAmountViewForTableCommand(table)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showGuestsAmountViewForTable(table)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * FinishWithTableIdCommand uses AddToEndStrategy, so a finish issued while the view is
     * detached is still delivered on reattach; guestsAmount passes through unchanged, null
     * included.
     */
    override fun finishWithTableId(id: Long, guestsAmount: Int?) {
        val command = FinishWithTableIdCommand(id, guestsAmount)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.finishWithTableId(id, guestsAmount)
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

    /**
     * The text and resource-id overloads build different command classes that share the tag
     * showErrorToast; both use SkipStrategy, so an error raised with no view attached is never
     * shown later.
     */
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
     * Under SkipStrategy, a visibility change made while no view is attached is not replayed, so a
     * later view does not learn of it from this queue.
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
     * Under AddToEndStrategy the url is kept, and opening the browser is repeated on a view that
     * attaches later.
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
     * Each inner command stores the call's arguments as fields and repeats the call on one view in
     * apply; the first constructor argument is the command's tag and the class literal selects its
     * strategy.
     */
    inner class OpenWebBrowserCommand(
            val url: String
    ) : ViewCommand<TablePickView>("openWebBrowser", AddToEndStrategy::class.java) {
        override fun apply(view: TablePickView) {
            view.openWebBrowser(url)
        }
    }

    inner class CloseViewCommand :
            ViewCommand<TablePickView>("closeView", AddToEndStrategy::class.java) {
        override fun apply(view: TablePickView) {
            view.closeView()
        }
    }

    /**
     * The command carries no arguments, so every instance replays identically; SkipStrategy keeps
     * it out of the queue.
     */
    inner class ShowSupportPageViewCommand :
        ViewCommand<TablePickView>("showSupportPageView", SkipStrategy::class.java) {
        override fun apply(view: TablePickView) {
            view.showSupportPageView()
        }
    }

    inner class SetFullscreenBaseProgressDialogVisibilityCommand(
        val visible: Boolean
    ) : ViewCommand<TablePickView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {
        override fun apply(view: TablePickView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    inner class ShowInfoToast1Command(
        val textId: Int
    ) : ViewCommand<TablePickView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: TablePickView) {
            view.showInfoToast(textId)
        }
    }

    inner class ShowInfoToastCommand(
        val text: String?
    ) : ViewCommand<TablePickView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: TablePickView) {
            view.showInfoToast(text)
        }
    }

    inner class ShowSuccessToast1Command(
        val textId: Int
    ) : ViewCommand<TablePickView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: TablePickView) {
            view.showSuccessToast(textId)
        }
    }

    inner class ShowSuccessToastCommand(
        val text: String?
    ) : ViewCommand<TablePickView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: TablePickView) {
            view.showSuccessToast(text)
        }
    }

    inner class ShowErrorToast1Command(
        val errorId: Int
    ) : ViewCommand<TablePickView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: TablePickView) {
            view.showErrorToast(errorId)
        }
    }

    inner class ShowErrorToastCommand(
        val error: String?
    ) : ViewCommand<TablePickView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: TablePickView) {
            view.showErrorToast(error)
        }
    }

    inner class CloseKeyboardCommand :
            ViewCommand<TablePickView>("closeKeyboard", AddToEndStrategy::class.java) {
        override fun apply(view: TablePickView) {
            view.closeKeyboard()
        }
    }

    inner class FinishWithTableIdCommand(val id: Long, val guestsAmount: Int?) :
            ViewCommand<TablePickView>("finishWithTableId", AddToEndStrategy::class.java) {
        override fun apply(view: TablePickView) {
            view.finishWithTableId(id, guestsAmount)
        }
    }

    inner class ShowGuestsAmountViewForTableCommand(val table: TableDB) :
            ViewCommand<TablePickView>("showGuestsAmountViewForTable", AddToEndStrategy::class.java) {
        override fun apply(view: TablePickView) {
            view.showGuestsAmountViewForTable(table)
        }
    }

    /**
     * Replays setupView with the same blockedTableId, null included, each time the queue is
     * applied to a newly attached view.
     */
    inner class SetupViewCommand(val blockedTableId: Long?) :
            ViewCommand<TablePickView>("setupView", AddToEndStrategy::class.java) {
        override fun apply(view: TablePickView) {
            view.setupView(blockedTableId)
        }
    }

}
