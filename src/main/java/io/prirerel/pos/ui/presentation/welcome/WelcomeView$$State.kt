/*
 * Navigation, keyboard, hideContent and closeView commands use AddToEndStrategy, while toasts,
 * progress visibility and the support page use SkipStrategy. Each method builds a command that
 * captures its arguments before touching any view, so the recorded command and the live call carry
 * the same values. A command's apply is what a replay runs, so it must call the same view method
 * as the live loop; the two paths share nothing else.
 */
package io.prirerel.pos.ui.presentation.welcome

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

/**
 * Moxy proxy for WelcomeView. Each call is recorded by its strategy and then sent to every
 * attached view. When no view is attached, the command is only recorded, and whatever the strategy
 * keeps is replayed on the next attach.
 */
class `WelcomeView$$State` : MvpViewState<WelcomeView>(), WelcomeView {
    override fun openMainView() {
        val command = OpenMainViewCommand()
        // beforeApply must run before the no-view check. Otherwise a command issued while detached
        // would be lost rather than queued.
        mViewCommands.beforeApply(command)
        // hasNotView is true when no view is attached, and the early return also skips afterApply,
        // so that hook runs only for commands actually delivered.
        if (hasNotView()) return
        // Every attached view gets the call, not only the latest one, so several views bound to
        // one presenter all receive it.
        for (view in mViews) view.openMainView()
        // afterApply lets the strategy adjust the queue after delivery; under AddToEndStrategy the
        // command stays queued either way.
        mViewCommands.afterApply(command)
    }

    /**
     * AddToEndStrategy keeps the command in the queue, so a newly attached view runs it again.
     */
    inner class OpenMainViewCommand : ViewCommand<WelcomeView>("openMainView",
            AddToEndStrategy::class.java) {
        override fun apply(view: WelcomeView) {
            view.openMainView()
        }
    }

    /**
     * hideContent takes no arguments, so each queued copy is identical, and since AddToEndStrategy
     * only appends, three calls leave three commands and a newly attached view runs hideContent
     * three times.
     */
    override fun hideContent() {
        val command = HideContentCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.hideContent()
        mViewCommands.afterApply(command)
    }

    inner class HideContentCommand : ViewCommand<WelcomeView>("hideContent",
            AddToEndStrategy::class.java) {
        override fun apply(view: WelcomeView) {
            view.hideContent()
        }
    }

    /**
     * Like openMainView, a login request made while detached is kept and delivered on the next
     * attach, and it is delivered again to each newly attached view.
     */
    override fun openLoginView() {
        val command = OpenLoginViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.openLoginView()
        mViewCommands.afterApply(command)
    }

    inner class OpenLoginViewCommand : ViewCommand<WelcomeView>("openLoginView",
            AddToEndStrategy::class.java) {
        override fun apply(view: WelcomeView) {
            view.openLoginView()
        }
    }

    /**
     * Sign-up navigation is queued the same way, so a view recreated later also receives
     * openSignUpView.
     */
    override fun openSignUpView() {
        val command = OpenSignUpViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.openSignUpView()
        mViewCommands.afterApply(command)
    }

    inner class OpenSignUpViewCommand : ViewCommand<WelcomeView>("openSignUpView",
            AddToEndStrategy::class.java) {
        override fun apply(view: WelcomeView) {
            view.openSignUpView()
        }
    }

