/*
 * Sits between the customer screen's presenter and any attached views. Each CustomerView method
 * wraps its arguments in a ViewCommand, hands the command to mViewCommands through beforeApply,
 * then calls the same method on every view in mViews. Commands built with AddToEndStrategy are
 * appended to the queue, so MvpViewState can replay them in call order to a view that attaches
 * later. Commands built with SkipStrategy are never stored, so those calls are lost while no view
 * is attached. Each inner command class keeps only the arguments of its call, and its apply
 * repeats that call on one view.
 */
package io.prirerel.pos.ui.presentation.customer

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import io.prirerel.pos.ui.entities.Customer

/**
 * Records every view call as a command and forwards it to the attached views.
 */
class `CustomerView$$State` : MvpViewState<CustomerView>(), CustomerView {
    /**
     * Both true and false calls are appended. If a view attaches after
     * setProgressDialogVisibility(true) and then (false), replay gives it both in that order, and
     * the dialog ends hidden.
     */
    override fun setProgressDialogVisibility(visible: Boolean) {
        SetProgressDialogVisibilityCommand(visible).apply {
            // beforeApply must come before the view check. Otherwise a call made while no view is
            // attached would never reach the queue and could not be replayed.
            mViewCommands.beforeApply(this)
            // hasNotView is true when there are no views. Because apply takes an inline lambda,
            // this return leaves setProgressDialogVisibility itself, so both the loop and
            // afterApply are skipped.
            if (hasNotView()) return
            // Live views are called directly here. Replay goes through the command's apply
            // instead, and both paths make the same call.
            for (view in mViews) {
                view.setProgressDialogVisibility(visible)
            }
            // afterApply lets the strategy act once the views have run the call. It is reached
            // only when at least one view was attached.
            mViewCommands.afterApply(this)
        }
    }

    /**
     * The visible flag is kept in a field so the call can be repeated later. The string is the
     * command's tag, and the strategy class decides how the queue treats the command.
     */
    inner class SetProgressDialogVisibilityCommand(val visible : Boolean) : ViewCommand<CustomerView>(
            "setProgressDialogVisibility",
            AddToEndStrategy::class.java
    ) {
        /**
         * Runs when the queue replays this command to a view that attached after the original
         * call.
         */
        override fun apply(view: CustomerView) {
            view.setProgressDialogVisibility(visible)
        }
    }

    /**
     * Each call adds a new command. After showCustomer(a), clearCustomer() and showCustomer(b), a
     * reattached view replays all three and ends showing b.
     */
    override fun showCustomer(customer: Customer) {
        ShowCustomerCommand(customer).apply {
            mViewCommands.beforeApply(this)
            if (hasNotView()) return
            for (view in mViews) {
                view.showCustomer(customer)
            }
            mViewCommands.afterApply(this)
        }
    }

    inner class ShowCustomerCommand(val customer: Customer) : ViewCommand<CustomerView>(
            "showCustomer",
            AddToEndStrategy::class.java
    ) {
        override fun apply(view: CustomerView) {
            view.showCustomer(customer)
        }
    }

    /**
     * Queued like showCustomer, so its position between show calls is kept on replay.
     */
    override fun clearCustomer() {
        ClearCustomerCommand().apply {
            mViewCommands.beforeApply(this)
            if (hasNotView()) return
            for (view in mViews) {
                view.clearCustomer()
            }
            mViewCommands.afterApply(this)
        }
    }

    inner class ClearCustomerCommand : ViewCommand<CustomerView>(
            "clearCustomer",
            AddToEndStrategy::class.java
    ) {
        override fun apply(view: CustomerView) {
            view.clearCustomer()
        }
    }

    /**
     * A null customer is stored in the command and passed to the views without any check.
     */
    override fun updateCustomerInParent(customer: Customer?) {
        UpdateCustomerInParentCommand(customer).apply {
            mViewCommands.beforeApply(this)
            if (hasNotView()) return
            for (view in mViews) {
                view.updateCustomerInParent(customer)
            }
            mViewCommands.afterApply(this)
        }
    }

