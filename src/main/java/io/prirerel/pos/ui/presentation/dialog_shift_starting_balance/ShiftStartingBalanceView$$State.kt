/*
 * Records every call the presenter makes on ShiftStartingBalanceView as a ViewCommand and forwards
 * it to the views currently attached, so a view that attaches later can be brought up to date.
 * Each public method builds one inner command, hands it to mViewCommands.beforeApply, applies it
 * to each attached view and then calls afterApply. Commands marked AddToEndStrategy stay queued
 * and are replayed to a view when it attaches. Commands marked SkipStrategy are never stored and
 * reach only the views attached at the moment of the call.
 */
package io.prirerel.pos.ui.presentation.dialog_shift_starting_balance

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

import io.prirerel.pos.data.db.entities.legal_entity.LegalEntityDB

/**
 * Stands in for the real view inside the presenter; mViews and mViewCommands come from
 * MvpViewState and are shared by every method below.
 */
class `ShiftStartingBalanceView$$State` : MvpViewState<ShiftStartingBalanceView>(), ShiftStartingBalanceView {

    /**
     * Every method follows the same order: record, return early when detached, dispatch, then
     * afterApply; changing that order would change what gets replayed.
     */
    override fun setProgressVisibility(visible: Boolean) {
        val command = SetProgressVisibilityCommand(visible)
        // beforeApply lets the command's strategy update the queue before any view sees it; for
        // AddToEndStrategy this appends the command, so it is kept even when no view is attached.
        mViewCommands.beforeApply(command)

        // With no attached view the call stops here and afterApply is not reached; a queued
        // command will instead be applied when a view attaches.
        if (hasNotView()) return
        // Every attached view receives the same argument.
        mViews.forEach { it.setProgressVisibility(visible) }

        // afterApply lets the strategy adjust the queue again once the command has been delivered.
        mViewCommands.afterApply(command)
    }

    override fun setLegalEntityPickerVisibility(visible: Boolean) {
        val command = SetLegalEntityPickerVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return
        mViews.forEach { it.setLegalEntityPickerVisibility(visible) }

        mViewCommands.afterApply(command)
    }

    override fun setPickedLegalEntity(legalEntityDB: LegalEntityDB?) {
        val command = SetPickedLegalEntityCommand(legalEntityDB)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return
        mViews.forEach { it.setPickedLegalEntity(legalEntityDB) }

        mViewCommands.afterApply(command)
    }

    /**
     * The list is held by the command itself, so with AddToEndStrategy the picker dialog is shown
     * again with that same list to each view that attaches later.
     */
    override fun showLegalEntityPickingDialog(legalEntities: List<LegalEntityDB?>) {
        val command = ShowLegalEntityPickingDialogCommand(legalEntities)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return
        mViews.forEach { it.showLegalEntityPickingDialog(legalEntities) }

        mViewCommands.afterApply(command)
    }

    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return
        mViews.forEach { it.closeKeyboard() }

