/*
 * Relays each CustomerCreateView call from the presenter to every attached view and records it in
 * a command queue, so views that attach later can receive retained state. Every override follows
 * the same order: wrap the arguments in a command, hand it to mViewCommands.beforeApply, return
 * early if no view is attached, call each view, then call afterApply. Commands using
 * AddToEndStrategy stay in the queue and are replayed in order when a view attaches. Commands
 * using SkipStrategy are discarded and reach only the views present at the time of the call. The
 * inner command classes hold the arguments and reissue the call through apply during replay.
 */
package io.prirerel.pos.ui.presentation.customer_create

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import io.prirerel.pos.ui.entities.Customer

class `CustomerCreateView$$State` : MvpViewState<CustomerCreateView>(), CustomerCreateView {
    override fun openDatePickerView(year: Int, month: Int, day: Int) {
        val command = OpenDatePickerViewCommand(year, month, day)
        // beforeApply runs before the no-view check; with SkipStrategy nothing is stored, so the
        // command is not replayed on the next attach.
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        // hasNotView returned false, so mViews is non-null and non-empty here, and every attached
        // view gets the call.
        for (view in mViews!!) {
            view.openDatePickerView(year, month, day)
        }
        // afterApply lets the strategy finish with the command once it has been delivered;
        // SkipStrategy leaves nothing queued.
        mViewCommands.afterApply(command)

    }


