/*
 * Relays every FiscalPrinterZReportView call from the presenter to the attached views through
 * Moxy's command queue, held in mViewCommands and mViews inherited from MvpViewState. Each
 * override builds a command object holding its arguments, hands it to the queue, then calls the
 * same method on every attached view. When a view attaches, the queue replays the commands it kept
 * through each command's apply. The strategy class each command names decides which calls survive:
 * AddToEndStrategy keeps them and SkipStrategy does not.
 */
package io.prirerel.pos.ui.presentation.fiscalprinter_zreport

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.briraren.mpos.dto.report.CheckboxShiftResponse

import io.prirerel.pos.data.db.entities.legal_entity.FiscalPrinterDB
import io.prirerel.pos.data.db.entities.legal_entity.LegalEntityDB

/**
 * Stands between the presenter and any attached views: each call is handed to the command queue
 * first, so the queue keeps it per its strategy even when no view is attached.
 */
class `FiscalPrinterZReportView$$State` : MvpViewState<FiscalPrinterZReportView>(),
    FiscalPrinterZReportView {

    /**
     * Example: called with true and then false while no view is attached, both commands stay
     * queued, so a view attaching later shows the progress bar and then hides it.
     */
    override fun setProgressbarVisibility(visible: Boolean) {
        val command = SetProgressbarVisibilityCommand(visible)
        // beforeApply must run before the hasNotView check, so a call made with no attached view
        // is still queued under its strategy and replayed when a view attaches.
        mViewCommands.beforeApply(command)
        // With no view attached, the method stops after queuing: the view is not called and
        // afterApply does not run.
        if (hasNotView()) return
        // Every attached view gets the same call, in the order the views are held in mViews.
        for (view in mViews) {
            view.setProgressbarVisibility(visible)
        }
        // afterApply runs only after every attached view has handled the call, letting the
        // strategy drop or keep the command from then on.
        mViewCommands.afterApply(command)
    }

    /**
     * The command holds the same list reference it was given, not a copy, and every call adds a
     * command, so two detached calls reach a later view as two showLegalEntities calls, oldest
     * first.
     */
    override fun showLegalEntities(legalEntities: List<LegalEntityDB>) {
        val command = ShowLegalEntitiesCommand(legalEntities)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showLegalEntities(legalEntities)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Forwards the entity to each view's showActionsForFiscalPrinter; the Checkbox and Vchasno
     * methods below follow the same path with a different command class and view method.
     */
    override fun showActionsForFiscalPrinter(legalEntityDB: LegalEntityDB) {
        val command = ShowActionsForFiscalPrinterCommand(legalEntityDB)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showActionsForFiscalPrinter(legalEntityDB)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Each call stays in the queue under AddToEndStrategy, so a view attaching later gets every
     * showActionsForCheckbox made so far, in call order.
     */
    override fun showActionsForCheckbox(legalEntityDB: LegalEntityDB) {
        val command = ShowActionsForCheckboxCommand(legalEntityDB)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showActionsForCheckbox(legalEntityDB)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Takes the same LegalEntityDB argument as the two methods above; nothing here decides which
     * of the three is called.
     */
    override fun showActionsForVchasno(legalEntityDB: LegalEntityDB) {
        val command = ShowActionsForVchasnoCommand(legalEntityDB)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showActionsForVchasno(legalEntityDB)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * An empty reports list is queued and forwarded like any other, since nothing here checks its
     * size or contents.
     */
    override fun showCheckboxReportsDialog(reports: List<CheckboxShiftResponse>) {
        val command = ShowCheckboxReportsDialogCommand(reports)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showCheckboxReportsDialog(reports)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Example: false, then true, then false while detached queues three commands, and an attaching
     * view replays them in order and ends with the empty view hidden.
     */
    override fun setEmptyViewVisibility(visible: Boolean) {
        val command = SetEmptyViewVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.setEmptyViewVisibility(visible)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The confirmation dialog is queued with AddToEndStrategy, so a view that attaches later is
     * shown it again with the same action and printer.
     */
    override fun showConfirmationDialog(actionToConfirm: FiscalPrinterZReportView.ActionToConfirm, fiscalPrinter: FiscalPrinterDB) {
        val command = ShowConfirmationDialogCommand(actionToConfirm, fiscalPrinter)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            // Both arguments reach every view unchanged, and the command keeps the same two
            // references for later replay.
            view.showConfirmationDialog(actionToConfirm, fiscalPrinter)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * legalEntityId is not range checked here, so zero, negative or unknown ids are queued and
     * forwarded as given.
     */
    override fun showCheckboxZReportClosingConfirmationDialog(legalEntityId: Long) {
        val command = ShowCheckboxZReportClosingConfirmationDialogCommand(legalEntityId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showCheckboxZReportClosingConfirmationDialog(legalEntityId)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * shortReport is not read here; it travels with fiscalPrinter into the command and on to every
     * view.
     */
    override fun showFullReportDatesEnteringDialog(fiscalPrinter: FiscalPrinterDB, shortReport: Boolean) {
        val command = ShowFullReportDatesEnteringDialogCommand(fiscalPrinter, shortReport)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showFullReportDatesEnteringDialog(fiscalPrinter, shortReport)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Even with no arguments, each call queues its own CloseKeyboardCommand, so two detached calls
     * replay as two closeKeyboard calls.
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
     * Error toasts use SkipStrategy: a toast raised while no view is attached is not shown later.
     */
    override fun showErrorToast(error: String?) {
        // A null error is allowed by the type and goes to the views as null, because nothing here
        // substitutes a message.
        val command = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showErrorToast(error)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * This overload shares the command name "showErrorToast" with the String form, so both are
     * tracked under one name.
     */
    override fun showErrorToast(errorId: Int) {
        val command = ShowErrorToastIdCommand(errorId)
        // Under SkipStrategy the queue does not store this command, so beforeApply and the later
        // afterApply leave the replay list as it was.
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showErrorToast(errorId)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * A success toast raised while detached is lost because the command is not kept; a null text
     * is forwarded as null.
     */
    override fun showSuccessToast(text: String?) {
        val command = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showSuccessToast(text)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * textId is passed on without checking, so any Int, zero included, reaches the views.
     */
    override fun showSuccessToast(textId: Int) {
        val command = ShowSuccessToastIdCommand(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showSuccessToast(textId)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Both showInfoToast overloads run the same sequence and differ only in argument type and
     * command class.
     */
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
        val command = ShowInfoToastIdCommand(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showInfoToast(textId)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * SkipStrategy here means a view attached later does not get this visibility change replayed,
     * unlike setProgressbarVisibility, which is replayed.
     */
    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            // Only views in mViews at this moment see the change, so a hide sent while detached is
            // not kept and does not reach a view that attaches later.
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The support page is opened only on views attached at call time; SkipStrategy keeps it from
     * being replayed on reattach.
     */
    override fun showSupportPageView() {
        val command = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            // Each attached view is asked to show the support page once per call, and nothing here
            // stops repeated calls.
            view.showSupportPageView()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * closeView is queued with AddToEndStrategy, so it is replayed to a view that attaches after
     * the call.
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

    /**
     * The URL call is queued with AddToEndStrategy and is replayed to a view that attaches later.
     */
    override fun openWebBrowser(url: String) {
        val command = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            // The url is passed on as given, and nothing here checks its form.
            view.openWebBrowser(url)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Each command records the arguments of one call so apply can repeat that call on a view
     * attached later; the tag string passed to ViewCommand is the method name.
     */
    inner class OpenWebBrowserCommand(val url: String) : ViewCommand<FiscalPrinterZReportView>("openWebBrowser",
        AddToEndStrategy::class.java) {
        /**
         * apply is the replay path: the queue calls it on a view that attaches later, and it
         * repeats openWebBrowser with the stored url.
         */
        override fun apply(view: FiscalPrinterZReportView) {
            view.openWebBrowser(url)
        }
    }

    /**
     * Carries no data, so every instance replays the same closeView call.
     */
    inner class CloseViewCommand : ViewCommand<FiscalPrinterZReportView>("closeView",
        AddToEndStrategy::class.java) {
        override fun apply(view: FiscalPrinterZReportView) {
            view.closeView()
        }
    }

    /**
     * SkipStrategy means this command is not kept for views that attach after the call.
     */
    inner class ShowSupportPageViewCommand : ViewCommand<FiscalPrinterZReportView>("showSupportPageView",
        SkipStrategy::class.java) {
        override fun apply(view: FiscalPrinterZReportView) {
            view.showSupportPageView()
        }
    }

    /**
     * Uses SkipStrategy, unlike SetProgressbarVisibilityCommand, so the fullscreen dialog state is
     * not restored on reattach.
     */
    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) : ViewCommand<FiscalPrinterZReportView>("setFullscreenBaseProgressDialogVisibility",
        SkipStrategy::class.java) {
        override fun apply(view: FiscalPrinterZReportView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    /**
     * Shares the tag "showInfoToast" with ShowInfoToastCommand; the two overloads differ only by
     * argument type.
     */
    inner class ShowInfoToastIdCommand(val textId: Int) : ViewCommand<FiscalPrinterZReportView>("showInfoToast",
        SkipStrategy::class.java) {
        override fun apply(view: FiscalPrinterZReportView) {
            view.showInfoToast(textId)
        }
    }

    /**
     * Same tag and strategy as ShowInfoToastIdCommand; only the type of the stored argument
     * differs.
     */
    inner class ShowInfoToastCommand(val text: String?) : ViewCommand<FiscalPrinterZReportView>("showInfoToast",
        SkipStrategy::class.java) {
        override fun apply(view: FiscalPrinterZReportView) {
            view.showInfoToast(text)
        }
    }

    /**
     * Int form of the success toast command, sharing the tag showSuccessToast and SkipStrategy
     * with ShowSuccessToastCommand.
     */
    inner class ShowSuccessToastIdCommand(val textId: Int) : ViewCommand<FiscalPrinterZReportView>("showSuccessToast",
        SkipStrategy::class.java) {
        override fun apply(view: FiscalPrinterZReportView) {
            view.showSuccessToast(textId)
        }
    }

    /**
     * Uses SkipStrategy, so a success toast is shown only to views attached when it is raised.
     */
    inner class ShowSuccessToastCommand(val text: String?) : ViewCommand<FiscalPrinterZReportView>("showSuccessToast",
        SkipStrategy::class.java) {
        override fun apply(view: FiscalPrinterZReportView) {
            view.showSuccessToast(text)
        }
    }

    /**
     * Shares its tag and strategy with ShowErrorToastCommand but stores errorId, an Int, instead
     * of a string.
     */
    inner class ShowErrorToastIdCommand(val errorId: Int) : ViewCommand<FiscalPrinterZReportView>("showErrorToast",
        SkipStrategy::class.java) {
        override fun apply(view: FiscalPrinterZReportView) {
            view.showErrorToast(errorId)
        }
    }

    inner class ShowErrorToastCommand(val error: String?) : ViewCommand<FiscalPrinterZReportView>("showErrorToast",
        SkipStrategy::class.java) {
        override fun apply(view: FiscalPrinterZReportView) {
            view.showErrorToast(error)
        }
    }

    /**
     * Unlike the toast commands, this one is kept with AddToEndStrategy, so a pending keyboard
     * close reaches a view that attaches later.
     */
    inner class CloseKeyboardCommand : ViewCommand<FiscalPrinterZReportView>("closeKeyboard",
        AddToEndStrategy::class.java) {
        override fun apply(view: FiscalPrinterZReportView) {
            view.closeKeyboard()
        }
    }

    /**
     * Keeps shortReport as passed, so a replay shows the same variant of the dates dialog.
     */
    inner class ShowFullReportDatesEnteringDialogCommand(val fiscalPrinter: FiscalPrinterDB, val shortReport: Boolean) : ViewCommand<FiscalPrinterZReportView>("showFullReportDatesEnteringDialog",
        AddToEndStrategy::class.java) {
        /**
         * On replay, apply passes the printer reference and the flag captured when the call was
         * made.
         */
        override fun apply(view: FiscalPrinterZReportView) {
            view.showFullReportDatesEnteringDialog(fiscalPrinter, shortReport)
        }
    }

    /**
     * Holds only the legal entity id, so a replay acts on that id and not on an entity object.
     */
    inner class ShowCheckboxZReportClosingConfirmationDialogCommand(val legalEntityId: Long) : ViewCommand<FiscalPrinterZReportView>("showCheckboxZReportClosingConfirmationDialog",
        AddToEndStrategy::class.java) {
        override fun apply(view: FiscalPrinterZReportView) {
            view.showCheckboxZReportClosingConfirmationDialog(legalEntityId)
        }
    }

    /**
     * Keeping both the action and the printer lets the replayed dialog repeat exactly the original
     * call.
     */
    inner class ShowConfirmationDialogCommand(val actionToConfirm: FiscalPrinterZReportView.ActionToConfirm, val fiscalPrinter: FiscalPrinterDB) : ViewCommand<FiscalPrinterZReportView>("showConfirmationDialog",
        AddToEndStrategy::class.java) {
        override fun apply(view: FiscalPrinterZReportView) {
            view.showConfirmationDialog(actionToConfirm, fiscalPrinter)
        }
    }

    /**
     * AddToEndStrategy keeps every visibility change, so on reattach the commands replay in order
     * and the last one decides what is shown.
     */
    inner class SetEmptyViewVisibilityCommand(val visible: Boolean) : ViewCommand<FiscalPrinterZReportView>("setEmptyViewVisibility",
        AddToEndStrategy::class.java) {
        override fun apply(view: FiscalPrinterZReportView) {
            view.setEmptyViewVisibility(visible)
        }
    }

    /**
     * The list reference is kept as given and replayed to views that attach later.
     */
    inner class ShowCheckboxReportsDialogCommand(val reports: List<CheckboxShiftResponse>) : ViewCommand<FiscalPrinterZReportView>("showCheckboxReportsDialog",
        AddToEndStrategy::class.java) {
        override fun apply(view: FiscalPrinterZReportView) {
            view.showCheckboxReportsDialog(reports)
        }
    }

    /**
     * Stores the entity reference, so a replay passes the same LegalEntityDB object that the
     * original call received.
     */
    inner class ShowActionsForVchasnoCommand(val legalEntityDB: LegalEntityDB) : ViewCommand<FiscalPrinterZReportView>("showActionsForVchasno",
        AddToEndStrategy::class.java) {
        override fun apply(view: FiscalPrinterZReportView) {
            view.showActionsForVchasno(legalEntityDB)
        }
    }

    /**
     * Has the same shape as the Vchasno and fiscal printer commands; only the tag and the view
     * method called differ.
     */
    inner class ShowActionsForCheckboxCommand(val legalEntityDB: LegalEntityDB) : ViewCommand<FiscalPrinterZReportView>("showActionsForCheckbox",
        AddToEndStrategy::class.java) {
        override fun apply(view: FiscalPrinterZReportView) {
            view.showActionsForCheckbox(legalEntityDB)
        }
    }

    inner class ShowActionsForFiscalPrinterCommand(val legalEntityDB: LegalEntityDB) : ViewCommand<FiscalPrinterZReportView>("showActionsForFiscalPrinter",
        AddToEndStrategy::class.java) {
        override fun apply(view: FiscalPrinterZReportView) {
            view.showActionsForFiscalPrinter(legalEntityDB)
        }
    }

    /**
     * Every showLegalEntities call stays queued, so a run of refreshes made while detached replays
     * each list in turn on attach.
     */
    inner class ShowLegalEntitiesCommand(val legalEntities: List<LegalEntityDB>) : ViewCommand<FiscalPrinterZReportView>("showLegalEntities",
        AddToEndStrategy::class.java) {
        override fun apply(view: FiscalPrinterZReportView) {
            view.showLegalEntities(legalEntities)
        }
    }

    /**
     * AddToEndStrategy keeps every call, so a reattached view replays each show/hide in order and
     * ends with the last state set.
     */
    inner class SetProgressbarVisibilityCommand(val visible: Boolean) : ViewCommand<FiscalPrinterZReportView>("setProgressbarVisibility",
        AddToEndStrategy::class.java) {
        override fun apply(view: FiscalPrinterZReportView) {
            view.setProgressbarVisibility(visible)
        }
    }

}