    /**
     * Every BaseMvpView method needs the same pattern, or that command would bypass the queue.
     */
    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.closeKeyboard()
        mViewCommands.afterApply(command)
    }

    /**
     * Keyboard closing is AddToEnd too, so each recreated view runs closeKeyboard once per earlier
     * call.
     */
    inner class CloseKeyboardCommand : ViewCommand<WelcomeView>("closeKeyboard",
            AddToEndStrategy::class.java) {
        override fun apply(view: WelcomeView) {
            view.closeKeyboard()
        }
    }


    /**
     * SkipStrategy commands are not kept. When no view is attached the message is dropped, and it
     * is never replayed after a rotation.
     */
    override fun showErrorToast(error: String?) {
        // The error text is captured in the command even though SkipStrategy never replays it, and
        // a null error is passed to the views unchanged.
        val command = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.showErrorToast(error)
        mViewCommands.afterApply(command)
    }

    inner class ShowErrorToastCommand(val error: String?) : ViewCommand<WelcomeView>("showErrorToast",
            SkipStrategy::class.java) {
        override fun apply(view: WelcomeView) {
            view.showErrorToast(error)
        }
    }

    /**
     * The Int overload needs a separate command class, ShowErrorToast1Command. Both carry the tag
     * "showErrorToast", so the tag does not tell the two apart.
     */
    override fun showErrorToast(errorId: Int) {
        // This command stores errorId, so although it shares a tag with the String overload, apply
        // always calls the Int overload.
        val command = ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.showErrorToast(errorId)
        mViewCommands.afterApply(command)
    }

    inner class ShowErrorToast1Command(val errorId: Int) : ViewCommand<WelcomeView>("showErrorToast",
            SkipStrategy::class.java) {
        override fun apply(view: WelcomeView) {
            view.showErrorToast(errorId)
        }
    }

    /**
     * Both success overloads, like the info ones below, use SkipStrategy, so nothing shown while
     * detached is held back for a later attach.
     */
    override fun showSuccessToast(text: String?) {
        val command = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.showSuccessToast(text)
        mViewCommands.afterApply(command)
    }

    inner class ShowSuccessToastCommand(val text: String?) : ViewCommand<WelcomeView>("showSuccessToast",
            SkipStrategy::class.java) {
        override fun apply(view: WelcomeView) {
            view.showSuccessToast(text)
        }
    }

    /**
     * textId goes to the views as is, and this overload has its own command class,
     * ShowSuccessToast1Command, which shares the String overload's tag.
     */
    override fun showSuccessToast(textId: Int) {
        val command = ShowSuccessToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.showSuccessToast(textId)
        mViewCommands.afterApply(command)
    }

    inner class ShowSuccessToast1Command(val textId: Int) : ViewCommand<WelcomeView>("showSuccessToast",
            SkipStrategy::class.java) {
        override fun apply(view: WelcomeView) {
            view.showSuccessToast(textId)
        }
    }

    /**
     * Info toasts follow the same SkipStrategy rule, and a null text is passed through unchanged.
     */
    override fun showInfoToast(text: String?) {
        val command = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.showInfoToast(text)
        mViewCommands.afterApply(command)
    }

    inner class ShowInfoToastCommand(val text: String?) : ViewCommand<WelcomeView>("showInfoToast",
            SkipStrategy::class.java) {
        override fun apply(view: WelcomeView) {
            view.showInfoToast(text)
        }
    }

    /**
     * Passes textId straight to each attached view; ShowInfoToast1Command exists only to keep the
     * Int argument apart from the String one.
     */
    override fun showInfoToast(textId: Int) {
        val command = ShowInfoToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.showInfoToast(textId)
        mViewCommands.afterApply(command)
    }

    inner class ShowInfoToast1Command(val textId: Int) : ViewCommand<WelcomeView>("showInfoToast",
            SkipStrategy::class.java) {
        override fun apply(view: WelcomeView) {
            view.showInfoToast(textId)
        }
    }

    /**
     * Progress visibility uses SkipStrategy, so a view attached later does not get the last
     * visibility state.
     */
    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        // Under SkipStrategy a true sent while detached is lost, and so is the false that follows,
        // so a later view's dialog state depends only on calls made after it attaches.
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.setFullscreenBaseProgressDialogVisibility(visible)
        mViewCommands.afterApply(command)
    }

    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) :
            ViewCommand<WelcomeView>("setFullscreenBaseProgressDialogVisibility",
                    SkipStrategy::class.java) {
        override fun apply(view: WelcomeView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    /**
     * A support page request made while no view is attached does nothing and is not retried.
     */
    override fun showSupportPageView() {
        val command = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.showSupportPageView()
        mViewCommands.afterApply(command)
    }

    inner class ShowSupportPageViewCommand :
            ViewCommand<WelcomeView>("showSupportPageView",
                    SkipStrategy::class.java) {
        override fun apply(view: WelcomeView) {
            view.showSupportPageView()
        }
    }

    override fun closeView() {
        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.closeView()
        mViewCommands.afterApply(command)
    }

    /**
     * closeView is AddToEnd, so a close requested while detached still happens once a view
     * attaches.
     */
    inner class CloseViewCommand :
            ViewCommand<WelcomeView>("closeView", AddToEndStrategy::class.java) {
        /**
         * Because the queue keeps this command, every view that attaches later runs closeView
         * again, not just the first one.
         */
        override fun apply(view: WelcomeView) {
            view.closeView()
        }
    }

    /**
     * url is non-null by type, so both the live call and any replay pass a String, and repeated
     * calls queue one browser-open per call.
     */
    override fun openWebBrowser(url: String) {
        val command = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.openWebBrowser(url)
        mViewCommands.afterApply(command)
    }

    /**
     * The url is captured in the command so that a queued replay opens the same address.
     */
    inner class OpenWebBrowserCommand(val url: String) : ViewCommand<WelcomeView>("openWebBrowser",
            AddToEndStrategy::class.java) {
        override fun apply(view: WelcomeView) {
            view.openWebBrowser(url)
        }
    }


}
