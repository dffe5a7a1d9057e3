/*
 * Stands between the scan-excise presenter and its views. Each view method builds a command
 * object, hands it to mViewCommands, forwards the call to every attached view, and then reports
 * the call applied. The strategy named in each command decides what is kept. AddToEndStrategy
 * appends the command to the queue in beforeApply and keeps it, so it is replayed to every view
 * that attaches later. SkipStrategy keeps nothing. Every method follows the same order of steps,
 * so changing a method's strategy touches only its command class.
 */
package io.prirerel.pos.ui.presentation.dialog_scanexcise

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

/**
 * Moxy view state for ScanExciseView. Each call is recorded as a command under its strategy and then
 * sent to every attached view; what the strategy keeps is replayed to a view that attaches later.
 */
class `ScanExciseView$$State` : MvpViewState<ScanExciseView>(), ScanExciseView {
    override fun showCameraView() {
        val command = ShowCameraViewCommand()
        // beforeApply runs before the attached-view check, so an AddToEnd command is queued even
        // when no view is present and reaches the next view to attach.
        mViewCommands.beforeApply(command)
        // With no view there is nobody to call, and afterApply is skipped too, which leaves the
        // queue exactly as beforeApply set it.
        if (hasNotView()) return
        // Every attached view gets the call, not only the first one.
        for (mvpView in mViews) mvpView.showCameraView()
        // Comes only after delivery; neither strategy used in this class changes the queue at this
        // point.
        mViewCommands.afterApply(command)
    }

    /**
     * Kept under AddToEnd, so a view attaching later shows the camera view again, and repeated
     * calls queue repeated commands.
     */
    inner class ShowCameraViewCommand : ViewCommand<ScanExciseView>("showCameraView",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: ScanExciseView) {
            mvpView.showCameraView()
        }
    }

    override fun setData(data: String) {
        val command = SetDataCommand(data)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.setData(data)
        mViewCommands.afterApply(command)
    }

    /**
     * setData commands pile up in call order and none replaces another. After setData("A") and
     * setData("B"), a reattaching view gets A and then B, so B is the value it ends with.
     */
    inner class SetDataCommand(val data: String) : ViewCommand<ScanExciseView>("setData",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: ScanExciseView) {
            mvpView.setData(data)
        }
    }

    override fun saveData(data: String) {
        val command = SaveDataCommand(data)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.saveData(data)
        mViewCommands.afterApply(command)
    }

    /**
     * Also AddToEnd, so every saveData call made so far is replayed on each reattach, not just the
     * latest one.
     */
    inner class SaveDataCommand(val data: String) : ViewCommand<ScanExciseView>("saveData",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: ScanExciseView) {
            mvpView.saveData(data)
        }
    }

    override fun requestCameraPermission() {
        val command = RequestCameraPermissionCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.requestCameraPermission()
        mViewCommands.afterApply(command)
    }

    /**
     * Kept queued, so every view that attaches after the call repeats the permission request.
     */
    inner class RequestCameraPermissionCommand : ViewCommand<ScanExciseView>("requestCameraPermission",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: ScanExciseView) {
            mvpView.requestCameraPermission()
        }
    }

    override fun showInfoToast(text: String?) {
        val command = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showInfoToast(text)
        mViewCommands.afterApply(command)
    }

    /**
     * Toasts use SkipStrategy. A toast sent while no view is attached is lost, and a toast already
     * shown is never repeated on reattach.
     */
    inner class ShowInfoToastCommand(val text: String?) : ViewCommand<ScanExciseView>("showInfoToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ScanExciseView) {
            mvpView.showInfoToast(text)
        }
    }

    override fun showInfoToast(textId: Int) {
        val command = ShowInfoToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showInfoToast(textId)
        mViewCommands.afterApply(command)
    }

    /**
     * The Int overload needs a command class of its own. The 1 suffix only sets it apart from the
     * String version, and both carry the showInfoToast tag.
     */
    inner class ShowInfoToast1Command(val textId: Int) : ViewCommand<ScanExciseView>("showInfoToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ScanExciseView) {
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

    inner class ShowErrorToastCommand(val error: String?) : ViewCommand<ScanExciseView>("showErrorToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ScanExciseView) {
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

    inner class ShowErrorToast1Command(val errorId: Int) : ViewCommand<ScanExciseView>("showErrorToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ScanExciseView) {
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

    inner class ShowSuccessToastCommand(val text: String?) : ViewCommand<ScanExciseView>("showSuccessToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ScanExciseView) {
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

    inner class ShowSuccessToast1Command(val textId: Int) : ViewCommand<ScanExciseView>("showSuccessToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ScanExciseView) {
            mvpView.showSuccessToast(textId)
        }
    }

    override fun closeView() {
        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.closeView()
        mViewCommands.afterApply(command)
    }

    /**
     * closeView stays queued under AddToEnd, so a view that attaches after the call also closes.
     */
    inner class CloseViewCommand : ViewCommand<ScanExciseView>("closeView",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: ScanExciseView) {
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
     * Kept like closeView, so the keyboard request is re-run on each later attach.
     */
    inner class CloseKeyboardCommand : ViewCommand<ScanExciseView>("closeKeyboard",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: ScanExciseView) {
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
     * The url is held in the command, and each later attach replays openWebBrowser with that same
     * url.
     */
    inner class OpenWebBrowserCommand(val url: String) : ViewCommand<ScanExciseView>("openWebBrowser",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: ScanExciseView) {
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
     * Skip: a support-page request made with no view attached opens nothing later.
     */
    inner class ShowSupportPageViewCommand : ViewCommand<ScanExciseView>("showSupportPageView",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ScanExciseView) {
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
     * Skip: a view that attaches after a show or hide does not receive the last visibility value
     * from this state.
     */
    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) : ViewCommand<ScanExciseView>("setFullscreenBaseProgressDialogVisibility",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ScanExciseView) {
            mvpView.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }
}
