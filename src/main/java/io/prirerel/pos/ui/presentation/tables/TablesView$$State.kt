/*
 * Sits between TablesPresenter and its TablesView instances, recording each call as a command.
 * Every method builds its command and passes it to mViewCommands.beforeApply. If views are
 * attached, it calls the method on each view in mViews and then calls afterApply. Zones, the
 * picked zone, the progress flag, closing, the keyboard and the browser use AddToEndStrategy, so
 * views that attach later get them replayed in call order. Toasts, the support page and the
 * fullscreen dialog use SkipStrategy and reach only views attached at call time.
 */
package io.prirerel.pos.ui.presentation.tables

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

/**
 * Moxy view state for TablesView. Each call is recorded as a command under its strategy and then
 * sent to every attached view; what the strategy keeps is replayed to a view that attaches later.
 */
class `TablesView$$State` : MvpViewState<TablesView>(), TablesView {
    /**
     * beforeApply queues the command first, so zones loaded while no view is attached still appear
     * once one attaches.
     */
    override fun showZones(zones: List<String>, blockedTableId: Long?) {
        val command = ShowZonesCommand(zones, blockedTableId)
        mViewCommands.beforeApply(command)
        // Returning here skips delivery and afterApply but keeps the queued command.
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showZones(zones, blockedTableId)
        mViewCommands.afterApply(command)
    }

    /**
     * Every call is appended: after a refresh reloads zones, an attaching view receives both zone
     * lists and keeps the second.
     */
    inner class ShowZonesCommand(val zones: List<String>, val blockedTableId: Long?) : ViewCommand<TablesView>("showZones",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: TablesView) {
            mvpView.showZones(zones, blockedTableId)
        }
    }

    /**
     * Replayed in order, after any showZones queued earlier, so the pager gets its pages before it
     * jumps to the position.
     */
    override fun setPickedZone(position: Int) {
        val command = SetPickedZoneCommand(position)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.setPickedZone(position)
        mViewCommands.afterApply(command)
    }

    /**
     * AddToEndStrategy keeps each pick: picks 2 then 0 replay as two jumps, ending on page 0.
     */
    inner class SetPickedZoneCommand(val position: Int) : ViewCommand<TablesView>("setPickedZone",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: TablesView) {
            mvpView.setPickedZone(position)
        }
    }

    /**
     * Each true and false is queued. A replay after true then false shows the spinner and then
     * hides it again.
     */
    override fun setProgressbarVisibility(visible: Boolean) {
        val command = SetProgressbarVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.setProgressbarVisibility(visible)
        mViewCommands.afterApply(command)
    }

    /**
     * Because every call is kept, the last queued value decides whether an attaching view shows
     * the spinner.
     */
    inner class SetProgressbarVisibilityCommand(val visible: Boolean) : ViewCommand<TablesView>("setProgressbarVisibility",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: TablesView) {
            mvpView.setProgressbarVisibility(visible)
        }
    }

    /**
     * SkipStrategy stores nothing, so this text reaches only views attached now.
     */
    override fun showInfoToast(text: String?) {
        val command = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showInfoToast(text)
        mViewCommands.afterApply(command)
    }

    inner class ShowInfoToastCommand(val text: String?) : ViewCommand<TablesView>("showInfoToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: TablesView) {
            mvpView.showInfoToast(text)
        }
    }

    /**
     * The Int overload uses ShowInfoToast1Command to keep its class apart from the String form
     * under the same tag.
     */
    override fun showInfoToast(textId: Int) {
        val command = ShowInfoToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showInfoToast(textId)
        mViewCommands.afterApply(command)
    }

    inner class ShowInfoToast1Command(val textId: Int) : ViewCommand<TablesView>("showInfoToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: TablesView) {
            mvpView.showInfoToast(textId)
        }
    }

    /**
     * Refresh and load errors arrive here as text; they are shown once and not replayed.
     */
    override fun showErrorToast(error: String?) {
        val command = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showErrorToast(error)
        mViewCommands.afterApply(command)
    }

    inner class ShowErrorToastCommand(val error: String?) : ViewCommand<TablesView>("showErrorToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: TablesView) {
            mvpView.showErrorToast(error)
        }
    }

    /**
     * Resource-id form of showErrorToast, skipped like the text form.
     */
    override fun showErrorToast(errorId: Int) {
        val command = ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showErrorToast(errorId)
        mViewCommands.afterApply(command)
    }

    inner class ShowErrorToast1Command(val errorId: Int) : ViewCommand<TablesView>("showErrorToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: TablesView) {
            mvpView.showErrorToast(errorId)
        }
    }

    /**
     * Success text is transient, so a later attach misses it.
     */
    override fun showSuccessToast(text: String?) {
        val command = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showSuccessToast(text)
        mViewCommands.afterApply(command)
    }

    inner class ShowSuccessToastCommand(val text: String?) : ViewCommand<TablesView>("showSuccessToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: TablesView) {
            mvpView.showSuccessToast(text)
        }
    }

    /**
     * Resource-id form of showSuccessToast, also not stored.
     */
    override fun showSuccessToast(textId: Int) {
        val command = ShowSuccessToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showSuccessToast(textId)
        mViewCommands.afterApply(command)
    }

    inner class ShowSuccessToast1Command(val textId: Int) : ViewCommand<TablesView>("showSuccessToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: TablesView) {
            mvpView.showSuccessToast(textId)
        }
    }

    /**
     * Queued under AddToEndStrategy, so replay calls closeView on any view that attaches later.
     */
    override fun closeView() {
        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.closeView()
        mViewCommands.afterApply(command)
    }

    inner class CloseViewCommand : ViewCommand<TablesView>("closeView",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: TablesView) {
            mvpView.closeView()
        }
    }

    /**
     * Replayed on attach, so each restored view closes its keyboard again.
     */
    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.closeKeyboard()
        mViewCommands.afterApply(command)
    }

    inner class CloseKeyboardCommand : ViewCommand<TablesView>("closeKeyboard",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: TablesView) {
            mvpView.closeKeyboard()
        }
    }

    /**
     * The url is kept with the command and opened again on a later attach.
     */
    override fun openWebBrowser(url: String) {
        val command = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.openWebBrowser(url)
        mViewCommands.afterApply(command)
    }

    inner class OpenWebBrowserCommand(val url: String) : ViewCommand<TablesView>("openWebBrowser",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: TablesView) {
            mvpView.openWebBrowser(url)
        }
    }

    /**
     * Only views attached at call time open the support page.
     */
    override fun showSupportPageView() {
        val command = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showSupportPageView()
        mViewCommands.afterApply(command)
    }

    inner class ShowSupportPageViewCommand : ViewCommand<TablesView>("showSupportPageView",
            SkipStrategy::class.java) {
        override fun apply(mvpView: TablesView) {
            mvpView.showSupportPageView()
        }
    }

    /**
     * Not restored on attach, unlike the progress-bar flag, which is queued.
     */
    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.setFullscreenBaseProgressDialogVisibility(visible)
        mViewCommands.afterApply(command)
    }

    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) : ViewCommand<TablesView>("setFullscreenBaseProgressDialogVisibility",
            SkipStrategy::class.java) {
        override fun apply(mvpView: TablesView) {
            mvpView.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }
}
