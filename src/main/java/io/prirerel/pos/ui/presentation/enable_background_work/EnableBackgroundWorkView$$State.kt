/*
 * Stands between the presenter and the attached EnableBackgroundWorkView instances. Each view call
 * is wrapped in a command object, registered through beforeApply, forwarded to every attached view
 * and then passed to afterApply. With no view attached the method returns right after beforeApply,
 * so the strategy decides whether the call survives. AddToEndStrategy commands (keyboard close,
 * view close, browser opening) are queued and replayed when a view attaches. SkipStrategy commands
 * (toasts, progress, support page) are not stored, so they are lost while no view is attached.
 */
package io.prirerel.pos.ui.presentation.enable_background_work

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

class `EnableBackgroundWorkView$$State`
    : MvpViewState<EnableBackgroundWorkView>(),
    EnableBackgroundWorkView {

    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)
        // The early return skips afterApply, but beforeApply has already queued this
        // AddToEndStrategy command, so the keyboard still closes on the next view that attaches.
        if (hasNotView()) return
        for (view in mViews) {
            view.closeKeyboard()
        }
        // Runs only after every attached view has received the call.
        mViewCommands.afterApply(command)
    }

    override fun showErrorToast(error: String?) {
        val command = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)
        // SkipStrategy stores nothing, so an error toast sent while no view is attached is dropped
        // here and never shown.
        if (hasNotView()) return
        for (view in mViews) {
            view.showErrorToast(error)
        }
        mViewCommands.afterApply(command)
    }

    // The Int overload is wrapped in ShowErrorToast1Command, a separate class from the String
    // form, although both use the command name showErrorToast.
    override fun showErrorToast(error: Int) {
        val command = ShowErrorToast1Command(error)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showErrorToast(error)
        }
        mViewCommands.afterApply(command)
    }

    override fun showSuccessToast(text: String?) {
        val command = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showSuccessToast(text)
        }
        mViewCommands.afterApply(command)
    }

    override fun showSuccessToast(text: Int) {
        val command = ShowSuccessToast1Command(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showSuccessToast(text)
        }
        mViewCommands.afterApply(command)
    }

    override fun showInfoToast(text: String?) {
        val command = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showInfoToast(text)
        }
        mViewCommands.afterApply(command)
    }

    override fun showInfoToast(text: Int) {
        val command = ShowInfoToast1Command(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showInfoToast(text)
        }
        mViewCommands.afterApply(command)
    }

    // Not queued, so a view that attaches later does not learn the last visibility value from this
    // state.
    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val command =
            SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
        mViewCommands.afterApply(command)
    }

    override fun showSupportPageView() {
        val command = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showSupportPageView()
        }
        mViewCommands.afterApply(command)
    }

    // Queued under AddToEndStrategy, so a close requested while detached is replayed and closes
    // the view once one attaches.
    override fun closeView() {
        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.closeView()
        }
        mViewCommands.afterApply(command)
    }

    // OpenWebBrowserCommand keeps the url, so a queued request replays with the same address when
    // a view attaches.
    override fun openWebBrowser(url: String) {
        val command = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.openWebBrowser(url)
        }
        mViewCommands.afterApply(command)
    }

    // The name string given to ViewCommand identifies the command to its strategy; url is exposed
    // as a plain JVM field.
    inner class OpenWebBrowserCommand internal constructor(@JvmField val url: String) :
        ViewCommand<EnableBackgroundWorkView>("openWebBrowser", AddToEndStrategy::class.java) {

        override fun apply(view: EnableBackgroundWorkView) {
            view.openWebBrowser(url)
        }
    }

    inner class CloseViewCommand internal constructor() :
        ViewCommand<EnableBackgroundWorkView>("closeView", AddToEndStrategy::class.java) {

        override fun apply(view: EnableBackgroundWorkView) {
            view.closeView()
        }
    }

    // Uses SkipStrategy, so a support-page request made while no view is attached is never
    // delivered.
    inner class ShowSupportPageViewCommand internal constructor() :
        ViewCommand<EnableBackgroundWorkView>("showSupportPageView", SkipStrategy::class.java) {

        override fun apply(view: EnableBackgroundWorkView) {
            view.showSupportPageView()
        }
    }

    inner class SetFullscreenBaseProgressDialogVisibilityCommand internal constructor(@JvmField val visible: Boolean) :
        ViewCommand<EnableBackgroundWorkView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {

        override fun apply(view: EnableBackgroundWorkView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    // Holds the Int argument as textId so that apply calls the Int overload of showInfoToast
    // rather than the String one.
    inner class ShowInfoToast1Command internal constructor(@JvmField val textId: Int) :
        ViewCommand<EnableBackgroundWorkView>("showInfoToast", SkipStrategy::class.java) {

        override fun apply(view: EnableBackgroundWorkView) {
            view.showInfoToast(textId)
        }
    }

    inner class ShowInfoToastCommand internal constructor(@JvmField val text: String?) :
        ViewCommand<EnableBackgroundWorkView>("showInfoToast", SkipStrategy::class.java) {

        override fun apply(view: EnableBackgroundWorkView) {
            view.showInfoToast(text)
        }
    }

    inner class ShowSuccessToast1Command internal constructor(@JvmField val textId: Int) :
        ViewCommand<EnableBackgroundWorkView>("showSuccessToast", SkipStrategy::class.java) {

        override fun apply(view: EnableBackgroundWorkView) {
            view.showSuccessToast(textId)
        }
    }

    inner class ShowSuccessToastCommand internal constructor(@JvmField val text: String?) :
        ViewCommand<EnableBackgroundWorkView>("showSuccessToast", SkipStrategy::class.java) {

        override fun apply(view: EnableBackgroundWorkView) {
            view.showSuccessToast(text)
        }
    }

    inner class ShowErrorToast1Command internal constructor(@JvmField val errorId: Int) :
        ViewCommand<EnableBackgroundWorkView>("showErrorToast", SkipStrategy::class.java) {

        override fun apply(view: EnableBackgroundWorkView) {
            view.showErrorToast(errorId)
        }
    }

    inner class ShowErrorToastCommand internal constructor(@JvmField val error: String?) :
        ViewCommand<EnableBackgroundWorkView>("showErrorToast", SkipStrategy::class.java) {

        override fun apply(view: EnableBackgroundWorkView) {
            view.showErrorToast(error)
        }
    }

    // AddToEndStrategy appends each call without replacing earlier ones. For example, three
    // closeKeyboard calls made while detached replay as three closeKeyboard calls on the next
    // attached view.
    inner class CloseKeyboardCommand internal constructor() :
        ViewCommand<EnableBackgroundWorkView>("closeKeyboard", AddToEndStrategy::class.java) {

        override fun apply(view: EnableBackgroundWorkView) {
            view.closeKeyboard()
        }
    }
}