    inner class UpdateCustomerInParentCommand(val customer: Customer?) : ViewCommand<CustomerView>(
            "updateCustomerInParent",
            AddToEndStrategy::class.java
    ) {
        override fun apply(view: CustomerView) {
            view.updateCustomerInParent(customer)
        }
    }

    /**
     * Kept with AddToEndStrategy, so replay to a view that attaches later also asks it to show the
     * create view.
     */
    override fun showCustomerCreateView() {
        ShowCustomerCreateViewCommand().apply {
            mViewCommands.beforeApply(this)
            if (hasNotView()) return
            for (view in mViews) {
                view.showCustomerCreateView()
            }
            mViewCommands.afterApply(this)
        }
    }

    inner class ShowCustomerCreateViewCommand : ViewCommand<CustomerView>(
            "showCustomerCreateView",
            AddToEndStrategy::class.java
    ) {
        override fun apply(view: CustomerView) {
            view.showCustomerCreateView()
        }
    }

    /**
     * A null code is stored and forwarded as it is. Nothing here substitutes a default prefix.
     */
    override fun setDefaultCountryPrefix(code: Int?) {
        SetDefaultCountryPrefixCommand(code).apply {
            mViewCommands.beforeApply(this)
            if (hasNotView()) return
            for (view in mViews) {
                view.setDefaultCountryPrefix(code)
            }
            mViewCommands.afterApply(this)
        }
    }

    inner class SetDefaultCountryPrefixCommand(val code: Int?) : ViewCommand<CustomerView>(
            "setDefaultCountryPrefix",
            AddToEndStrategy::class.java
    ) {
        override fun apply(view: CustomerView) {
            view.setDefaultCountryPrefix(code)
        }
    }

    /**
     * Every action set is kept. On replay a view receives each one in call order, so the most
     * recent action is applied last.
     */
    override fun setFollowingAction(action: CustomerView.Action) {
        SetFollowingActionCommand(action).apply {
            mViewCommands.beforeApply(this)
            if (hasNotView()) return
            for (view in mViews) {
                view.setFollowingAction(action)
            }
            mViewCommands.afterApply(this)
        }
    }

    /**
     * Stores only the enum value, which is the whole state needed to repeat the call.
     */
    inner class SetFollowingActionCommand(val action : CustomerView.Action) : ViewCommand<CustomerView>(
            "setFollowingAction",
            AddToEndStrategy::class.java
    ) {
        override fun apply(view: CustomerView) {
            view.setFollowingAction(action)
        }

    }

    /**
     * Uses AddToEndStrategy, so replay to a reattached view repeats the permission request as
     * well.
     */
    override fun requestCameraPermission() {
        RequestCameraPermissionCommand().apply {
            mViewCommands.beforeApply(this)
            if (hasNotView()) return
            for (view in mViews) {
                view.requestCameraPermission()
            }
            mViewCommands.afterApply(this)
        }
    }

    inner class RequestCameraPermissionCommand : ViewCommand<CustomerView>(
            "requestCameraPermission",
            AddToEndStrategy::class.java
    ) {
        override fun apply(view: CustomerView) {
            view.requestCameraPermission()
        }
    }

    /**
     * Visibility changes are appended like the progress dialog's, and the last flag sent wins on
     * replay.
     */
    override fun setScanPhoneNumberViewVisibility(visible: Boolean) {
        SetScanPhoneNumberViewVisibilityCommand(visible).apply {
            mViewCommands.beforeApply(this)
            if (hasNotView()) return
            for (view in mViews) {
                view.setScanPhoneNumberViewVisibility(visible)
            }
            mViewCommands.afterApply(this)
        }
    }

    inner class SetScanPhoneNumberViewVisibilityCommand(val visible: Boolean) : ViewCommand<CustomerView>(
            "setScanPhoneNumberViewVisibility",
            AddToEndStrategy::class.java
    ) {
        override fun apply(view: CustomerView) {
            view.setScanPhoneNumberViewVisibility(visible)
        }
    }

    /**
     * Queued with AddToEndStrategy, so it is also replayed when a view reattaches.
     */
    override fun showScannerView() {
        ShowScannerViewCommand().apply {
            mViewCommands.beforeApply(this)
            if (hasNotView()) return
            for (view in mViews) {
                view.showScannerView()
            }
            mViewCommands.afterApply(this)
        }
    }

