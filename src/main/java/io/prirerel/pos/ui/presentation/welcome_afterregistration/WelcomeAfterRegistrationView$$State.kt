/*
 * Sits between the presenter and any attached views and turns each view call into a command
 * object. Every method follows the same order: build the command, let the command queue record it
 * by its strategy, stop if no view is attached, call the method on each attached view, then tell
 * the queue the command was applied. Commands marked AddToEndStrategy stay queued and are replayed
 * to views that attach later. SkipStrategy commands reach only the views attached at that moment.
 */
package io.prirerel.pos.ui.presentation.welcome_afterregistration

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

class `WelcomeAfterRegistrationView$$State` : MvpViewState<WelcomeAfterRegistrationView>(),
    WelcomeAfterRegistrationView {
    /**
     * Lets a queued navigation be replayed when a view attaches, so a request made while no view
     * was attached still moves the user on.
     */
    inner class NavigateToMainScreenCommand :
        ViewCommand<WelcomeAfterRegistrationView>("navigateToMainScreen", AddToEndStrategy::class.java) {
        override fun apply(view: WelcomeAfterRegistrationView) {
            view.navigateToMainScreen()
        }
    }

    override fun navigateToMainScreen() {
        val command = NavigateToMainScreenCommand()
        // Recording happens before the view check, so a call made while no view is attached is
        // still queued for replay.
        mViewCommands.beforeApply(command)

        // Returns without calling afterApply; until a view attaches, the recorded command is the
        // only trace of this call.
        if (hasNotView()) {
            return
        }
        val iterator: Iterator<out WelcomeAfterRegistrationView?> = mViews!!.iterator()

        while (iterator.hasNext()) {
            // Casts away the nullable element type so the method can be called.
            val view = iterator.next() as WelcomeAfterRegistrationView
            view.navigateToMainScreen()
        }
        // Lets the strategy act on the command once every attached view has run it.
        mViewCommands.afterApply(command)
    }

    /**
     * closeKeyboard and the toast, progress, support, close and browser commands below serve
     * methods inherited from BaseMvpView.
     */
    inner class CloseKeyboardCommand :
        ViewCommand<WelcomeAfterRegistrationView>("closeKeyboard", AddToEndStrategy::class.java) {
        override fun apply(view: WelcomeAfterRegistrationView) {
            view.closeKeyboard()
        }
    }

    /**
     * Follows the same record, check, forward, finish order as navigateToMainScreen, and
     * AddToEndStrategy keeps it for replay.
     */
    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        val iterator: Iterator<out WelcomeAfterRegistrationView?> = mViews!!.iterator()

        while (iterator.hasNext()) {
            val view = iterator.next() as WelcomeAfterRegistrationView
            view.closeKeyboard()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The message travels inside the command, but under SkipStrategy the command is not kept for
     * later views.
     */
    inner class ShowErrorToastCommand(@JvmField val error: String?) :
        ViewCommand<WelcomeAfterRegistrationView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: WelcomeAfterRegistrationView) {
            view.showErrorToast(error)
        }
    }

    override fun showErrorToast(error: String?) {
        val command = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        val iterator: Iterator<out WelcomeAfterRegistrationView?> = mViews!!.iterator()

        while (iterator.hasNext()) {
            val view = iterator.next() as WelcomeAfterRegistrationView
            view.showErrorToast(error)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The suffix 1 keeps this class name apart from ShowErrorToastCommand; both carry the tag
     * showErrorToast.
     */
    inner class ShowErrorToast1Command(@JvmField val errorId: Int) :
        ViewCommand<WelcomeAfterRegistrationView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: WelcomeAfterRegistrationView) {
            view.showErrorToast(errorId)
        }
    }

    /**
     * Int variant. A toast requested while no view is attached is dropped, because SkipStrategy
     * keeps nothing.
     */
    override fun showErrorToast(errorId: Int) {
        val command = ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        val iterator: Iterator<out WelcomeAfterRegistrationView?> = mViews!!.iterator()

        while (iterator.hasNext()) {
            val view = iterator.next() as WelcomeAfterRegistrationView
            view.showErrorToast(errorId)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Carries the possibly null text to each attached view; a view that attaches later does not
     * get it.
     */
    inner class ShowSuccessToastCommand(@JvmField val text: String?) :
        ViewCommand<WelcomeAfterRegistrationView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: WelcomeAfterRegistrationView) {
            view.showSuccessToast(text)
        }
    }

    override fun showSuccessToast(text: String?) {
        val command = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        val iterator: Iterator<out WelcomeAfterRegistrationView?> = mViews!!.iterator()

        while (iterator.hasNext()) {
            val view = iterator.next() as WelcomeAfterRegistrationView
            view.showSuccessToast(text)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Int counterpart of ShowSuccessToastCommand, under the same tag.
     */
    inner class ShowSuccessToast1Command(@JvmField val textId: Int) :
        ViewCommand<WelcomeAfterRegistrationView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: WelcomeAfterRegistrationView) {
            view.showSuccessToast(textId)
        }
    }

    override fun showSuccessToast(textId: Int) {
        val command = ShowSuccessToast1Command(textId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        val iterator: Iterator<out WelcomeAfterRegistrationView?> = mViews!!.iterator()

        while (iterator.hasNext()) {
            val view = iterator.next() as WelcomeAfterRegistrationView
            view.showSuccessToast(textId)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Text form of the info toast; under SkipStrategy, only views attached at call time see it.
     */
    inner class ShowInfoToastCommand(@JvmField val text: String?) :
        ViewCommand<WelcomeAfterRegistrationView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: WelcomeAfterRegistrationView) {
            view.showInfoToast(text)
        }
    }

    override fun showInfoToast(text: String?) {
        val command = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        val iterator: Iterator<out WelcomeAfterRegistrationView?> = mViews!!.iterator()

        while (iterator.hasNext()) {
            val view = iterator.next() as WelcomeAfterRegistrationView
            view.showInfoToast(text)
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowInfoToast1Command(@JvmField val textId: Int) :
        ViewCommand<WelcomeAfterRegistrationView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: WelcomeAfterRegistrationView) {
            view.showInfoToast(textId)
        }
    }

    /**
     * Int form of showInfoToast, following the same order as the other methods.
     */
    override fun showInfoToast(textId: Int) {
        val command = ShowInfoToast1Command(textId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        val iterator: Iterator<out WelcomeAfterRegistrationView?> = mViews!!.iterator()

        while (iterator.hasNext()) {
            val view = iterator.next() as WelcomeAfterRegistrationView
            view.showInfoToast(textId)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Under SkipStrategy, neither true nor false is replayed to a view that attaches later.
     */
    inner class SetFullscreenBaseProgressDialogVisibilityCommand(@JvmField val visible: Boolean) :
        ViewCommand<WelcomeAfterRegistrationView>(
            "setFullscreenBaseProgressDialogVisibility",
            SkipStrategy::class.java
        ) {
        override fun apply(view: WelcomeAfterRegistrationView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        val iterator: Iterator<out WelcomeAfterRegistrationView?> = mViews!!.iterator()

        while (iterator.hasNext()) {
            val view = iterator.next() as WelcomeAfterRegistrationView
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Takes no arguments and is skipped for views that are not attached when it is called.
     */
    inner class ShowSupportPageViewCommand :
        ViewCommand<WelcomeAfterRegistrationView>("showSupportPageView", SkipStrategy::class.java) {
        override fun apply(view: WelcomeAfterRegistrationView) {
            view.showSupportPageView()
        }
    }

    override fun showSupportPageView() {
        val command = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        val iterator: Iterator<out WelcomeAfterRegistrationView?> = mViews!!.iterator()

        while (iterator.hasNext()) {
            val view = iterator.next() as WelcomeAfterRegistrationView
            view.showSupportPageView()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * closeView uses AddToEndStrategy, so a close requested while no view is attached is carried
     * out once a view attaches.
     */
    inner class CloseViewCommand :
        ViewCommand<WelcomeAfterRegistrationView>("closeView", AddToEndStrategy::class.java) {
        override fun apply(view: WelcomeAfterRegistrationView) {
            view.closeView()
        }
    }

    override fun closeView() {
        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        val iterator: Iterator<out WelcomeAfterRegistrationView?> = mViews!!.iterator()

        while (iterator.hasNext()) {
            val view = iterator.next() as WelcomeAfterRegistrationView
            view.closeView()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Unlike the toast texts, the url cannot be null here, and AddToEndStrategy keeps the command
     * for replay.
     */
    inner class OpenWebBrowserCommand(@JvmField val url: String) :
        ViewCommand<WelcomeAfterRegistrationView>("openWebBrowser", AddToEndStrategy::class.java) {
        override fun apply(view: WelcomeAfterRegistrationView) {
            view.openWebBrowser(url)
        }
    }

    override fun openWebBrowser(url: String) {
        val command = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        val iterator: Iterator<out WelcomeAfterRegistrationView?> = mViews!!.iterator()

        while (iterator.hasNext()) {
            val view = iterator.next() as WelcomeAfterRegistrationView
            view.openWebBrowser(url)
        }
        // Runs only after the url has reached every attached view.
        mViewCommands.afterApply(command)
    }
}
