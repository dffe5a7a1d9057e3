/*
 * Implements VoucherView so VoucherPresenter can drive the voucher dialog while it is detached or
 * recreated. Calls declared in VoucherView all use AddToEndStrategy, so each one is appended to
 * mViewCommands and repeated, in call order, to any view that attaches later. Of the BaseMvpView
 * calls, all but closeView and openWebBrowser use SkipStrategy and reach only views attached at
 * call time. Every method builds its command first, then runs beforeApply, the view check, direct
 * delivery and afterApply, in that order.
 */
package io.prirerel.pos.ui.presentation.voucher

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

import io.prirerel.pos.ui.entities.Voucher

/**
 * Sits between presenter and views. Each call is recorded in mViewCommands before any view sees
 * it, so a view that attaches later can be brought up to date by replaying the stored commands.
 */
class `VoucherView$$State` : MvpViewState<VoucherView>(), VoucherView {

    override fun setProgressbarVisibility(visible: Boolean) {

        val command = SetProgressbarVisibilityCommand(visible)
        // beforeApply runs before the attached-view check, so the command follows its strategy's
        // storage rule even when no view is present.
        mViewCommands.beforeApply(command)
        // With no view attached the call stops here. The stored command reaches the view when it
        // attaches, and afterApply is not run for it now.
        if (hasNotView()) return

        // All attached views get the call in the same pass. The command is applied once per view,
        // not once overall.
        views.forEach { it.setProgressbarVisibility(visible) }

        // afterApply runs only after a live delivery. SkipStrategy commands are dropped at this
        // point, so they never replay.
        mViewCommands.afterApply(command)
    }

    /**
     * The name string and strategy class are what the command queue uses to match and store
     * entries. They must mirror the annotation on VoucherView or replay will differ from the
     * contract.
     */
    inner class SetProgressbarVisibilityCommand(val visible: Boolean) : ViewCommand<VoucherView>("setProgressbarVisibility", AddToEndStrategy::class.java) {

        /**
         * apply is used only when the queue replays. Live calls go straight to the views above, so
         * logic placed here would run only on attach.
         */
        override fun apply(view: VoucherView) {
            view.setProgressbarVisibility(visible)
        }
    }

    /**
     * Each toggle is appended. After enable, disable, enable while detached, an attaching view
     * receives all three and ends enabled.
     */
    override fun setEnteringAbility(ableToEnter: Boolean) {

        val command = SetEnteringAbilityCommand(ableToEnter)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.setEnteringAbility(ableToEnter) }