    inner class ShowScannerViewCommand : ViewCommand<CustomerView>(
            "showScannerView",
            AddToEndStrategy::class.java
    ) {
        override fun apply(view: CustomerView) {
            view.showScannerView()
        }
    }

    /**
     * year, month and day are forwarded and stored separately, with no range check. The view gets
     * exactly the numbers the presenter passed.
     */
    override fun openDatePickerView(year: Int, month: Int, day: Int) {
        OpenDatePickerViewCommand(
                year,
                month,
                day
        ).apply {
            mViewCommands.beforeApply(this)
            if (hasNotView()) return
            for (view in mViews) {
                view.openDatePickerView(year, month, day)
            }
            mViewCommands.afterApply(this)
        }
    }

    /**
     * All three date parts are held in fields, so a replay opens the picker on the same date as
     * the original call.
     */
    inner class OpenDatePickerViewCommand(
            val year: Int,
            val month: Int,
            val day: Int
    ) : ViewCommand<CustomerView>(
            "openDatePickerView",
            AddToEndStrategy::class.java
    ) {
        override fun apply(view: CustomerView) {
            view.openDatePickerView(year, month, day)
        }
    }

    /**
     * The list reference itself goes to the views and into the command. Replay hands over that
     * same list object.
     */
    override fun showGenderPickedView(genders: List<String>) {
        ShowGenderPickedViewCommand(genders).apply {
            mViewCommands.beforeApply(this)
            if (hasNotView()) return
            for (view in mViews) {
                view.showGenderPickedView(genders)
            }
            mViewCommands.afterApply(this)
        }
    }

    inner class ShowGenderPickedViewCommand(val genders: List<String>) : ViewCommand<CustomerView>(
            "showGenderPickedView",
            AddToEndStrategy::class.java
    ) {
        override fun apply(view: CustomerView) {
            view.showGenderPickedView(genders)
        }
    }

    /**
     * Mode changes accumulate. A replay of PHONE_NUMBER followed by FREE_INPUT leaves the view in
     * FREE_INPUT.
     */
    override fun setEditingMode(mode: CustomerView.TextEditingMode) {
        SetEditingModeCommand(mode).apply {
            mViewCommands.beforeApply(this)
            if (hasNotView()) return
            for (view in mViews) {
                view.setEditingMode(mode)
            }
            mViewCommands.afterApply(this)
        }
    }

    inner class SetEditingModeCommand(val mode: CustomerView.TextEditingMode) : ViewCommand<CustomerView>(
            "setEditingMode",
            AddToEndStrategy::class.java
    ) {
        override fun apply(view: CustomerView) {
            view.setEditingMode(mode)
        }
    }

    /**
     * The date string is passed through untouched. Its format is whatever the presenter supplies.
     */
    override fun setDate(date: String) {
        SetDateCommand(date).apply {
            mViewCommands.beforeApply(this)
            if (hasNotView()) return
            for (view in mViews) {
                view.setDate(date)
            }
            mViewCommands.afterApply(this)
        }
    }

    inner class SetDateCommand(val date: String) : ViewCommand<CustomerView>(
            "setDate",
            AddToEndStrategy::class.java
    ) {
        override fun apply(view: CustomerView) {
            view.setDate(date)
        }
    }

    /**
     * Like setDate, the gender string is forwarded and stored with no validation.
     */
    override fun setGender(gender: String) {
        SetGenderCommand(gender).apply {
            mViewCommands.beforeApply(this)
            if (hasNotView()) return
            for (view in mViews) {
                view.setGender(gender)
            }
            mViewCommands.afterApply(this)
        }
    }

    inner class SetGenderCommand(val gender: String) : ViewCommand<CustomerView>(
            "setGender",
            AddToEndStrategy::class.java
    ) {
        override fun apply(view: CustomerView) {
            view.setGender(gender)
        }
    }

