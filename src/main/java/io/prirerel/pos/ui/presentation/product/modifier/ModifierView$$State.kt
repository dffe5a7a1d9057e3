/*
 * Sits between the modifier presenter and its ModifierView instances. Every view call becomes a
 * ViewCommand, is offered to the queue in mViewCommands, and then runs on each attached view. The
 * strategy named in each command's constructor decides what the queue keeps: AddToEndStrategy
 * appends and SkipStrategy keeps nothing. As a result only showModifier, closeKeyboard, closeView
 * and openWebBrowser survive to be replayed when a view attaches. Every override follows the same
 * order of beforeApply, view check, fan-out and afterApply, and a new view method needs both an
 * override and a command class built the same way.
 */
package io.prirerel.pos.ui.presentation.product.modifier

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import io.prirerel.pos.ui.presentation.product.entities.Modifier

/**
 * Each method records its command in mViewCommands before the attached-view check, so a command
 * sent with no view attached is still kept by its strategy and replayed on attach; afterApply then
 * lets the strategy adjust the stored queue.
 */
class `ModifierView$$State` : MvpViewState<ModifierView>(), ModifierView {
    override fun showModifier(modifier: Modifier) {
        val command = ShowModifierCommand(modifier)
        // Must come before hasNotView(), or a modifier shown while detached would be lost instead
        // of replayed.
        mViewCommands.beforeApply(command)

        // With no view, the call ends after recording; afterApply is not run for it.
        if (hasNotView()) {
            return
        }

        // Every attached view receives the call, not only the most recent one.
        view_loop@ for (view in mViews) {
            view.showModifier(modifier)
        }

        // afterApply gives the strategy a last look at the queue after the views have run;
        // AddToEndStrategy changes nothing here, since it already appended the command in
        // beforeApply.
        mViewCommands.afterApply(command)
    }

    override fun closeKeyboard() {
        // closeKeyboard takes no argument, so every call makes an identical command, and
        // AddToEndStrategy appends each one: three calls made while detached lead to three
        // closeKeyboard calls when the next view attaches.
        val command = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        view_loop@ for (view in mViews) {
            view.closeKeyboard()
        }

        mViewCommands.afterApply(command)
    }

    override fun showErrorToast(error: String?) {
        // The String form may be null and goes to each view unchanged; as an error toast it is
        // seen only by views attached at this moment.
        val command = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        view_loop@ for (view in mViews) {
            view.showErrorToast(error)
        }

        mViewCommands.afterApply(command)
    }

