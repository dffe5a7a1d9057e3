/*
 * Sits between CashMovementPresenter and its attached views. Each CashMovementView call is wrapped
 * in a ViewCommand and given to the command queue. It is then made on every attached view and
 * reported back to the queue. The command's strategy decides what the queue keeps.
 * AddToEndStrategy commands stay and are replayed in order to a view that attaches later.
 * SkipStrategy commands are not kept, so they reach only views attached at the time of the call.
 * Every method here follows the same four steps.
 */
package io.prirerel.pos.ui.presentation.cash_movements

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

class `CashMovementView$$State` : MvpViewState<CashMovementView>(), CashMovementView {

    /**
     * beforeApply runs before the view check, so the command is queued even with no view attached.
     * In that case the method returns early and afterApply is never called for this command.
     */
    override fun setProgressbarVisibility(visible: Boolean) {
        val command = SetProgressbarVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        // Each attached view gets the call directly, and the command object serves only the queue.
        for (baseMvpView in mViews) {
            baseMvpView.setProgressbarVisibility(visible)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Queued with AddToEndStrategy: if the drawer opens while no dialog is attached, amount entry
     * still opens once a dialog attaches.
     */
    override fun openCashAmountEnteringView(action: CashMovementView.Action) {
        val command = OpenCashAmountEnteringViewCommand(action)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (baseMvpView in mViews) {
            baseMvpView.openCashAmountEnteringView(action)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Also kept with AddToEndStrategy, so a later view gets the keyboard close on replay.
     */
    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (baseMvpView in mViews) {
            baseMvpView.closeKeyboard()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * With SkipStrategy, a toast made while no view is attached is lost, even though it still
     * passes through beforeApply.
     */
    override fun showErrorToast(error: String?) {
        val command = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (baseMvpView in mViews) {
            baseMvpView.showErrorToast(error)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The Int overload takes a resource id. Its command class has a 1 suffix beside the String
     * one, and both share the tag showErrorToast.
     */
    override fun showErrorToast(errorId: Int) {
        val command = ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (baseMvpView in mViews) {
            baseMvpView.showErrorToast(errorId)
        }
        mViewCommands.afterApply(command)
    }

    override fun showSuccessToast(text: String?) {
        val command = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (baseMvpView in mViews) {
            baseMvpView.showSuccessToast(text)
        }
        mViewCommands.afterApply(command)
    }

    override fun showSuccessToast(textId: Int) {
        val command = ShowSuccessToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (baseMvpView in mViews) {
            baseMvpView.showSuccessToast(textId)
        }
        mViewCommands.afterApply(command)
    }

    override fun showInfoToast(text: String?) {
        val command = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (baseMvpView in mViews) {
            baseMvpView.showInfoToast(text)
        }
        mViewCommands.afterApply(command)
    }

    override fun showInfoToast(textId: Int) {
        val command = ShowInfoToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (baseMvpView in mViews) {
            baseMvpView.showInfoToast(textId)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The isVisible argument is stored in the command as visible. With SkipStrategy, it is dropped
     * when no view is attached.
     */
    override fun setFullscreenBaseProgressDialogVisibility(isVisible: Boolean) {
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(isVisible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (baseMvpView in mViews) {
            baseMvpView.setFullscreenBaseProgressDialogVisibility(isVisible)
        }
        mViewCommands.afterApply(command)
    }

    override fun showSupportPageView() {
        val command = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (baseMvpView in mViews) {
            baseMvpView.showSupportPageView()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * closeView is kept in the queue as well. After one successful drawer open, the queue ends
     * with setProgressbarVisibility(true), setProgressbarVisibility(false),
     * openCashAmountEnteringView and closeView, and a view that attaches later receives them in
     * that order.
     */
    override fun closeView() {
        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (baseMvpView in mViews) {
            baseMvpView.closeView()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Kept with AddToEndStrategy, so a view that attaches later also receives this URL on replay.
     */
    override fun openWebBrowser(url: String) {
        val command = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (baseMvpView in mViews) {
            baseMvpView.openWebBrowser(url)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Each command holds the call's arguments and repeats that one call on a single view in apply.
     * The first constructor argument is the tag and the second is the strategy class.
     */
    inner class OpenWebBrowserCommand(
            val url : String)
        : ViewCommand<CashMovementView>("openWebBrowser", AddToEndStrategy::class.java)
    {

        override fun apply(mvpView : CashMovementView)
        {
            mvpView.openWebBrowser(url)
        }
    }

    inner class CloseViewCommand : ViewCommand<CashMovementView>("closeView", AddToEndStrategy::class.java)
    {

        override fun apply(mvpView : CashMovementView)
        {
            mvpView.closeView()
        }
    }

    /**
     * The support page and fullscreen progress commands use SkipStrategy, so they are never
     * replayed.
     */
    inner class ShowSupportPageViewCommand : ViewCommand<CashMovementView>("showSupportPageView", SkipStrategy::class.java)
    {

        override fun apply(mvpView : CashMovementView)
        {
            mvpView.showSupportPageView()
        }
    }

    inner class SetFullscreenBaseProgressDialogVisibilityCommand(
            val visible : Boolean)
        : ViewCommand<CashMovementView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java)
    {

        override fun apply(mvpView : CashMovementView)
        {
            mvpView.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    inner class ShowInfoToast1Command(val textId: Int)
        : ViewCommand<CashMovementView>("showInfoToast", SkipStrategy::class.java)
    {

        override fun apply(mvpView : CashMovementView)
        {
            mvpView.showInfoToast(textId)
        }
    }

    inner class ShowInfoToastCommand(
            val text : String?)
        : ViewCommand<CashMovementView>("showInfoToast", SkipStrategy::class.java)
    {

        override fun apply(mvpView : CashMovementView)
        {
            mvpView.showInfoToast(text)
        }
    }

    inner class ShowSuccessToast1Command(
            val textId : Int)
        : ViewCommand<CashMovementView>("showSuccessToast", SkipStrategy::class.java)
    {

        override fun apply(mvpView : CashMovementView)
        {
            mvpView.showSuccessToast(textId)
        }
    }

    inner class ShowSuccessToastCommand(
            val text : String?)
        : ViewCommand<CashMovementView>("showSuccessToast", SkipStrategy::class.java)
    {

        override fun apply(mvpView : CashMovementView)
        {
            mvpView.showSuccessToast(text)
        }
    }

    /**
     * Shares its tag with ShowErrorToastCommand; only the argument type differs.
     */
    inner class ShowErrorToast1Command(val errorId: Int)
        : ViewCommand<CashMovementView>("showErrorToast", SkipStrategy::class.java)
    {

        override fun apply(mvpView : CashMovementView)
        {
            mvpView.showErrorToast(errorId)
        }
    }

    inner class ShowErrorToastCommand(val error: String?)
        : ViewCommand<CashMovementView>("showErrorToast", SkipStrategy::class.java)
    {

        override fun apply(mvpView : CashMovementView)
        {
            mvpView.showErrorToast(error)
        }
    }

    inner class CloseKeyboardCommand : ViewCommand<CashMovementView>("closeKeyboard", AddToEndStrategy::class.java)
    {

        override fun apply(mvpView : CashMovementView)
        {
            mvpView.closeKeyboard()
        }
    }

    /**
     * Holds the picked action, so a replay opens amount entry for the same CASH_IN or CASH_OUT
     * choice.
     */
    inner class OpenCashAmountEnteringViewCommand(val action: CashMovementView.Action)
        : ViewCommand<CashMovementView>("openCashAmountEnteringView", AddToEndStrategy::class.java)
    {
        override fun apply(mvpView : CashMovementView) {
            mvpView.openCashAmountEnteringView(action)
        }
    }

    /**
     * Every true and every false call is kept. A replay runs them in the order they were made, and
     * since each call first removes the current spinner, the result matches the last call.
     */
    inner class SetProgressbarVisibilityCommand(val visible: Boolean)
        : ViewCommand<CashMovementView>("setProgressbarVisibility", AddToEndStrategy::class.java)
    {

        override fun apply(mvpView : CashMovementView) {
            mvpView.setProgressbarVisibility(visible)
        }
    }
}
