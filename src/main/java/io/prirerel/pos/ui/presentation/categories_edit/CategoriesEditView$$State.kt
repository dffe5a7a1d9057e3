/*
 * Every call builds a command and lets its strategy record it in beforeApply. The call returns
 * early if no view is attached; otherwise it calls each attached view and then afterApply. Three
 * strategies are used. AddToEndStrategy keeps commands in call order for later views.
 * OneExecutionStateStrategy keeps a command only until it has run once. SkipStrategy never stores
 * anything, so those calls reach only views attached at that moment.
 */
package io.prirerel.pos.ui.presentation.categories_edit

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import io.prirerel.pos.ui.presentation.categories_edit.entities.Category

/**
 * Moxy view state for CategoriesEditView. Each call is recorded as a command under its strategy and then
 * sent to every attached view; what the strategy keeps is replayed to a view that attaches later.
 */
class `CategoriesEditView$$State` : MvpViewState<CategoriesEditView>(), CategoriesEditView {
    /**
     * Each call appends a command without removing older ones. Three calls made while no view is
     * attached make the next view receive showCategories three times, ending with the latest list.
     */
    override fun showCategories(categories: List<Category>) {
        val command = ShowCategoriesCommand(categories)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        // Attached views are called directly; a command's apply runs only when the queue is
        // replayed.
        for (mvpView in mViews) mvpView.showCategories(categories)
        mViewCommands.afterApply(command)
    }

    /**
     * The command keeps the same list reference it was given and passes it on replay.
     */
    inner class ShowCategoriesCommand(val categories: List<Category>) : ViewCommand<CategoriesEditView>("showCategories",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: CategoriesEditView) {
            mvpView.showCategories(categories)
        }
    }

    /**
     * OneExecutionStateStrategy queues the command in beforeApply and removes it in afterApply, so
     * the edit view opens exactly once: right away for attached views, or on the next attach when
     * none is attached.
     */
    override fun showCategoryEditView(category: Category?) {
        val command = ShowCategoryEditViewCommand(category)
        mViewCommands.beforeApply(command)
        // The early return skips afterApply and leaves the command queued. A replay to the next
        // view runs afterApply, which then removes it.
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showCategoryEditView(category)
        mViewCommands.afterApply(command)
    }

    /**
     * category may be null and is passed through unchanged.
     */
    inner class ShowCategoryEditViewCommand(val category: Category?) : ViewCommand<CategoriesEditView>("showCategoryEditView",
            OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CategoriesEditView) {
            mvpView.showCategoryEditView(category)
        }
    }

    /**
     * Toasts use SkipStrategy: nothing is queued, so a toast raised with no view attached is lost.
     */
    override fun showInfoToast(text: String?) {
        val command = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showInfoToast(text)
        mViewCommands.afterApply(command)
    }

    inner class ShowInfoToastCommand(val text: String?) : ViewCommand<CategoriesEditView>("showInfoToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: CategoriesEditView) {
            mvpView.showInfoToast(text)
        }
    }

    /**
     * The Int overloads share the tag of their String counterparts but have their own numbered
     * command classes.
     */
    override fun showInfoToast(textId: Int) {
        val command = ShowInfoToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showInfoToast(textId)
        mViewCommands.afterApply(command)
    }

    inner class ShowInfoToast1Command(val textId: Int) : ViewCommand<CategoriesEditView>("showInfoToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: CategoriesEditView) {
            mvpView.showInfoToast(textId)
        }
    }

    /**
     * Error and success toasts, by text or by resource id, follow the same skip rule.
     */
    override fun showErrorToast(error: String?) {
        val command = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showErrorToast(error)
        mViewCommands.afterApply(command)
    }

    inner class ShowErrorToastCommand(val error: String?) : ViewCommand<CategoriesEditView>("showErrorToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: CategoriesEditView) {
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

    inner class ShowErrorToast1Command(val errorId: Int) : ViewCommand<CategoriesEditView>("showErrorToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: CategoriesEditView) {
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

    inner class ShowSuccessToastCommand(val text: String?) : ViewCommand<CategoriesEditView>("showSuccessToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: CategoriesEditView) {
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

    inner class ShowSuccessToast1Command(val textId: Int) : ViewCommand<CategoriesEditView>("showSuccessToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: CategoriesEditView) {
            mvpView.showSuccessToast(textId)
        }
    }

    /**
     * Stays queued like showCategories. showCategories followed by closeView with no view attached
     * makes a later view get both calls in that order.
     */
    override fun closeView() {
        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.closeView()
        mViewCommands.afterApply(command)
    }

    inner class CloseViewCommand : ViewCommand<CategoriesEditView>("closeView",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: CategoriesEditView) {
            mvpView.closeView()
        }
    }

    /**
     * A closeKeyboard queued with no view attached runs on the next view, after any commands
     * queued earlier.
     */
    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.closeKeyboard()
        mViewCommands.afterApply(command)
    }

    inner class CloseKeyboardCommand : ViewCommand<CategoriesEditView>("closeKeyboard",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: CategoriesEditView) {
            mvpView.closeKeyboard()
        }
    }

    /**
     * The url is replayed to each new view instance, as with the other AddToEndStrategy commands.
     */
    override fun openWebBrowser(url: String) {
        val command = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.openWebBrowser(url)
        mViewCommands.afterApply(command)
    }

    inner class OpenWebBrowserCommand(val url: String) : ViewCommand<CategoriesEditView>("openWebBrowser",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: CategoriesEditView) {
            mvpView.openWebBrowser(url)
        }
    }

    /**
     * The support page opens only for views attached when the call is made; the call is never
     * stored.
     */
    override fun showSupportPageView() {
        val command = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showSupportPageView()
        mViewCommands.afterApply(command)
    }

    inner class ShowSupportPageViewCommand : ViewCommand<CategoriesEditView>("showSupportPageView",
            SkipStrategy::class.java) {
        override fun apply(mvpView: CategoriesEditView) {
            mvpView.showSupportPageView()
        }
    }

    /**
     * Visibility changes are skipped too, so a view that attaches later gets neither true nor
     * false from this call.
     */
    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.setFullscreenBaseProgressDialogVisibility(visible)
        mViewCommands.afterApply(command)
    }

    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) : ViewCommand<CategoriesEditView>("setFullscreenBaseProgressDialogVisibility",
            SkipStrategy::class.java) {
        override fun apply(mvpView: CategoriesEditView) {
            mvpView.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }
}