    override fun showErrorToast(errorId: Int) {
        // The Int overload gets its own command class so that apply reaches showErrorToast(Int)
        // and not the String version.
        val command = ShowErrorToastResCommand(errorId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        view_loop@ for (view in mViews) {
            view.showErrorToast(errorId)
        }

        mViewCommands.afterApply(command)
    }

    override fun showSuccessToast(text: String?) {
        // Success toasts, like error toasts, are delivered only to the views attached right now.
        val command = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        view_loop@ for (view in mViews) {
            view.showSuccessToast(text)
        }

        mViewCommands.afterApply(command)
    }

    override fun showSuccessToast(textId: Int) {
        // Resource id form of the success toast; the id is passed straight through with no lookup
        // here.
        val command = ShowSuccessToastResCommand(textId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        view_loop@ for (view in mViews) {
            view.showSuccessToast(textId)
        }

        mViewCommands.afterApply(command)
    }

    override fun showInfoToast(text: String?) {
        // Info toasts take the same SkipStrategy path: nothing is queued, and a null text is
        // passed on as is.
        val command = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        view_loop@ for (view in mViews) {
            view.showInfoToast(text)
        }

        mViewCommands.afterApply(command)
    }

    override fun showInfoToast(textId: Int) {
        // Int form of the info toast, with its own command class so the matching overload is
        // called.
        val command = ShowInfoToastResCommand(textId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        view_loop@ for (view in mViews) {
            view.showInfoToast(textId)
        }

        mViewCommands.afterApply(command)
    }

    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        view_loop@ for (view in mViews) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }

        mViewCommands.afterApply(command)
    }

    override fun showSupportPageView() {
        // A support page requested while no view is attached is dropped rather than opened on the
        // next attach.
        val command = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        view_loop@ for (view in mViews) {
            view.showSupportPageView()
        }

        mViewCommands.afterApply(command)
    }

    override fun closeView() {
        // Appended like showModifier, so on replay the view is closed only after every modifier
        // queued before it has been applied.
        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        view_loop@ for (view in mViews) {
            view.closeView()
        }

        mViewCommands.afterApply(command)
    }

    override fun openWebBrowser(url: String) {
        // url is a non-null String, so no command can carry a null address into a view or into
        // replay.
        val command = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        view_loop@ for (view in mViews) {
            view.openWebBrowser(url)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * AddToEndStrategy keeps each showModifier in the queue, so a reattached view replays every
     * call in order and ends on the latest state.
     */
    inner class ShowModifierCommand(val modifier: Modifier) :
        ViewCommand<ModifierView>("showModifier", AddToEndStrategy::class.java) {

        /**
         * Replay uses the Modifier held when the command was made, not any value sent later.
         */
        override fun apply(view: ModifierView) {
            view.showModifier(modifier)
        }
    }

    /**
     * AddToEndStrategy appends every closeKeyboard and never drops one, so each view that attaches
     * later also has its keyboard closed during replay.
     */
    inner class CloseKeyboardCommand : ViewCommand<ModifierView>("closeKeyboard", AddToEndStrategy::class.java) {

        override fun apply(view: ModifierView) {
            view.closeKeyboard()
        }
    }

    /**
     * SkipStrategy means error toasts are never stored: one sent while no view is attached is
     * dropped and not shown later.
     */
    inner class ShowErrorToastCommand(val error: String?) :
        ViewCommand<ModifierView>("showErrorToast", SkipStrategy::class.java) {

        override fun apply(view: ModifierView) {
            view.showErrorToast(error)
        }
    }

    /**
     * Shares the "showErrorToast" tag with the String version; the two differ only by the argument
     * type.
     */
    inner class ShowErrorToastResCommand(val errorId: Int) :
        ViewCommand<ModifierView>("showErrorToast", SkipStrategy::class.java) {

        override fun apply(view: ModifierView) {
            view.showErrorToast(errorId)
        }
    }

    inner class ShowSuccessToastCommand(val text: String?) :
        ViewCommand<ModifierView>("showSuccessToast", SkipStrategy::class.java) {

        /**
         * apply is what replay would call, but under SkipStrategy this command never enters the
         * queue to be replayed.
         */
        override fun apply(view: ModifierView) {
            view.showSuccessToast(text)
        }
    }

    inner class ShowSuccessToastResCommand(val textId: Int) :
        ViewCommand<ModifierView>("showSuccessToast", SkipStrategy::class.java) {

        override fun apply(view: ModifierView) {
            view.showSuccessToast(textId)
        }
    }

    inner class ShowInfoToastCommand(val text: String?) :
        ViewCommand<ModifierView>("showInfoToast", SkipStrategy::class.java) {

        override fun apply(view: ModifierView) {
            view.showInfoToast(text)
        }
    }

    inner class ShowInfoToastResCommand(val textId: Int) :
        ViewCommand<ModifierView>("showInfoToast", SkipStrategy::class.java) {

        override fun apply(view: ModifierView) {
            view.showInfoToast(textId)
        }
    }

    /**
     * With SkipStrategy, a visibility change sent while detached is lost, so a reattached view
     * keeps whatever visibility it last got.
     */
    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) :
        ViewCommand<ModifierView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {

        override fun apply(view: ModifierView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    inner class ShowSupportPageViewCommand :
        ViewCommand<ModifierView>("showSupportPageView", SkipStrategy::class.java) {

        override fun apply(view: ModifierView) {
            view.showSupportPageView()
        }
    }

    /**
     * Kept in the queue so a view attached after the save succeeds is still closed.
     */
    inner class CloseViewCommand : ViewCommand<ModifierView>("closeView", AddToEndStrategy::class.java) {

        override fun apply(view: ModifierView) {
            view.closeView()
        }
    }

    /**
     * AddToEndStrategy replays the browser opening on each reattach while the command stays
     * queued.
     */
    inner class OpenWebBrowserCommand(val url: String) :
        ViewCommand<ModifierView>("openWebBrowser", AddToEndStrategy::class.java) {

        override fun apply(view: ModifierView) {
            view.openWebBrowser(url)
        }
    }
}
