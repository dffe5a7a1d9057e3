/*
 * Implements CategoriesAssignView as a Moxy view state that sits between the presenter and any
 * attached views. Each method wraps its call in a ViewCommand and passes it to
 * mViewCommands.beforeApply, where the command's strategy either records it or drops it. The call
 * is then forwarded straight to every attached view, and afterApply runs last. With no view
 * attached the method returns right after beforeApply. Commands kept by AddToEndStrategy are
 * replayed to a view when it attaches later. SkipStrategy commands, such as toasts and navigation,
 * reach a view only if one is attached at the moment of the call.
 */
package io.prirerel.pos.ui.presentation.categories_assign

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import io.prirerel.pos.ui.presentation.categories_assign.entities.Category

class `CategoriesAssignView$$State` : MvpViewState<CategoriesAssignView>(), CategoriesAssignView {

    /**
     * Under AddToEndStrategy every call appends another command. If the list is pushed three times
     * while detached, all three showCategories calls replay in order on attach, ending with the
     * newest list.
     */
    override fun showCategories(categories: List<Category>) {
        val command = ShowCategoriesCommand(categories)
        // beforeApply has to run before the hasNotView check. Otherwise a command issued while no
        // view is attached would never be recorded for a later replay.
        mViewCommands.beforeApply(command)

        // Returning here leaves the command wherever beforeApply put it, stored or dropped, and
        // skips afterApply.
        if (hasNotView()) {
            return
        }

        // Attached views are called directly rather than through command.apply. The command object
        // matters only for the stored queue.
        for (view in mViews) {
            view.showCategories(categories)
        }

        // afterApply is reached only after the call has gone to the attached views. This gives the
        // strategy a final chance to adjust the queue.
        mViewCommands.afterApply(command)
    }

    /**
     * Holds the same List reference that was passed to showCategories. On replay, apply hands that
     * reference to the newly attached view.
     */
    @Suppress("ClassName")
    inner class ShowCategoriesCommand(val categories: List<Category>)
        : ViewCommand<CategoriesAssignView>("showCategories", AddToEndStrategy::class.java) {

        /**
         * apply is what the library calls when it replays stored commands into a view that
         * attaches later.
         */
        override fun apply(view: CategoriesAssignView) {
            view.showCategories(categories)
        }
    }

    /**
     * Kept by AddToEndStrategy, so a view that attaches later is asked to show the create dialog
     * again.
     */
    override fun showCategoryCreateDialog() {
        val command = ShowCategoryCreateDialogCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showCategoryCreateDialog()
        }