    /**
     * Unlike the toasts below, the birthday dialog uses AddToEndStrategy, so it is replayed when a
     * view reattaches.
     */
    override fun showHappyBirthdayDialog(customerName: String) {
        ShowHappyBirthdayDialogCommand(customerName).apply {
            mViewCommands.beforeApply(this)
            if (hasNotView()) return
            for (view in mViews) {
                view.showHappyBirthdayDialog(customerName)
            }
            mViewCommands.afterApply(this)
        }
    }

    inner class ShowHappyBirthdayDialogCommand(val customerName: String) : ViewCommand<CustomerView>(
            "showHappyBirthdayDialog",
            AddToEndStrategy::class.java
    ) {
        override fun apply(view: CustomerView) {
            view.showHappyBirthdayDialog(customerName)
        }
    }

    /**
     * Inherited from the base view contract, but still queued with AddToEndStrategy and replayed.
     */
    override fun closeKeyboard() {
        CloseKeyboardCommand().apply {
            mViewCommands.beforeApply(this)
            if (hasNotView()) return
            for (view in mViews) {
                view.closeKeyboard()
            }
            mViewCommands.afterApply(this)
        }
    }

    inner class CloseKeyboardCommand : ViewCommand<CustomerView>(
            "closeKeyboard",
            AddToEndStrategy::class.java
    ) {
        override fun apply(view: CustomerView) {
            view.closeKeyboard()
        }
    }

    /**
     * The toast calls use SkipStrategy. When no view is attached the call is dropped at the early
     * return, and it is never replayed.
     */
    override fun showErrorToast(error: String?) {
        ShowErrorToastCommand(error).apply {
            mViewCommands.beforeApply(this)
            if (hasNotView()) return
            for (view in mViews) {
                view.showErrorToast(error)
            }
            mViewCommands.afterApply(this)
        }
    }

    /**
     * With SkipStrategy both beforeApply and afterApply leave the queue unchanged. This command
     * reaches only the views attached at call time.
     */
    inner class ShowErrorToastCommand(val error: String?) : ViewCommand<CustomerView>(
            "showErrorToast",
            SkipStrategy::class.java
    ) {
        override fun apply(view: CustomerView) {
            view.showErrorToast(error)
        }
    }

    /**
     * An overload that takes a resource id. It needs its own command class, because a second
     * ShowErrorToastCommand with an Int parameter would clash with the String one.
     */
    override fun showErrorToast(errorId: Int) {
        ShowErrorToast1Command(errorId).apply {
            mViewCommands.beforeApply(this)
            if (hasNotView()) return
            for (view in mViews) {
                view.showErrorToast(errorId)
            }
            mViewCommands.afterApply(this)
        }
    }

    /**
     * Shares the showErrorToast tag with the String variant. SkipStrategy never stores either
     * command, so the shared tag does not affect the queue.
     */
    inner class ShowErrorToast1Command(val errorId: Int) : ViewCommand<CustomerView>(
            "showErrorToast",
            SkipStrategy::class.java
    ) {
        override fun apply(view: CustomerView) {
            view.showErrorToast(errorId)
        }
    }

    /**
     * Success toasts follow the error toasts: delivered only to attached views and never kept.
     */
    override fun showSuccessToast(text: String?) {
        ShowSuccessToastCommand(text).apply {
            mViewCommands.beforeApply(this)
            if (hasNotView()) return
            for (view in mViews) {
                view.showSuccessToast(text)
            }
            mViewCommands.afterApply(this)
        }
    }

    inner class ShowSuccessToastCommand(val text: String?) : ViewCommand<CustomerView>(
            "showSuccessToast",
            SkipStrategy::class.java
    ) {
        override fun apply(view: CustomerView) {
            view.showSuccessToast(text)
        }
    }

    /**
     * The Int overload with its own command class, delivered the same way as the String variant.
     */
    override fun showSuccessToast(textId: Int) {
        ShowSuccessToast1Command(textId).apply {
            mViewCommands.beforeApply(this)
            if (hasNotView()) return
            for (view in mViews) {
                view.showSuccessToast(textId)
            }
            mViewCommands.afterApply(this)
        }
    }

    inner class ShowSuccessToast1Command(val textId: Int) : ViewCommand<CustomerView>(
            "showSuccessToast",
            SkipStrategy::class.java
    ) {
        override fun apply(view: CustomerView) {
            view.showSuccessToast(textId)
        }
    }

