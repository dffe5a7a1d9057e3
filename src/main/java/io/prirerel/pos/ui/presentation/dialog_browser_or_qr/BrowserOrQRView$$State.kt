/*
 * Stands between the presenter and any attached BrowserOrQRView. Each interface method wraps its
 * arguments in a command object, passes it to the command queue's beforeApply, forwards the call
 * to every attached view, then calls afterApply. The strategy class on each command decides
 * whether the queue keeps it: SkipStrategy commands are never stored, so they reach only views
 * attached at that moment; AddToEndStrategy commands stay queued and are re-applied to views that
 * attach later; a OneExecutionStateStrategy command is kept only until it has been delivered once.
 */
package io.prirerel.pos.ui.presentation.dialog_browser_or_qr

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

class `BrowserOrQRView$$State` : MvpViewState<BrowserOrQRView>(), BrowserOrQRView {
    override fun generateBarcode(link: String) {
        val command = GenerateBarcodeCommand(link)
        // beforeApply comes before the view check so the strategy can store the command even when
        // no view is attached.
        mViewCommands.beforeApply(command)
        // With no view attached, afterApply is skipped, and only a command the strategy has
        // already stored will reach a view that attaches later.
        if (hasNotView()) return
        for (view in mViews) {
            view.generateBarcode(link)
        }
        // afterApply lets the strategy drop the command after delivery; AddToEndStrategy keeps it,
        // so the barcode is redrawn on every reattach.
        mViewCommands.afterApply(command)
    }

    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.closeKeyboard()
        }
        mViewCommands.afterApply(command)
    }

    override fun showErrorToast(error: String?) {
        val command = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showErrorToast(error)
        }
        mViewCommands.afterApply(command)
    }

    override fun showErrorToast(errorId: Int) {
        // The 1 suffix separates this Int overload's command from the String one; both share the
        // tag "showErrorToast".
        val command = ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showErrorToast(errorId)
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

    override fun showSuccessToast(textId: Int) {
        val command = ShowSuccessToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showSuccessToast(textId)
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

    override fun showInfoToast(textId: Int) {
        val command = ShowInfoToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showInfoToast(textId)
        }
        mViewCommands.afterApply(command)
    }

    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        // SkipStrategy means a visibility change made while no view is attached is lost, and a
        // reattached view does not get it back.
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

    override fun closeView() {
        val command = CloseViewCommand()
        // CloseViewCommand uses AddToEndStrategy, so a view that attaches after this call is
        // closed as well.
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.closeView()
        }
        mViewCommands.afterApply(command)
    }

    override fun openWebBrowser(url: String) {
        // Uses OneExecutionStateStrategy, so it stays queued until a view receives it and is
        // delivered to a view that attaches later. It is not applied again when a view reattaches.
        val command = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.openWebBrowser(url)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Every call appends one command, so a reattached view redraws each link it was sent, in the
     * order sent, ending with the latest.
     */
    inner class GenerateBarcodeCommand(val link: String) :
        ViewCommand<BrowserOrQRView>("generateBarcode", AddToEndStrategy::class.java) {
        override fun apply(view: BrowserOrQRView) {
            view.generateBarcode(link)
        }
    }

    /**
     * AddToEndStrategy here means every keyboard-close request is replayed whenever a view
     * attaches.
     */
    inner class CloseKeyboardCommand :
        ViewCommand<BrowserOrQRView>("closeKeyboard", AddToEndStrategy::class.java) {
        override fun apply(view: BrowserOrQRView) {
            view.closeKeyboard()
        }
    }

    /**
     * A toast sent while no view is attached is dropped and never shown later.
     */
    inner class ShowErrorToastCommand(val error: String?) :
        ViewCommand<BrowserOrQRView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: BrowserOrQRView) {
            view.showErrorToast(error)
        }
    }

    /**
     * Shares the tag of the String variant; SkipStrategy ignores tags, so the two overloads never
     * displace each other.
     */
    inner class ShowErrorToast1Command(val errorId: Int) :
        ViewCommand<BrowserOrQRView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: BrowserOrQRView) {
            view.showErrorToast(errorId)
        }
    }

    inner class ShowSuccessToastCommand(val text: String?) :
        ViewCommand<BrowserOrQRView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: BrowserOrQRView) {
            view.showSuccessToast(text)
        }
    }

    inner class ShowSuccessToast1Command(val textId: Int) :
        ViewCommand<BrowserOrQRView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: BrowserOrQRView) {
            view.showSuccessToast(textId)
        }
    }

    inner class ShowInfoToastCommand(val text: String?) :
        ViewCommand<BrowserOrQRView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: BrowserOrQRView) {
            view.showInfoToast(text)
        }
    }

    inner class ShowInfoToast1Command(val textId: Int) :
        ViewCommand<BrowserOrQRView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: BrowserOrQRView) {
            view.showInfoToast(textId)
        }
    }

    /**
     * Carries the requested visibility; with SkipStrategy the last value is not kept for views
     * that attach later.
     */
    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) :
        ViewCommand<BrowserOrQRView>(
            "setFullscreenBaseProgressDialogVisibility",
            SkipStrategy::class.java
        ) {
        override fun apply(view: BrowserOrQRView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    /**
     * Not stored, so a support-page request made while detached is lost.
     */
    inner class ShowSupportPageViewCommand :
        ViewCommand<BrowserOrQRView>("showSupportPageView", SkipStrategy::class.java) {
        override fun apply(view: BrowserOrQRView) {
            view.showSupportPageView()
        }
    }

    /**
     * Stays queued after delivery, so the close is applied again on each later attach.
     */
    inner class CloseViewCommand :
        ViewCommand<BrowserOrQRView>("closeView", AddToEndStrategy::class.java) {
        override fun apply(view: BrowserOrQRView) {
            view.closeView()
        }
    }

    /**
     * The tag "openWebBrowser" names the command in the queue; the strategy removes it once it has
     * reached a view.
     */
    inner class OpenWebBrowserCommand(val url: String) :
        ViewCommand<BrowserOrQRView>("openWebBrowser", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BrowserOrQRView) {
            view.openWebBrowser(url)
        }
    }
}
