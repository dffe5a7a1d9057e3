/*
 * Records each NavigationView call as a Moxy ViewCommand so that, depending on that command's
 * strategy, a view attaching later can still receive it. Every override follows the same sequence:
 * build the command, pass it to mViewCommands.beforeApply, return if hasNotView(), otherwise call
 * the same method on each view in mViews, then afterApply. The strategy class given to each
 * command decides what mViewCommands keeps, and kept commands are replayed through their apply()
 * when a view attaches. Each command carries the call's arguments and the method name as its tag.
 */
package io.prirerel.pos.ui.presentation.navigation

import androidx.annotation.StringRes
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import io.prirerel.pos.ui.presentation.main.entities.NavigationItem
import io.prirerel.pos.ui.presentation.main.entities.NavigationItemType

class `NavigationView$$State` : MvpViewState<NavigationView>(), NavigationView {

    override fun showItems(items: List<NavigationItem>) {
        val command = ShowItemsCommand(items)
        // beforeApply runs before the view check so the strategy can store the command even when
        // no view is attached; under AddToEndStrategy each call is appended, so three showItems
        // calls are all replayed in order on reattach.
        this.mViewCommands.beforeApply(command)
        // With no attached view the method ends here, leaving only what beforeApply stored;
        // afterApply is then never called for this command.
        if (hasNotView()) return

        // mViews may hold more than one view, and each receives the same list.
        mViews.forEach { it.showItems(items) }

        // afterApply lets the strategy drop or keep the command now that it has been delivered.
        this.mViewCommands.afterApply(command)
    }

    /**
     * AddToEndStrategy keeps every ShowItemsCommand, including older lists, so a view restored
     * later receives each list in call order and ends on the latest one.
     */
    inner class ShowItemsCommand(
            val items: List<NavigationItem>
    ) : ViewCommand<NavigationView>("showItems", AddToEndStrategy::class.java) {

        override fun apply(view: NavigationView) {
            view.showItems(items)
        }
    }

    override fun openCorrespondingView(navigationItem: NavigationItemType) {
        val command = OpenCorrespondingViewCommand(navigationItem)
        this.mViewCommands.beforeApply(command)
        if (hasNotView()) return

        mViews.forEach { it.openCorrespondingView(navigationItem) }

        this.mViewCommands.afterApply(command)
    }

    /**
     * OneExecutionStateStrategy keeps the command only until it has been applied once, so
     * navigation requested while detached runs on the next attach and is not repeated on later
     * attaches.
     */
    inner class OpenCorrespondingViewCommand(
            val navigationItem: NavigationItemType
    ) : ViewCommand<NavigationView>("openCorrespondingView", OneExecutionStateStrategy::class.java) {

        override fun apply(view: NavigationView) {
            view.openCorrespondingView(navigationItem)
        }
    }

    /*
    Onboarding
    */

    override fun setOnboardingViewVisibility(visible: Boolean) {
        val command = SetOnboardingViewVisibilityCommand(visible)
        this.mViewCommands.beforeApply(command)
        if (hasNotView()) return

        mViews.forEach { it.setOnboardingViewVisibility(visible) }

        this.mViewCommands.afterApply(command)
    }

    /**
     * Under AddToEndStrategy both true and false calls stay queued; replay applies them in order,
     * so the last call decides visibility.
     */
    inner class SetOnboardingViewVisibilityCommand(
            val visible: Boolean
    ) : ViewCommand<NavigationView>("setOnboardingViewVisibility", AddToEndStrategy::class.java) {

        override fun apply(view: NavigationView) {
            view.setOnboardingViewVisibility(visible)
        }
    }

    override fun showFeaturesOnboardingView() {
        val command = ShowFeaturesOnboardingViewCommand()
        this.mViewCommands.beforeApply(command)
        if (hasNotView()) return

        mViews.forEach { it.showFeaturesOnboardingView() }

        this.mViewCommands.afterApply(command)
    }

    /**
     * Takes no arguments, yet each call still adds a separate command, so two calls replay the
     * onboarding screen twice.
     */
    inner class ShowFeaturesOnboardingViewCommand : ViewCommand<NavigationView>("showFeaturesOnboardingView", AddToEndStrategy::class.java) {

        override fun apply(view: NavigationView) {
            view.showFeaturesOnboardingView()
        }
    }

    /* Close keyboard */

    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        this.mViewCommands.beforeApply(command)
        if (hasNotView()) return

        mViews.forEach { it.closeKeyboard() }