    /**
     * Info toasts are also skipped when no view is attached, so a message sent during detach is
     * lost.
     */
    override fun showInfoToast(text: String?) {
        ShowInfoToastCommand(text).apply {
            mViewCommands.beforeApply(this)
            if (hasNotView()) return
            for (view in mViews) {
                view.showInfoToast(text)
            }
            mViewCommands.afterApply(this)
        }
    }

    inner class ShowInfoToastCommand(val text: String?) : ViewCommand<CustomerView>(
            "showInfoToast",
            SkipStrategy::class.java
    ) {
        override fun apply(view: CustomerView) {
            view.showInfoToast(text)
        }
    }

    /**
     * Resource-id variant of showInfoToast, with the same SkipStrategy delivery.
     */
    override fun showInfoToast(textId: Int) {
        ShowInfoToast1Command(textId).apply {
            mViewCommands.beforeApply(this)
            if (hasNotView()) return
            for (view in mViews) {
                view.showInfoToast(textId)
            }
            mViewCommands.afterApply(this)
        }
    }

    inner class ShowInfoToast1Command(val textId: Int) : ViewCommand<CustomerView>(
            "showInfoToast",
            SkipStrategy::class.java
    ) {
        override fun apply(view: CustomerView) {
            view.showInfoToast(textId)
        }
    }

    /**
     * The fullscreen base progress uses SkipStrategy, unlike setProgressDialogVisibility above. A
     * visibility change made while detached is therefore not restored on reattach.
     */
    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        SetFullscreenBaseProgressDialogVisibilityCommand(visible).apply {
            mViewCommands.beforeApply(this)
            if (hasNotView()) return
            for (view in mViews) {
                view.setFullscreenBaseProgressDialogVisibility(visible)
            }
            mViewCommands.afterApply(this)
        }
    }

    /**
     * Not queued, so only the views present when the call was made see this flag.
     */
    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) : ViewCommand<CustomerView>(
            "setFullscreenBaseProgressDialogVisibility",
            SkipStrategy::class.java
    ) {
        override fun apply(view: CustomerView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    /**
     * Delivered only to views attached at call time. A detached screen does not open the support
     * page later.
     */
    override fun showSupportPageView() {
        ShowSupportPageViewCommand().apply {
            mViewCommands.beforeApply(this)
            if (hasNotView()) return
            for (view in mViews) {
                view.showSupportPageView()
            }
            mViewCommands.afterApply(this)
        }
    }

    inner class ShowSupportPageViewCommand : ViewCommand<CustomerView>(
            "showSupportPageView",
            SkipStrategy::class.java
    ) {
        override fun apply(view: CustomerView) {
            view.showSupportPageView()
        }
    }

    /**
     * closeView goes back to AddToEndStrategy. A view that attaches after the call is closed again
     * during replay.
     */
    override fun closeView() {
        CloseViewCommand().apply {
            mViewCommands.beforeApply(this)
            if (hasNotView()) return
            for (view in mViews) {
                view.closeView()
            }
            mViewCommands.afterApply(this)
        }
    }

    inner class CloseViewCommand : ViewCommand<CustomerView>(
            "closeView",
            AddToEndStrategy::class.java
    ) {
        override fun apply(view: CustomerView) {
            view.closeView()
        }
    }

    /**
     * The url is forwarded unchanged, and because the command is appended, it is replayed to a
     * view that attaches later.
     */
    override fun openWebBrowser(url: String) {
        OpenWebBrowserCommand(url).apply {
            mViewCommands.beforeApply(this)
            if (hasNotView()) return
            for (view in mViews) {
                view.openWebBrowser(url)
            }
            mViewCommands.afterApply(this)
        }
    }

    /**
     * Holds the url string so that a replay opens the same address.
     */
    inner class OpenWebBrowserCommand(val url: String) : ViewCommand<CustomerView>(
            "openWebBrowser",
            AddToEndStrategy::class.java
    ) {
        override fun apply(view: CustomerView) {
            view.openWebBrowser(url)
        }
    }
}
