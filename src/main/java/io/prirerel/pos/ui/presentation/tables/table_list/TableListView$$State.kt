/*
 * Implements TableListView so the presenter calls this object instead of a fragment, and turns
 * each call into a command object that carries its arguments. Every method runs the same steps in
 * order: hand the command to mViewCommands, return if no view is attached, call each attached view
 * directly, then hand the command back. Table lists, view closing and keyboard closing use
 * AddToEndStrategy and build up a replay log. Clicks, picks, toasts, browser, support page and
 * fullscreen progress use SkipStrategy and are lost when no view is attached.
 */
package io.prirerel.pos.ui.presentation.tables.table_list

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import io.prirerel.pos.data.db.entities.TableDB

/**
 * Moxy view state for TableListView. Each call is recorded as a command under its strategy and then
 * sent to every attached view; what the strategy keeps is replayed to a view that attaches later.
 */
class `TableListView$$State` : MvpViewState<TableListView>(), TableListView {
    override fun showTables(tables: List<TableDB>, pickedTableId: Long?) {
        val command = ShowTablesCommand(tables, pickedTableId)
        // This must come before the view check. An AddToEndStrategy command is queued here even
        // while detached, and that queue is what a later attach replays.
        mViewCommands.beforeApply(command)
        // Returning here skips both delivery and afterApply, so a SkipStrategy command is simply
        // gone.
        if (hasNotView()) return
        // Every attached view receives the same tables list instance; nothing is copied per view.
        for (mvpView in mViews) mvpView.showTables(tables, pickedTableId)
        // For AddToEndStrategy this leaves the command queued, so it is also replayed on every
        // later attach.
        mViewCommands.afterApply(command)
    }

    /**
     * Every showTables call is appended, so a view attaching after three calls replays all three
     * lists in order and ends on the third. The command holds the list reference, so changes made
     * to that list after the call appear on replay.
     */
    inner class ShowTablesCommand(val tables: List<TableDB>, val pickedTableId: Long?) : ViewCommand<TableListView>("showTables",
            AddToEndStrategy::class.java) {
        /**
         * Used only on replay. The live path above calls the view directly, so logic added here
         * would run only when a view attaches.
         */
        override fun apply(mvpView: TableListView) {
            mvpView.showTables(tables, pickedTableId)
        }
    }

    override fun handleTableClick(table: TableDB) {
        val command = HandleTableClickCommand(table)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.handleTableClick(table)
        mViewCommands.afterApply(command)
    }

    /**
     * A click sent while no view is attached is dropped and never replayed, so it cannot reach a
     * view late.
     */
    inner class HandleTableClickCommand(val table: TableDB) : ViewCommand<TableListView>("handleTableClick",
            SkipStrategy::class.java) {
        override fun apply(mvpView: TableListView) {
            mvpView.handleTableClick(table)
        }
    }

    override fun setPickedTable(tableId: Long?) {
        val command = SetPickedTableCommand(tableId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.setPickedTable(tableId)
        mViewCommands.afterApply(command)
    }

    /**
     * This command does not restore the picked table on reattach. A newly attached view sees only
     * the pickedTableId carried by the replayed showTables commands.
     */
    inner class SetPickedTableCommand(val tableId: Long?) : ViewCommand<TableListView>("setPickedTable",
            SkipStrategy::class.java) {
        override fun apply(mvpView: TableListView) {
            mvpView.setPickedTable(tableId)
        }
    }

    override fun showInfoToast(text: String?) {
        val command = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showInfoToast(text)
        mViewCommands.afterApply(command)
    }

    inner class ShowInfoToastCommand(val text: String?) : ViewCommand<TableListView>("showInfoToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: TableListView) {
            mvpView.showInfoToast(text)
        }
    }

    /**
     * Int overload. Its command class carries a 1 suffix but reports the same method name,
     * showInfoToast, to the queue.
     */
    override fun showInfoToast(textId: Int) {
        val command = ShowInfoToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showInfoToast(textId)
        mViewCommands.afterApply(command)
    }

    inner class ShowInfoToast1Command(val textId: Int) : ViewCommand<TableListView>("showInfoToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: TableListView) {
            mvpView.showInfoToast(textId)
        }
    }

    override fun showErrorToast(error: String?) {
        val command = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showErrorToast(error)
        mViewCommands.afterApply(command)
    }

    inner class ShowErrorToastCommand(val error: String?) : ViewCommand<TableListView>("showErrorToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: TableListView) {
            mvpView.showErrorToast(error)
        }
    }

    override fun showErrorToast(errorId: Int) {
        val command = ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showErrorToast(errorId)
        mViewCommands.afterApply(command)
    }

    inner class ShowErrorToast1Command(val errorId: Int) : ViewCommand<TableListView>("showErrorToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: TableListView) {
            mvpView.showErrorToast(errorId)
        }
    }

    override fun showSuccessToast(text: String?) {
        val command = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showSuccessToast(text)
        mViewCommands.afterApply(command)
    }

    inner class ShowSuccessToastCommand(val text: String?) : ViewCommand<TableListView>("showSuccessToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: TableListView) {
            mvpView.showSuccessToast(text)
        }
    }

    override fun showSuccessToast(textId: Int) {
        val command = ShowSuccessToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showSuccessToast(textId)
        mViewCommands.afterApply(command)
    }

    inner class ShowSuccessToast1Command(val textId: Int) : ViewCommand<TableListView>("showSuccessToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: TableListView) {
            mvpView.showSuccessToast(textId)
        }
    }

    /**
     * Because closeView is queued under AddToEndStrategy, a close issued while detached runs as
     * soon as a view attaches, and it stays queued for each later attach.
     */
    override fun closeView() {
        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.closeView()
        mViewCommands.afterApply(command)
    }

    inner class CloseViewCommand : ViewCommand<TableListView>("closeView",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: TableListView) {
            mvpView.closeView()
        }
    }

    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.closeKeyboard()
        mViewCommands.afterApply(command)
    }

    /**
     * Every closeKeyboard call stays queued, so each one is repeated on every attach.
     */
    inner class CloseKeyboardCommand : ViewCommand<TableListView>("closeKeyboard",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: TableListView) {
            mvpView.closeKeyboard()
        }
    }

    override fun openWebBrowser(url: String) {
        val command = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.openWebBrowser(url)
        mViewCommands.afterApply(command)
    }

    /**
     * SkipStrategy applies here: a browser request made while no view is attached is lost, not
     * opened later.
     */
    inner class OpenWebBrowserCommand(val url: String) : ViewCommand<TableListView>("openWebBrowser",
            SkipStrategy::class.java) {
        override fun apply(mvpView: TableListView) {
            mvpView.openWebBrowser(url)
        }
    }

    override fun showSupportPageView() {
        val command = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showSupportPageView()
        mViewCommands.afterApply(command)
    }

    /**
     * A support page request is one-shot and is not replayed on reattach.
     */
    inner class ShowSupportPageViewCommand : ViewCommand<TableListView>("showSupportPageView",
            SkipStrategy::class.java) {
        override fun apply(mvpView: TableListView) {
            mvpView.showSupportPageView()
        }
    }

    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.setFullscreenBaseProgressDialogVisibility(visible)
        mViewCommands.afterApply(command)
    }

    /**
     * A show and the hide that follows it reach only the views attached at each call. A view
     * attaching between them never learns of either.
     */
    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) : ViewCommand<TableListView>("setFullscreenBaseProgressDialogVisibility",
            SkipStrategy::class.java) {
        override fun apply(mvpView: TableListView) {
            mvpView.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }
}