   /**
    * AddToEndStrategy appends every call, so after two setDate calls a reattaching view receives
    * both dates in order and ends on the second.
    */
   override fun setDate(date: String) {
        val command = SetDateCommand(date)
        // beforeApply runs before the no-view check, so the date is queued even when nothing is
        // attached and reaches the next view to attach.
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in mViews!!) {
            view.setDate(date)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Each toggle is queued: after true then false, a view attaching later replays both and ends
     * with the dialog hidden.
     */
    override fun setProgressDialogVisibility(visible: Boolean) {
        val command = SetProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in mViews!!) {
            view.setProgressDialogVisibility(visible)
        }
        // afterApply follows delivery here as in every override; with AddToEndStrategy the queued
        // command stays in place.
        mViewCommands.afterApply(command)

     }    override fun setParentCreatedCustomer(customer: Customer) {
        // The command keeps this customer and passes it to each view that attaches later.
        val command = SetParentCreatedCustomerCommand(customer)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in mViews!!) {
            view.setParentCreatedCustomer(customer)
        }
        mViewCommands.afterApply(command)

    }
    /**
     * A null code is queued and replayed like any other value.
     */
    override fun setDefaultCountryPrefix(code: Int?) {
        val command = SetDefaultCountryPrefixCommand(code)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in mViews!!) {
            view.setDefaultCountryPrefix(code)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Queued with AddToEndStrategy, so a view attaching later is told to close the keyboard during
     * replay.
     */
    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in mViews!!) {
            view.closeKeyboard()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * SkipStrategy: if no view is attached, the message is dropped and no toast appears later.
     */
    override fun showErrorToast(error: String?) {
        val command = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in mViews!!) {
            view.showErrorToast(error)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The Int overload has its own command class but shares the showErrorToast tag with the String
     * overload.
     */
    override fun showErrorToast(errorId: Int) {
        val command = ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in mViews!!) {
            view.showErrorToast(errorId)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Success toasts, like the other toasts here, reach only the views attached at the time of the
     * call.
     */
    override fun showSuccessToast(text: String?) {
        val command = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in mViews!!) {
            view.showSuccessToast(text)
        }
        mViewCommands.afterApply(command)

    }

    /**
     * The Int overload of the success toast follows the same SkipStrategy rule.
     */
    override fun showSuccessToast(textId: Int) {
        val command = ShowSuccessToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in mViews!!) {
            view.showSuccessToast(textId)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Info toasts follow the same SkipStrategy rule, and the text may be null.
     */
    override fun showInfoToast(text: String?) {
        val command = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in mViews!!) {
            view.showInfoToast(text)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The Int overload is delivered immediately or not at all, like the String overload.
     */
    override fun showInfoToast(textId: Int) {
        val command = ShowInfoToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in mViews!!) {
            view.showInfoToast(textId)
        }
        mViewCommands.afterApply(command)

    }

    /**
     * Unlike setProgressDialogVisibility, this call uses SkipStrategy, so a view attaching later
     * is not given the fullscreen dialog's state.
     */
    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in mViews!!) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Skipped when no view is attached; the support page is not opened on reattach.
     */
    override fun showSupportPageView() {
        val command = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in mViews!!) {
            view.showSupportPageView()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * AddToEndStrategy keeps the close request, so a view attaching after this call is closed
     * during replay.
     */
    override fun closeView() {
        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in mViews!!) {
            view.closeView()
        }
        mViewCommands.afterApply(command)
    }

    override fun openWebBrowser(url: String) {
        val command = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in mViews!!) {
            view.openWebBrowser(url)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * SkipStrategy keeps no history, so a date picker opening is shown only to views attached at
     * the time of the call and is never replayed on reattach.
     */
    inner class OpenDatePickerViewCommand(val year: Int, val month: Int, val day: Int): ViewCommand<CustomerCreateView>(
            "openDatePickerView",
            SkipStrategy::class.java
    ) {
        override fun apply(view: CustomerCreateView) {
            view.openDatePickerView(year, month, day)

        }
    }

    /**
     * Each command passes its tag and strategy class to ViewCommand; the queue calls apply to send
     * the stored arguments to a view on replay.
     */
    inner class SetDateCommand(val date: String): ViewCommand<CustomerCreateView>(
            "setDate",
            AddToEndStrategy::class.java
    ) {
        override fun apply(view: CustomerCreateView) {
            view.setDate(date)
        }
    }

    /**
     * Holds one visibility value; the replay order across these commands decides the final dialog
     * state.
     */
    inner class SetProgressDialogVisibilityCommand(val visible: Boolean): ViewCommand<CustomerCreateView>(
            "setProgressDialogVisibility",
            AddToEndStrategy::class.java
    ) {
        override fun apply(view: CustomerCreateView) {
            view.setProgressDialogVisibility(visible)
        }
    }

    inner class SetParentCreatedCustomerCommand(val customer: Customer): ViewCommand<CustomerCreateView>(
        "setParentCreatedCustomer",
        AddToEndStrategy::class.java
    ) {
        /**
         * Replays the customer held by the command.
         */
        override fun apply(view: CustomerCreateView) {
            view.setParentCreatedCustomer(customer)
        }
    }


    /**
     * Keeps the nullable code exactly as it was passed to setDefaultCountryPrefix.
     */
    inner class SetDefaultCountryPrefixCommand(val code: Int?): ViewCommand<CustomerCreateView>(
            "setDefaultCountryPrefix",
            AddToEndStrategy::class.java
    ) {
        override fun apply(view: CustomerCreateView) {
            view.setDefaultCountryPrefix(code)
        }
    }

    /**
     * Carries no arguments, so every queued instance replays the same call.
     */
    inner class CloseKeyboardCommand: ViewCommand<CustomerCreateView>(
            "closeKeyboard",
            AddToEndStrategy::class.java
    ) {
        override fun apply(view: CustomerCreateView) {
            view.closeKeyboard()
        }
    }

    /**
     * Dropped rather than stored, so a stale error is never shown to a view that attaches later.
     */
    inner class ShowErrorToastCommand(val error: String?): ViewCommand<CustomerCreateView>(
            "showErrorToast",
            SkipStrategy::class.java
    ) {
        override fun apply(view: CustomerCreateView) {
            view.showErrorToast(error)
        }
    }

    /**
     * Same tag and strategy as ShowErrorToastCommand; only the argument type differs.
     */
    inner class ShowErrorToast1Command(val errorId: Int): ViewCommand<CustomerCreateView>(
            "showErrorToast",
            SkipStrategy::class.java
    ) {
        override fun apply(view: CustomerCreateView) {
            view.showErrorToast(errorId)
        }
    }

    inner class ShowSuccessToastCommand(val text: String?): ViewCommand<CustomerCreateView>(
            "showSuccessToast",
            SkipStrategy::class.java
    ) {
        override fun apply(view: CustomerCreateView) {
            view.showSuccessToast(text)
        }
    }

    inner class ShowSuccessToast1Command(val textId: Int): ViewCommand<CustomerCreateView>(
            "showSuccessToast",
            SkipStrategy::class.java
    ) {
        override fun apply(view: CustomerCreateView) {
            view.showSuccessToast(textId)
        }
    }

    inner class ShowInfoToastCommand(val text: String?): ViewCommand<CustomerCreateView>(
            "showInfoToast",
            SkipStrategy::class.java
    ) {
        override fun apply(view: CustomerCreateView) {
            view.showInfoToast(text)
        }
    }

    inner class ShowInfoToast1Command(val textId: Int): ViewCommand<CustomerCreateView>(
            "showInfoToast",
            SkipStrategy::class.java
    ) {
        override fun apply(view: CustomerCreateView) {
            view.showInfoToast(textId)
        }
    }

    /**
     * Not stored in history, which matches the setFullscreenBaseProgressDialogVisibility call
     * above.
     */
    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean): ViewCommand<CustomerCreateView>(
            "setFullscreenBaseProgressDialogVisibility",
            SkipStrategy::class.java
    ) {
        override fun apply(view: CustomerCreateView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    inner class ShowSupportPageViewCommand: ViewCommand<CustomerCreateView>(
            "showSupportPageView",
            SkipStrategy::class.java
    ) {
        override fun apply(view: CustomerCreateView) {
            view.showSupportPageView()
        }
    }

    /**
     * Stays queued after delivery, which is what makes closeView replay on reattach.
     */
    inner class CloseViewCommand: ViewCommand<CustomerCreateView>(
            "closeView",
            AddToEndStrategy::class.java
    ) {
        override fun apply(view: CustomerCreateView) {
            view.closeView()
        }
    }

    /**
     * The URL is not kept in history; the browser opens only for views attached at the time of
     * the call.
     */
    inner class OpenWebBrowserCommand(val url: String): ViewCommand<CustomerCreateView>(
            "openWebBrowser",
            SkipStrategy::class.java
    ) {
        override fun apply(view: CustomerCreateView) {
            view.openWebBrowser(url)
        }
    }
}