        mViewCommands.afterApply(command)
    }

    @Suppress("ClassName")
    inner class ShowCategoryCreateDialogCommand
        : ViewCommand<CategoriesAssignView>("showCategoryCreateDialog", AddToEndStrategy::class.java) {

        override fun apply(view: CategoriesAssignView) {
            view.showCategoryCreateDialog()
        }
    }

    /**
     * Like the create dialog, this command stays in the queue and is replayed to a view that
     * attaches later.
     */
    override fun showOptionsDialog() {
        val command = ShowOptionsDialogCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showOptionsDialog()
        }

        mViewCommands.afterApply(command)
    }

    @Suppress("ClassName")
    inner class ShowOptionsDialogCommand
        : ViewCommand<CategoriesAssignView>("showOptionsDialog", AddToEndStrategy::class.java) {

        override fun apply(view: CategoriesAssignView) {
            view.showOptionsDialog()
        }
    }

    override fun openCategoriesEditingPage() {
        // Dropped by SkipStrategy, so the editing page is not opened again when a view
        // reattaches.
        val command = OpenCategoriesEditingPageCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.openCategoriesEditingPage()
        }

        mViewCommands.afterApply(command)
    }

    @Suppress("ClassName")
    inner class OpenCategoriesEditingPageCommand
        : ViewCommand<CategoriesAssignView>("openCategoriesEditingPage", SkipStrategy::class.java) {

        override fun apply(view: CategoriesAssignView) {
            view.openCategoriesEditingPage()
        }
    }

    /**
     * closeKeyboard and the methods after it come through BaseMvpView rather than from
     * CategoriesAssignView itself. closeKeyboard uses AddToEndStrategy, so it replays on attach
     * even though the toasts around it do not.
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

    @Suppress("ClassName")
    inner class CloseKeyboardCommand
        : ViewCommand<CategoriesAssignView>("closeKeyboard", AddToEndStrategy::class.java) {

        override fun apply(view: CategoriesAssignView) {
            view.closeKeyboard()
        }
    }

    /**
     * A null error is forwarded unchanged. SkipStrategy stores nothing, so an error reported while
     * no view is attached never reaches any view.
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

    @Suppress("ClassName")
    inner class ShowErrorToastCommand(val error: String?)
        : ViewCommand<CategoriesAssignView>("showErrorToast", SkipStrategy::class.java) {

        override fun apply(view: CategoriesAssignView) {
            view.showErrorToast(error)
        }
    }

    /**
     * Shares the tag showErrorToast with the String overload, and only the class names differ by
     * the 1. Under SkipStrategy neither command is queued, so the shared tag leaves the queue
     * untouched.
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

    @Suppress("ClassName")
    inner class ShowErrorToast1Command(val errorId: Int)
        : ViewCommand<CategoriesAssignView>("showErrorToast", SkipStrategy::class.java) {

        override fun apply(view: CategoriesAssignView) {
            view.showErrorToast(errorId)
        }
    }

    /**
     * Success and info toasts repeat the error-toast pair: one overload takes text, one takes a
     * resource id, both share a tag, and neither is ever queued.
     */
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

    @Suppress("ClassName")
    inner class ShowSuccessToastCommand(val text: String?)
        : ViewCommand<CategoriesAssignView>("showSuccessToast", SkipStrategy::class.java) {

        override fun apply(view: CategoriesAssignView) {
            view.showSuccessToast(text)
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

    @Suppress("ClassName")
    inner class ShowSuccessToast1Command(val textId: Int)
        : ViewCommand<CategoriesAssignView>("showSuccessToast", SkipStrategy::class.java) {

        override fun apply(view: CategoriesAssignView) {
            view.showSuccessToast(textId)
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

    @Suppress("ClassName")
    inner class ShowInfoToastCommand(val text: String?)
        : ViewCommand<CategoriesAssignView>("showInfoToast", SkipStrategy::class.java) {

        override fun apply(view: CategoriesAssignView) {
            view.showInfoToast(text)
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

    @Suppress("ClassName")
    inner class ShowInfoToast1Command(val textId: Int)
        : ViewCommand<CategoriesAssignView>("showInfoToast", SkipStrategy::class.java) {

        override fun apply(view: CategoriesAssignView) {
            view.showInfoToast(textId)
        }
    }

    /**
     * Visibility changes are not queued. A view that attaches after
     * setFullscreenBaseProgressDialogVisibility(true) never receives that call.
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

    @Suppress("ClassName")
    inner class SetFullscreenBaseProgressDialogVisibilityCommand(
            val visible: Boolean
    ) : ViewCommand<CategoriesAssignView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {

        override fun apply(view: CategoriesAssignView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    /**
     * The support page opens only for views attached at call time.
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

    @Suppress("ClassName")
    inner class ShowSupportPageViewCommand
        : ViewCommand<CategoriesAssignView>("showSupportPageView", SkipStrategy::class.java) {

        override fun apply(view: CategoriesAssignView) {
            view.showSupportPageView()
        }
    }

    /**
     * Unlike the other skipped navigation commands, closeView uses AddToEndStrategy. A close
     * requested while detached is replayed and closes a view as soon as one attaches.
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

    @Suppress("ClassName")
    inner class CloseViewCommand
        : ViewCommand<CategoriesAssignView>("closeView", AddToEndStrategy::class.java) {

        override fun apply(view: CategoriesAssignView) {
            view.closeView()
        }
    }

    /**
     * The url is forwarded as given. Like the other skipped commands, it is not delivered to views
     * that attach later.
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

    @Suppress("ClassName")
    inner class OpenWebBrowserCommand(
            val url: String
    ) : ViewCommand<CategoriesAssignView>("openWebBrowser", SkipStrategy::class.java) {

        override fun apply(view: CategoriesAssignView) {
            view.openWebBrowser(url)
        }
    }
}