        mViewCommands.afterApply(command)
    }

    /**
     * The Boolean is captured when the command is built, so replay uses the value from call time.
     */
    inner class SetEnteringAbilityCommand(val ableToEnter: Boolean) : ViewCommand<VoucherView>("setEnteringAbility", AddToEndStrategy::class.java) {

        override fun apply(view: VoucherView) {
            view.setEnteringAbility(ableToEnter)
        }
    }

    /**
     * This shares the queue with showScanningView and the other voucher calls, so replay keeps
     * their interleaving exactly as called.
     */
    override fun setCodeScanningViewVisibility(visible: Boolean) {

        val command = SetCodeScanningViewVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.setCodeScanningViewVisibility(visible) }

        mViewCommands.afterApply(command)
    }

    inner class SetCodeScanningViewVisibilityCommand(val visible: Boolean) : ViewCommand<VoucherView>("setCodeScanningViewVisibility", AddToEndStrategy::class.java) {

        override fun apply(view: VoucherView) {
            view.setCodeScanningViewVisibility(visible)
        }
    }

    /**
     * The command has no arguments, so n calls made while detached replay as n identical
     * showScanningView calls.
     */
    override fun showScanningView() {

        val command = ShowScanningViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showScanningView() }

        mViewCommands.afterApply(command)
    }

    inner class ShowScanningViewCommand : ViewCommand<VoucherView>("showScanningView", AddToEndStrategy::class.java) {

        override fun apply(view: VoucherView) {
            view.showScanningView()
        }
    }

    /**
     * Under AddToEndStrategy a permission request made while detached is replayed on reattach. It
     * can be issued more than once if the view reattaches several times.
     */
    override fun getCameraPermission() {

        val command = GetCameraPermissionCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        // Every attached view is asked, so with two views attached, two permission requests are
        // made.
        views.forEach { it.getCameraPermission() }

        mViewCommands.afterApply(command)
    }

    /**
     * There is one command per request, and each queued copy triggers its own request when
     * replayed.
     */
    inner class GetCameraPermissionCommand : ViewCommand<VoucherView>("getCameraPermission", AddToEndStrategy::class.java) {

        override fun apply(view: VoucherView) {
            view.getCameraPermission()
        }
    }

    /**
     * The Voucher reference is stored, not a snapshot, so replay shows the object as it is at
     * replay time.
     */
    override fun showVoucher(voucher: Voucher) {

        val command = ShowVoucherCommand(voucher)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showVoucher(voucher) }

        mViewCommands.afterApply(command)
    }

    /**
     * A command is created per call, so each replay entry keeps the voucher passed at that call.
     */
    inner class ShowVoucherCommand(val voucher: Voucher) : ViewCommand<VoucherView>("showVoucher", AddToEndStrategy::class.java) {

        override fun apply(view: VoucherView) {
            view.showVoucher(voucher)
        }
    }

    /**
     * This and showVoucher both stay queued, so after replay the info view ends in whatever state
     * the later of the two set.
     */
    override fun hideVoucherInfoView() {

        val command = HideVoucherInfoViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.hideVoucherInfoView() }

        mViewCommands.afterApply(command)
    }

    /**
     * It carries no data; its effect depends only on where it falls in the queue relative to
     * showVoucher.
     */
    inner class HideVoucherInfoViewCommand : ViewCommand<VoucherView>("hideVoucherInfoView", AddToEndStrategy::class.java) {

        override fun apply(view: VoucherView) {
            view.hideVoucherInfoView()
        }
    }

    /**
     * Like every AddToEndStrategy command, this stays queued after delivery, so each later attach
     * repeats this call.
     */
    override fun showCustomerViewAndClose() {

        val command = ShowCustomerViewAndCloseCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showCustomerViewAndClose() }

        mViewCommands.afterApply(command)
    }

    /**
     * Nothing here removes this command after delivery, so a view that attaches later receives the
     * call again.
     */
    inner class ShowCustomerViewAndCloseCommand : ViewCommand<VoucherView>("showCustomerViewAndClose", AddToEndStrategy::class.java) {

        override fun apply(view: VoucherView) {
            view.showCustomerViewAndClose()
        }
    }

    /**
     * Each state is appended in order. Replay applies them all and ends on the most recent one.
     */
    override fun setCustomerVoucher(state: VoucherView.CustomerVoucherButtonState) {

        val command = SetCustomerVoucherCommand(state)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.setCustomerVoucher(state) }

        mViewCommands.afterApply(command)
    }

    /**
     * state is held by reference, like the other command arguments.
     */
    inner class SetCustomerVoucherCommand(val state: VoucherView.CustomerVoucherButtonState) : ViewCommand<VoucherView>("setCustomerVoucher", AddToEndStrategy::class.java) {

        override fun apply(view: VoucherView) {
            view.setCustomerVoucher(state)
        }
    }

    /**
     * The list reference itself is stored for replay. Changes made to it after this call show up
     * when the command is applied later.
     */
    override fun showVouchersList(vouchers: List<Voucher>) {

        val command = ShowVouchersListCommand(vouchers)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showVouchersList(vouchers) }

        mViewCommands.afterApply(command)
    }

    /**
     * Replays every list passed since, oldest first, so the newest list is the last one a view
     * receives.
     */
    inner class ShowVouchersListCommand(val vouchers: List<Voucher>) : ViewCommand<VoucherView>("showVouchersList", AddToEndStrategy::class.java) {

        override fun apply(view: VoucherView) {
            view.showVouchersList(vouchers)
        }
    }

    /**
     * Kept for replay even after delivery, so each attach closes the keyboard again.
     */
    override fun closeKeyboard() {

        val command = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.closeKeyboard() }

        mViewCommands.afterApply(command)
    }

    /**
     * Argument-free like ShowScanningViewCommand; duplicates are kept, not merged.
     */
    inner class CloseKeyboardCommand : ViewCommand<VoucherView>("closeKeyboard", AddToEndStrategy::class.java) {

        override fun apply(view: VoucherView) {
            view.closeKeyboard()
        }
    }

    /**
     * Members below this point come from BaseMvpView. Their strategies are set here and not in
     * VoucherView.
     */
    override fun showErrorToast(error: String?) {

        val command = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        // With SkipStrategy, beforeApply and afterApply store nothing, so this loop is the only
        // delivery the toast ever gets.
        views.forEach { it.showErrorToast(error) }

        mViewCommands.afterApply(command)
    }

    /**
     * SkipStrategy: the toast is shown only to views attached at call time. If no view is
     * attached, it is lost, and it is never repeated on reattach.
     */
    inner class ShowErrorToastCommand(val error: String?) : ViewCommand<VoucherView>("showErrorToast", SkipStrategy::class.java) {

        override fun apply(view: VoucherView) {
            view.showErrorToast(error)
        }
    }

    override fun showErrorToast(errorId: Int) {

        // The "1" suffix keeps this overload's command class apart from the String version. Both
        // use the name "showErrorToast", so the queue treats them as one method name.
        val command = ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showErrorToast(errorId) }

        mViewCommands.afterApply(command)
    }

    inner class ShowErrorToast1Command(val errorId: Int) : ViewCommand<VoucherView>("showErrorToast", SkipStrategy::class.java) {

        override fun apply(view: VoucherView) {
            view.showErrorToast(errorId)
        }
    }

    /**
     * Same one-shot handling as the error toasts: a success message sent while detached never
     * shows.
     */
    override fun showSuccessToast(text: String?) {

        val command = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showSuccessToast(text) }

        mViewCommands.afterApply(command)
    }

    inner class ShowSuccessToastCommand(val text: String?) : ViewCommand<VoucherView>("showSuccessToast", SkipStrategy::class.java) {

        override fun apply(view: VoucherView) {
            view.showSuccessToast(text)
        }
    }

    /**
     * Int overload. The 1 suffix on its command class keeps it apart from the String version.
     */
    override fun showSuccessToast(textId: Int) {

        val command = ShowSuccessToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showSuccessToast(textId) }

        mViewCommands.afterApply(command)
    }

    /**
     * textId is passed through unchanged; nothing here checks that it is valid.
     */
    inner class ShowSuccessToast1Command(val textId: Int) : ViewCommand<VoucherView>("showSuccessToast", SkipStrategy::class.java) {

        override fun apply(view: VoucherView) {
            view.showSuccessToast(textId)
        }
    }

    /**
     * Info toasts follow the same Skip rule, so a message sent during a detach is lost.
     */
    override fun showInfoToast(text: String?) {

        val command = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showInfoToast(text) }

        mViewCommands.afterApply(command)
    }

    inner class ShowInfoToastCommand(val text: String?) : ViewCommand<VoucherView>("showInfoToast", SkipStrategy::class.java) {

        override fun apply(view: VoucherView) {
            view.showInfoToast(text)
        }
    }

    /**
     * Int form of showInfoToast, delivered only to views attached now.
     */
    override fun showInfoToast(textId: Int) {

        val command = ShowInfoToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showInfoToast(textId) }

        mViewCommands.afterApply(command)
    }

    /**
     * apply is reached only through replay, and SkipStrategy commands are never stored for replay.
     */
    inner class ShowInfoToast1Command(val textId: Int) : ViewCommand<VoucherView>("showInfoToast", SkipStrategy::class.java) {

        override fun apply(view: VoucherView) {
            view.showInfoToast(textId)
        }
    }

    /**
     * For example, visible=true then visible=false while detached reaches no view at all. While
     * attached, both reach every view in order.
     */
    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {

        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.setFullscreenBaseProgressDialogVisibility(visible) }

        mViewCommands.afterApply(command)
    }

    /**
     * A progress dialog under SkipStrategy is not restored on reattach. A view attached after the
     * call shows neither the show nor the hide.
     */
    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) : ViewCommand<VoucherView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {

        override fun apply(view: VoucherView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    /**
     * Opening the support page is one-shot: a request made while detached is dropped, not
     * deferred.
     */
    override fun showSupportPageView() {

        val command = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showSupportPageView() }

        mViewCommands.afterApply(command)
    }

    /**
     * Same one-shot rule as the toasts. The command only passes through beforeApply and
     * afterApply, which keep nothing.
     */
    inner class ShowSupportPageViewCommand : ViewCommand<VoucherView>("showSupportPageView", SkipStrategy::class.java) {

        override fun apply(view: VoucherView) {
            view.showSupportPageView()
        }
    }

    /**
     * Attached views close now, and the command then stays in the AddToEndStrategy queue for any
     * view attaching afterwards.
     */
    override fun closeView() {

        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.closeView() }

        mViewCommands.afterApply(command)
    }

    /**
     * Unlike the toasts, closeView uses AddToEndStrategy, so a close requested while detached
     * still takes effect when a view attaches.
     */
    inner class CloseViewCommand : ViewCommand<VoucherView>("closeView", AddToEndStrategy::class.java) {

        /**
         * Runs on each replay, so a view attaching after a close is closed again.
         */
        override fun apply(view: VoucherView) {
            view.closeView()
        }
    }

    /**
     * TableListView$$State sends openWebBrowser under SkipStrategy, while this class queues it, so
     * the two screens differ on reattach.
     */
    override fun openWebBrowser(url: String) {

        val command = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.openWebBrowser(url) }

        mViewCommands.afterApply(command)
    }

    /**
     * The URL is held in the queue and reopened on every replay, so each reattach can launch the
     * browser again.
     */
    inner class OpenWebBrowserCommand(val url: String) : ViewCommand<VoucherView>("openWebBrowser", AddToEndStrategy::class.java) {

        override fun apply(view: VoucherView) {
            view.openWebBrowser(url)
        }
    }
}
