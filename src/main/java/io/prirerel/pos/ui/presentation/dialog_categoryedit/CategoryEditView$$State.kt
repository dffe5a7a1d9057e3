/*
 * Stands between a presenter and any attached CategoryEditView instances. Each interface call is
 * wrapped in a command object and handed to the shared mViewCommands queue, then forwarded to
 * every view in mViews. The queue uses each command's strategy to decide whether to keep it:
 * AddToEndStrategy commands stay and are reapplied to views attached later, while SkipStrategy
 * commands are dropped. Every method follows the same order: beforeApply, the no-view early
 * return, the forward loop, then afterApply. Each inner command class carries the call's arguments
 * so its apply can repeat the call on a view.
 */
package io.prirerel.pos.ui.presentation.dialog_categoryedit

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

import io.prirerel.pos.ui.presentation.dialog_product_createquick.entities.CategoryQuickCreate

class `CategoryEditView$$State` : MvpViewState<CategoryEditView>(), CategoryEditView {

    /**
     * Shows the pattern every method here repeats. beforeApply runs before the view check so that,
     * with AddToEndStrategy, the command is queued even while no view is attached and reaches the
     * view once one attaches. Moving it below the check would lose such calls.
     */
    override fun showCreateNewForm() {
        val command = ShowCreateNewFormCommand()
        mViewCommands.beforeApply(command)
        // hasNotView is true when mViews holds no view, and afterApply is then skipped as well,
        // since nothing was applied.
        if (hasNotView()) {
            return
        }
        // Several views may be attached at once, and each receives the same call in turn.
        for (view in mViews) {
            view.showCreateNewForm()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The command keeps a reference to the given CategoryQuickCreate, and AddToEndStrategy keeps
     * the command queued, so a view attached later is shown that same object again.
     */
    override fun showCategoryToEdit(categoryQuickCreate: CategoryQuickCreate) {
        val command = ShowCategoryToEditCommand(categoryQuickCreate)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showCategoryToEdit(categoryQuickCreate)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Also queued with AddToEndStrategy, so the delete confirmation is reapplied to each view that
     * attaches after this call.
     */
    override fun showDeleteConfirmationDialog(categoryQuickCreate: CategoryQuickCreate) {
        val command = ShowDeleteConfirmationDialogCommand(categoryQuickCreate)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showDeleteConfirmationDialog(categoryQuickCreate)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Queued like the form commands, so a view attached later also gets closeKeyboard when the
     * queue is replayed to it.
     */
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
     * The error toast commands use SkipStrategy, so the queue does not keep them. A toast sent
     * while no view is attached is never shown, and views attached later do not repeat it. A null
     * message is passed through unchanged.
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

    /**
     * Overload for a message given by id. It builds ShowErrorToast1Command, whose tag matches the
     * String overload's, so the two commands differ only by class.
     */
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
     * Visibility commands use SkipStrategy too, so a view attached after this call does not
     * receive the last visible value from the queue.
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

    /**
     * SkipStrategy means the support page opens only in views attached at the time of the call.
     */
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
     * With AddToEndStrategy the close stays queued, so a view that attaches after this call is
     * closed again when the queue is replayed to it.
     */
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
     * Also AddToEndStrategy, so each view attached later gets openWebBrowser with the same url
     * when the queue is replayed.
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

    inner class OpenWebBrowserCommand internal constructor(
        @JvmField val url: String
    ) : ViewCommand<CategoryEditView>("openWebBrowser", AddToEndStrategy::class.java) {

        override fun apply(view: CategoryEditView) {
            view.openWebBrowser(url)
        }
    }

    inner class CloseViewCommand internal constructor() : ViewCommand<CategoryEditView>("closeView", AddToEndStrategy::class.java) {

        override fun apply(view: CategoryEditView) {
            view.closeView()
        }
    }

    inner class ShowSupportPageViewCommand internal constructor() : ViewCommand<CategoryEditView>("showSupportPageView", SkipStrategy::class.java) {

        override fun apply(view: CategoryEditView) {
            view.showSupportPageView()
        }
    }

    inner class SetFullscreenBaseProgressDialogVisibilityCommand internal constructor(
        @JvmField val visible: Boolean
    ) : ViewCommand<CategoryEditView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {

        override fun apply(view: CategoryEditView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    /**
     * The 1 suffix tells the Int overload's command apart from ShowInfoToastCommand, and both
     * carry the tag showInfoToast.
     */
    inner class ShowInfoToast1Command internal constructor(
        @JvmField val textId: Int
    ) : ViewCommand<CategoryEditView>("showInfoToast", SkipStrategy::class.java) {

        override fun apply(view: CategoryEditView) {
            view.showInfoToast(textId)
        }
    }

    inner class ShowInfoToastCommand internal constructor(
        @JvmField val text: String?
    ) : ViewCommand<CategoryEditView>("showInfoToast", SkipStrategy::class.java) {

        override fun apply(view: CategoryEditView) {
            view.showInfoToast(text)
        }
    }

    inner class ShowSuccessToast1Command internal constructor(
        @JvmField val textId: Int
    ) : ViewCommand<CategoryEditView>("showSuccessToast", SkipStrategy::class.java) {

        override fun apply(view: CategoryEditView) {
            view.showSuccessToast(textId)
        }
    }

    inner class ShowSuccessToastCommand internal constructor(
        @JvmField val text: String?
    ) : ViewCommand<CategoryEditView>("showSuccessToast", SkipStrategy::class.java) {

        override fun apply(view: CategoryEditView) {
            view.showSuccessToast(text)
        }
    }

    inner class ShowErrorToast1Command internal constructor(
        @JvmField val errorId: Int
    ) : ViewCommand<CategoryEditView>("showErrorToast", SkipStrategy::class.java) {

        override fun apply(view: CategoryEditView) {
            view.showErrorToast(errorId)
        }
    }

    inner class ShowErrorToastCommand internal constructor(
        @JvmField val error: String?
    ) : ViewCommand<CategoryEditView>("showErrorToast", SkipStrategy::class.java) {

        override fun apply(view: CategoryEditView) {
            view.showErrorToast(error)
        }
    }

    inner class CloseKeyboardCommand internal constructor() : ViewCommand<CategoryEditView>("closeKeyboard", AddToEndStrategy::class.java) {

        override fun apply(view: CategoryEditView) {
            view.closeKeyboard()
        }
    }

    inner class ShowDeleteConfirmationDialogCommand internal constructor(
        @JvmField val categoryQuickCreate: CategoryQuickCreate
    ) : ViewCommand<CategoryEditView>("showDeleteConfirmationDialog", AddToEndStrategy::class.java) {

        override fun apply(view: CategoryEditView) {
            view.showDeleteConfirmationDialog(categoryQuickCreate)
        }
    }

    inner class ShowCategoryToEditCommand internal constructor(
        @JvmField val categoryQuickCreate: CategoryQuickCreate
    ) : ViewCommand<CategoryEditView>("showCategoryToEdit", AddToEndStrategy::class.java) {

        override fun apply(view: CategoryEditView) {
            view.showCategoryToEdit(categoryQuickCreate)
        }
    }

    /**
     * Takes no arguments, so apply only repeats the call; this is the command that
     * showCreateNewForm queues.
     */
    inner class ShowCreateNewFormCommand internal constructor() : ViewCommand<CategoryEditView>("showCreateNewForm", AddToEndStrategy::class.java) {

        override fun apply(view: CategoryEditView) {
            view.showCreateNewForm()
        }
    }
}