        this.mViewCommands.afterApply(command)
    }

    /**
     * Kept under AddToEndStrategy, so the keyboard close is repeated on every replay.
     */
    inner class CloseKeyboardCommand : ViewCommand<NavigationView>("closeKeyboard", AddToEndStrategy::class.java) {

        override fun apply(view: NavigationView) {
            view.closeKeyboard()
        }
    }

    /* Toast messages */

    override fun showErrorToast(error: String?) {
        val command = ShowErrorToastCommand(error)
        this.mViewCommands.beforeApply(command)
        if (hasNotView()) return

        mViews.forEach { it.showErrorToast(error) }

        this.mViewCommands.afterApply(command)
    }

    /**
     * SkipStrategy stores nothing: a toast requested while no view is attached is lost, and a
     * delivered one is not shown again on reattach.
     */
    inner class ShowErrorToastCommand(
            val error: String?
    ) : ViewCommand<NavigationView>("showErrorToast", SkipStrategy::class.java) {

        override fun apply(view: NavigationView) {
            view.showErrorToast(error)
        }
    }

    override fun showErrorToast(@StringRes errorId: Int) {
        // The Int resource-id overload uses its own command class, ShowErrorToast1Command, but
        // shares the "showErrorToast" tag with the String version.
        val command = ShowErrorToast1Command(errorId)
        this.mViewCommands.beforeApply(command)
        if (hasNotView()) return

        mViews.forEach { it.showErrorToast(errorId) }

        this.mViewCommands.afterApply(command)
    }

    /**
     * Same SkipStrategy behaviour as the String variant; errorId is passed through unchanged as a
     * string resource id.
     */
    inner class ShowErrorToast1Command(
            val errorId: Int
    ) : ViewCommand<NavigationView>("showErrorToast", SkipStrategy::class.java) {

        override fun apply(view: NavigationView) {
            view.showErrorToast(errorId)
        }
    }

    override fun showSuccessToast(text: String?) {
        val command = ShowSuccessToastCommand(text)
        this.mViewCommands.beforeApply(command)
        if (hasNotView()) return

        mViews.forEach { it.showSuccessToast(text) }

        this.mViewCommands.afterApply(command)
    }

    inner class ShowSuccessToastCommand(
            val text: String?
    ) : ViewCommand<NavigationView>("showSuccessToast", SkipStrategy::class.java) {

        override fun apply(view: NavigationView) {
            view.showSuccessToast(text)
        }
    }

    override fun showSuccessToast(@StringRes textId: Int) {
        val command = ShowSuccessToast1Command(textId)
        this.mViewCommands.beforeApply(command)
        if (hasNotView()) return

        mViews.forEach { it.showSuccessToast(textId) }

        this.mViewCommands.afterApply(command)
    }

    inner class ShowSuccessToast1Command(
            val textId: Int
    ) : ViewCommand<NavigationView>("showSuccessToast", SkipStrategy::class.java) {

        override fun apply(view: NavigationView) {
            view.showSuccessToast(textId)
        }
    }

    override fun showInfoToast(text: String?) {
        val command = ShowInfoToastCommand(text)
        this.mViewCommands.beforeApply(command)
        if (hasNotView()) return

        mViews.forEach { it.showInfoToast(text) }

        this.mViewCommands.afterApply(command)
    }

    inner class ShowInfoToastCommand(
            val text: String?
    ) : ViewCommand<NavigationView>("showInfoToast", SkipStrategy::class.java) {

        override fun apply(view: NavigationView) {
            view.showInfoToast(text)
        }
    }

    override fun showInfoToast(@StringRes textId: Int) {
        val command = ShowInfoToast1Command(textId)
        this.mViewCommands.beforeApply(command)
        if (hasNotView()) return

        mViews.forEach { it.showInfoToast(textId) }

        this.mViewCommands.afterApply(command)
    }

    inner class ShowInfoToast1Command(
            val textId: Int
    ) : ViewCommand<NavigationView>("showInfoToast", SkipStrategy::class.java) {

        override fun apply(view: NavigationView) {
            view.showInfoToast(textId)
        }
    }

    /* Base fullscreen progress dialog */

    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        // Goes through the same before/check/after sequence, but its strategy stores nothing, so a
        // change made without a view is dropped.
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        this.mViewCommands.beforeApply(command)
        if (hasNotView()) return

        mViews.forEach { it.setFullscreenBaseProgressDialogVisibility(visible) }

        this.mViewCommands.afterApply(command)
    }

    /**
     * Under SkipStrategy a visibility change made while no view is attached is not stored, so it
     * never reaches a view that attaches later.
     */
    inner class SetFullscreenBaseProgressDialogVisibilityCommand(
            val visible: Boolean
    ) : ViewCommand<NavigationView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {

        override fun apply(view: NavigationView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    /* User support */

    override fun showSupportPageView() {
        val command = ShowSupportPageViewCommand()
        this.mViewCommands.beforeApply(command)
        if (hasNotView()) return

        mViews.forEach { it.showSupportPageView() }

        this.mViewCommands.afterApply(command)
    }

    /**
     * SkipStrategy means the support page opens only if a view is attached at the moment of the
     * call.
     */
    inner class ShowSupportPageViewCommand : ViewCommand<NavigationView>("showSupportPageView", SkipStrategy::class.java) {

        override fun apply(view: NavigationView) {
            view.showSupportPageView()
        }
    }

    override fun closeView() {
        val command = CloseViewCommand()
        this.mViewCommands.beforeApply(command)
        if (hasNotView()) return

        mViews.forEach { it.closeView() }

        this.mViewCommands.afterApply(command)
    }

    /**
     * AddToEndStrategy keeps closeView queued, so any view attached after it replays the close as
     * well.
     */
    inner class CloseViewCommand : ViewCommand<NavigationView>("closeView", AddToEndStrategy::class.java) {

        override fun apply(view: NavigationView) {
            view.closeView()
        }
    }

    /* Web browser */

    override fun openWebBrowser(url: String) {
        val command = OpenWebBrowserCommand(url)
        this.mViewCommands.beforeApply(command)
        if (hasNotView()) return

        mViews.forEach { it.openWebBrowser(url) }

        this.mViewCommands.afterApply(command)
    }

    /**
     * The URL stays queued under AddToEndStrategy, so each replay calls openWebBrowser again with
     * the same address.
     */
    inner class OpenWebBrowserCommand(
            val url: String
    ) : ViewCommand<NavigationView>("openWebBrowser", AddToEndStrategy::class.java) {

        override fun apply(view: NavigationView) {
            view.openWebBrowser(url)
        }
    }
}