        mViewCommands.afterApply(command)
    }

    /**
     * The String and Int overloads of each toast become separate command classes, the Int one with
     * a 1 suffix, but they share one tag.
     */
    override fun showErrorToast(error: String?) {
        val command = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return
        mViews.forEach { it.showErrorToast(error) }

        mViewCommands.afterApply(command)
    }

    override fun showErrorToast(errorId: Int) {
        val command = ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return
        mViews.forEach { it.showErrorToast(errorId) }

        mViewCommands.afterApply(command)
    }

    override fun showSuccessToast(text: String?) {
        val command = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return
        mViews.forEach { it.showSuccessToast(text) }

        mViewCommands.afterApply(command)
    }

    override fun showSuccessToast(textId: Int) {
        val command = ShowSuccessToast1Command(textId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return
        mViews.forEach { it.showSuccessToast(textId) }

        mViewCommands.afterApply(command)
    }

    override fun showInfoToast(text: String?) {
        val command = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return
        mViews.forEach { it.showInfoToast(text) }

        mViewCommands.afterApply(command)
    }

    override fun showInfoToast(textId: Int) {
        val command = ShowInfoToast1Command(textId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return
        mViews.forEach { it.showInfoToast(textId) }

        mViewCommands.afterApply(command)
    }

    /**
     * Uses SkipStrategy, so a visibility change made while no view is attached is dropped rather
     * than replayed.
     */
    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return
        mViews.forEach { it.setFullscreenBaseProgressDialogVisibility(visible) }

        mViewCommands.afterApply(command)
    }

    override fun showSupportPageView() {
        val command = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return
        mViews.forEach { it.showSupportPageView() }

        mViewCommands.afterApply(command)
    }

    /**
     * AddToEndStrategy keeps this command queued after delivery, so a view attaching afterwards
     * also receives closeView.
     */
    override fun closeView() {
        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return
        mViews.forEach { it.closeView() }

        mViewCommands.afterApply(command)
    }

    override fun openWebBrowser(url: String) {
        val command = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return
        mViews.forEach { it.openWebBrowser(url) }

        mViewCommands.afterApply(command)
    }

    /**
     * Commands carry their arguments as fields so that apply can repeat the call later on any
     * view; the string passed to the constructor is the tag that strategies use to group commands.
     */
    inner class OpenWebBrowserCommand(val url: String) :
        ViewCommand<ShiftStartingBalanceView>("openWebBrowser", AddToEndStrategy::class.java) {

        override fun apply(view: ShiftStartingBalanceView) {
            view.openWebBrowser(url)
        }

    }

    inner class CloseViewCommand :
        ViewCommand<ShiftStartingBalanceView>("closeView", AddToEndStrategy::class.java) {

        override fun apply(view: ShiftStartingBalanceView) {
            view.closeView()
        }

    }

    /**
     * SkipStrategy means the support page opens only on views attached at the time of the call.
     */
    inner class ShowSupportPageViewCommand :
        ViewCommand<ShiftStartingBalanceView>("showSupportPageView", SkipStrategy::class.java) {

        override fun apply(view: ShiftStartingBalanceView) {
            view.showSupportPageView()
        }

    }

    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) :
        ViewCommand<ShiftStartingBalanceView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {

        override fun apply(view: ShiftStartingBalanceView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }

    }

    inner class ShowInfoToast1Command(val textId: Int) :
        ViewCommand<ShiftStartingBalanceView>("showInfoToast", SkipStrategy::class.java) {

        override fun apply(view: ShiftStartingBalanceView) {
            view.showInfoToast(textId)
        }

    }

    inner class ShowInfoToastCommand(val text: String?) :
        ViewCommand<ShiftStartingBalanceView>("showInfoToast", SkipStrategy::class.java) {

        override fun apply(view: ShiftStartingBalanceView) {
            view.showInfoToast(text)
        }

    }

    inner class ShowSuccessToast1Command(val textId: Int) :
        ViewCommand<ShiftStartingBalanceView>("showSuccessToast", SkipStrategy::class.java) {

        override fun apply(view: ShiftStartingBalanceView) {
            view.showSuccessToast(textId)
        }

    }

    inner class ShowSuccessToastCommand(val text: String?) :
        ViewCommand<ShiftStartingBalanceView>("showSuccessToast", SkipStrategy::class.java) {

        override fun apply(view: ShiftStartingBalanceView) {
            view.showSuccessToast(text)
        }

    }

    /**
     * Int overload of showErrorToast; errorId is passed to the view as given, with no lookup here.
     */
    inner class ShowErrorToast1Command(val errorId: Int) :
        ViewCommand<ShiftStartingBalanceView>("showErrorToast", SkipStrategy::class.java) {

        override fun apply(view: ShiftStartingBalanceView) {
            view.showErrorToast(errorId)
        }

    }

    inner class ShowErrorToastCommand(val error: String?) :
        ViewCommand<ShiftStartingBalanceView>("showErrorToast", SkipStrategy::class.java) {

        override fun apply(view: ShiftStartingBalanceView) {
            view.showErrorToast(error)
        }

    }

    /**
     * Kept in the queue by AddToEndStrategy, so closing the keyboard is repeated on every later
     * attach.
     */
    inner class CloseKeyboardCommand :
        ViewCommand<ShiftStartingBalanceView>("closeKeyboard", AddToEndStrategy::class.java) {

        override fun apply(view: ShiftStartingBalanceView) {
            view.closeKeyboard()
        }

    }

    inner class ShowLegalEntityPickingDialogCommand(val legalEntities: List<LegalEntityDB?>) :
        ViewCommand<ShiftStartingBalanceView>("showLegalEntityPickingDialog", AddToEndStrategy::class.java) {

        override fun apply(view: ShiftStartingBalanceView) {
            view.showLegalEntityPickingDialog(legalEntities)
        }

    }

    /**
     * A null entity is stored and forwarded unchanged, the same as any other value.
     */
    inner class SetPickedLegalEntityCommand(val legalEntityDB: LegalEntityDB?) :
        ViewCommand<ShiftStartingBalanceView>("setPickedLegalEntity", AddToEndStrategy::class.java) {

        override fun apply(view: ShiftStartingBalanceView) {
            view.setPickedLegalEntity(legalEntityDB)
        }

    }

    inner class SetLegalEntityPickerVisibilityCommand(val visible: Boolean) :
        ViewCommand<ShiftStartingBalanceView>("setLegalEntityPickerVisibility", AddToEndStrategy::class.java) {

        override fun apply(view: ShiftStartingBalanceView) {
            view.setLegalEntityPickerVisibility(visible)
        }

    }

    /**
     * Each visibility change is appended rather than replacing the last one, so replay applies
     * true and false in call order and the final call decides what a new view shows.
     */
    inner class SetProgressVisibilityCommand(val visible: Boolean) :
        ViewCommand<ShiftStartingBalanceView>("setProgressVisibility", AddToEndStrategy::class.java) {

        override fun apply(view: ShiftStartingBalanceView) {
            view.setProgressVisibility(visible)
        }

    }

}
