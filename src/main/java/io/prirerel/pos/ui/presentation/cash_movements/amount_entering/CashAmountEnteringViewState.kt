/*
 * Records every call made on the cash-amount screen as a Moxy ViewCommand and forwards it to each
 * attached view, so a view that attaches later can be brought up to date. Each override builds its
 * command and hands it to mViewCommands.beforeApply, which stores or drops it according to the
 * command's strategy. It then returns early when no view is attached, or calls the same method on
 * every view in mViews and finishes with afterApply. The inner command classes carry the arguments
 * and repeat the call through apply during replay. AddToEndStrategy commands stay queued in call
 * order, while SkipStrategy ones reach only views attached at call time.
 */
package io.prirerel.pos.ui.presentation.cash_movements.amount_entering

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import io.prirerel.pos.data.db.entities.legal_entity.LegalEntityDB

/**
 * Implements CashAmountEnteringView itself so a presenter can hold it as its view; the inherited
 * mViews and mViewCommands hold the attached views and the queued commands.
 */
class `CashAmountEnteringView$$State` : MvpViewState<CashAmountEnteringView>(),
    CashAmountEnteringView {
    override fun setProgressbarVisibility(visible: Boolean) {
        // The command is built before any view check, so the call is recorded even while the
        // screen is detached.
        val command = SetProgressbarVisibilityCommand(visible)

        // beforeApply queues this AddToEndStrategy command, so after
        // setProgressbarVisibility(true) and then setProgressbarVisibility(false), a view that
        // attaches later replays both and ends with the bar hidden.
        mViewCommands.beforeApply(command)

        // With no view attached the method stops here; the queued command is what the next
        // attaching view receives, so skipping the direct call loses nothing.
        if (hasNotView()) return

        // Live views are called directly rather than through command.apply; apply is used only
        // when replaying the queue.
        for (view in mViews) {
            view.setProgressbarVisibility(visible)
        }

        // afterApply runs only when at least one view got the call, because of the early return
        // above.
        mViewCommands.afterApply(command)
    }

    override fun showReasonTitle(reasonTitle: String) {
        val command = ShowReasonTitleCommand(reasonTitle)

        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showReasonTitle(reasonTitle)
        }

        mViewCommands.afterApply(command)
    }

    override fun showReasons(reasons: List<Pair<String, String>>) {
        // The command keeps this same list reference, so replay shows the list's contents as they
        // are at replay time.
        val command = ShowReasonsCommand(reasons)

        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showReasons(reasons)
        }

        mViewCommands.afterApply(command)
    }

    override fun setAnotherReasonRemarksVisibility(visible: Boolean) {
        val command = SetAnotherReasonRemarksVisibilityCommand(visible)

        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.setAnotherReasonRemarksVisibility(visible)
        }

        mViewCommands.afterApply(command)
    }

    override fun showLegalEntityPicker(legalEntities: List<LegalEntityDB?>) {
        // The list may hold null entries and is passed unchanged both to live views and to replay.
        val command = ShowLegalEntityPickerCommand(legalEntities)

        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showLegalEntityPicker(legalEntities)
        }

        mViewCommands.afterApply(command)
    }

    override fun setPickedLegalEntity(legalEntityDB: LegalEntityDB?) {
        val command = SetPickedLegalEntityCommand(legalEntityDB)

        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.setPickedLegalEntity(legalEntityDB)
        }

        mViewCommands.afterApply(command)
    }

    override fun setLegalEntityVisibility(visible: Boolean) {
        val command = SetLegalEntityVisibilityCommand(visible)

        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.setLegalEntityVisibility(visible)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * closeKeyboard and the toast, progress-dialog, support-page, close and browser methods below
     * come from BaseMvpView, yet they are recorded the same way as the screen's own calls.
     */
    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()

        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.closeKeyboard()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * This overload and showErrorToast(errorId) use different command classes but share the tag
     * showErrorToast.
     */
    override fun showErrorToast(text: String?) {
        val command = ShowErrorToastCommand(text)

        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showErrorToast(text)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * ShowErrorToast1Command uses SkipStrategy, so a call made while no view is attached is
     * dropped rather than shown on reattach.
     */
    override fun showErrorToast(errorId: Int) {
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

    /**
     * Because of SkipStrategy, the fullscreen dialog state is not restored on reattach, unlike
     * setProgressbarVisibility, which is queued.
     */
    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)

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

    /**
     * CloseViewCommand uses AddToEndStrategy, so it stays queued and is applied again to a view
     * that attaches after the call.
     */
    override fun closeView() {
        val command = CloseViewCommand()

        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.closeView()
        }

        mViewCommands.afterApply(command)
    }

    override fun openWebBrowser(url: String) {
        // The url is held in the queued command, so a view that attaches later opens it again
        // during replay.
        val command = OpenWebBrowserCommand(url)

        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.openWebBrowser(url)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Each command's first constructor argument is its tag and the second is its strategy class,
     * which mViewCommands reads to decide whether to keep the command.
     */
    inner class OpenWebBrowserCommand(val url: String) : ViewCommand<CashAmountEnteringView>("openWebBrowser", AddToEndStrategy::class.java) {
        override fun apply(view: CashAmountEnteringView) {
            view.openWebBrowser(url)
        }
    }
    inner class CloseViewCommand : ViewCommand<CashAmountEnteringView>("closeView", AddToEndStrategy::class.java) {
        override fun apply(view: CashAmountEnteringView) {
            view.closeView()
        }
    }
    /**
     * With SkipStrategy the command is applied only to views attached at call time and is never
     * stored for replay.
     */
    inner class ShowSupportPageViewCommand : ViewCommand<CashAmountEnteringView>("showSupportPageView", SkipStrategy::class.java) {
        override fun apply(view: CashAmountEnteringView) {
            view.showSupportPageView()
        }
    }
    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) : ViewCommand<CashAmountEnteringView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {
        override fun apply(view: CashAmountEnteringView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }
    /**
     * Both info-toast commands share the tag showInfoToast; only their argument type differs.
     */
    inner class ShowInfoToast1Command(val textId: Int) : ViewCommand<CashAmountEnteringView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: CashAmountEnteringView) {
            view.showInfoToast(textId)
        }
    }
    inner class ShowInfoToastCommand(val text: String?) : ViewCommand<CashAmountEnteringView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: CashAmountEnteringView) {
            view.showInfoToast(text)
        }
    }
    inner class ShowSuccessToast1Command(val textId: Int) : ViewCommand<CashAmountEnteringView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: CashAmountEnteringView) {
            view.showSuccessToast(textId)
        }
    }
    inner class ShowSuccessToastCommand(val text: String?) : ViewCommand<CashAmountEnteringView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: CashAmountEnteringView) {
            view.showSuccessToast(text)
        }
    }
    inner class ShowErrorToast1Command(val errorId: Int) : ViewCommand<CashAmountEnteringView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: CashAmountEnteringView) {
            view.showErrorToast(errorId)
        }
    }
    /**
     * The field is named error while the interface parameter is text; apply passes it through
     * unchanged.
     */
    inner class ShowErrorToastCommand(val error: String?) : ViewCommand<CashAmountEnteringView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: CashAmountEnteringView) {
            view.showErrorToast(error)
        }
    }
    /**
     * Queued with AddToEndStrategy, so every closeKeyboard call is repeated for a view that
     * attaches later.
     */
    inner class CloseKeyboardCommand : ViewCommand<CashAmountEnteringView>("closeKeyboard", AddToEndStrategy::class.java) {
        override fun apply(view: CashAmountEnteringView) {
            view.closeKeyboard()
        }
    }
    inner class SetLegalEntityVisibilityCommand(val visible: Boolean) : ViewCommand<CashAmountEnteringView>("setLegalEntityVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: CashAmountEnteringView) {
            view.setLegalEntityVisibility(visible)
        }
    }
    /**
     * Holds a nullable entity, so a null selection is queued and replayed like any other.
     */
    inner class SetPickedLegalEntityCommand(val legalEntityDB: LegalEntityDB?) : ViewCommand<CashAmountEnteringView>("setPickedLegalEntity", AddToEndStrategy::class.java) {
        override fun apply(view: CashAmountEnteringView) {
            view.setPickedLegalEntity(legalEntityDB)
        }
    }
    inner class ShowLegalEntityPickerCommand(val legalEntities: List<LegalEntityDB?>) : ViewCommand<CashAmountEnteringView>("showLegalEntityPicker", AddToEndStrategy::class.java) {
        override fun apply(view: CashAmountEnteringView) {
            view.showLegalEntityPicker(legalEntities)
        }
    }
    inner class SetAnotherReasonRemarksVisibilityCommand(val visible: Boolean) : ViewCommand<CashAmountEnteringView>("setAnotherReasonRemarksVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: CashAmountEnteringView) {
            view.setAnotherReasonRemarksVisibility(visible)
        }
    }
    /**
     * Each showReasons call adds a new command rather than replacing earlier ones, so two calls
     * replay both lists in order.
     */
    inner class ShowReasonsCommand(val reasons: List<Pair<String, String>>) : ViewCommand<CashAmountEnteringView>("showReasons", AddToEndStrategy::class.java) {
        override fun apply(view: CashAmountEnteringView) {
            view.showReasons(reasons)
        }
    }
    inner class ShowReasonTitleCommand(val reasonTitle: String) : ViewCommand<CashAmountEnteringView>("showReasonTitle", AddToEndStrategy::class.java) {
        override fun apply(view: CashAmountEnteringView) {
            view.showReasonTitle(reasonTitle)
        }
    }
    /**
     * Like the other AddToEndStrategy commands here, each instance stays queued, so the full
     * sequence of progress-bar calls is replayed, not only the last one.
     */
    inner class SetProgressbarVisibilityCommand(val visible: Boolean) : ViewCommand<CashAmountEnteringView>("setProgressbarVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: CashAmountEnteringView) {
            view.setProgressbarVisibility(visible)
        }
    }
}
