/*
 * Records each ProductView call as a ViewCommand and forwards it to the attached views. Each
 * method builds its command, passes it to mViewCommands.beforeApply, returns early when no view is
 * attached, calls every view in mViews, and then calls afterApply. The strategy named in the
 * command decides what is kept. AddToEndStrategy commands, such as showProduct, the button and
 * visibility setters, closeView and openWebBrowser, are queued and replayed in order to a view
 * that attaches later. SkipStrategy commands, such as dialogs, pickers, permission steps and
 * toasts, reach only the views attached at the moment of the call.
 */
package io.prirerel.pos.ui.presentation.product

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import io.prirerel.pos.ui.presentation.dialog_permission.PermissionData
import io.prirerel.pos.ui.presentation.product.entities.Product

/**
 * Moxy view state for ProductView. Each call is recorded as a command under its strategy and then
 * sent to every attached view; what the strategy keeps is replayed to a view that attaches later.
 */
class `ProductView$$State` : MvpViewState<ProductView>(), ProductView {
    /**
     * beforeApply has to run before the hasNotView check. With no view attached, the method
     * returns before afterApply, yet an AddToEndStrategy command is already queued and will be
     * replayed once a view attaches.
     */
    override fun showProduct(product: Product, showModifiersSection: Boolean) {
        val command = ShowProductCommand(product, showModifiersSection)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        // Live delivery calls each view directly, so the command's apply is not used on this path.
        for (mvpView in mViews) mvpView.showProduct(product, showModifiersSection)
        mViewCommands.afterApply(command)
    }

    /**
     * Holds the product and the flag so that a replay passes the same values. After showProduct(a,
     * true) and showProduct(b, false), a view that attaches later receives both calls, a first and
     * b last.
     */
    inner class ShowProductCommand(val product: Product, val showModifiersSection: Boolean) : ViewCommand<ProductView>("showProduct",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: ProductView) {
            mvpView.showProduct(product, showModifiersSection)
        }
    }

    /**
     * Every call is queued, not only the latest. Calling with true and then false replays to a new
     * view as two calls, ending with visible false.
     */
    override fun setDeleteVisibility(visible: Boolean) {
        val command = SetDeleteVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.setDeleteVisibility(visible)
        mViewCommands.afterApply(command)
    }

    /**
     * Stores the flag so that a replay passes the value the presenter sent.
     */
    inner class SetDeleteVisibilityCommand(val visible: Boolean) : ViewCommand<ProductView>("setDeleteVisibility",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: ProductView) {
            mvpView.setDeleteVisibility(visible)
        }
    }

    /**
     * The method takes no argument, so each call adds another identical command to the queue.
     * Three calls replay as three calls.
     */
    override fun setSaveButtonVisible() {
        val command = SetSaveButtonVisibleCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.setSaveButtonVisible()
        mViewCommands.afterApply(command)
    }

    inner class SetSaveButtonVisibleCommand : ViewCommand<ProductView>("setSaveButtonVisible",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: ProductView) {
            mvpView.setSaveButtonVisible()
        }
    }

    /**
     * Shares the queue with setSaveButtonVisible, so a later view replays both in the order the
     * presenter called them.
     */
    override fun setCreateButtonVisible() {
        val command = SetCreateButtonVisibleCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.setCreateButtonVisible()
        mViewCommands.afterApply(command)
    }

    inner class SetCreateButtonVisibleCommand : ViewCommand<ProductView>("setCreateButtonVisible",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: ProductView) {
            mvpView.setCreateButtonVisible()
        }
    }

    /**
     * No data is stored with this command, so on replay the view gets the same bare call.
     */
    override fun updateStockView() {
        val command = UpdateStockViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.updateStockView()
        mViewCommands.afterApply(command)
    }

    inner class UpdateStockViewCommand : ViewCommand<ProductView>("updateStockView",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: ProductView) {
            mvpView.updateStockView()
        }
    }

    /**
     * Under SkipStrategy nothing is stored. If no view is attached, hasNotView returns and the
     * request is lost, so a view that attaches afterwards never shows this confirmation.
     */
    override fun showDeleteConfirmationDialog() {
        val command = ShowDeleteConfirmationDialogCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showDeleteConfirmationDialog()
        mViewCommands.afterApply(command)
    }

    /**
     * apply only serves replay, and SkipStrategy never keeps this command to replay it.
     */
    inner class ShowDeleteConfirmationDialogCommand : ViewCommand<ProductView>("showDeleteConfirmationDialog",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ProductView) {
            mvpView.showDeleteConfirmationDialog()
        }
    }

    /**
     * This is not the same as showModifierView below. The two have separate commands and tags, and
     * both are dropped when no view is attached.
     */
    override fun showModifiersView() {
        val command = ShowModifiersViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showModifiersView()
        mViewCommands.afterApply(command)
    }

    inner class ShowModifiersViewCommand : ViewCommand<ProductView>("showModifiersView",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ProductView) {
            mvpView.showModifiersView()
        }
    }

    override fun showModifierView() {
        val command = ShowModifierViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showModifierView()
        mViewCommands.afterApply(command)
    }

    inner class ShowModifierViewCommand : ViewCommand<ProductView>("showModifierView",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ProductView) {
            mvpView.showModifierView()
        }
    }

    /**
     * Opening a picker is a one-off action, so SkipStrategy stops a reattaching view from
     * reopening it. In return, a call made with no view attached is lost.
     */
    override fun showCategoriesPicker() {
        val command = ShowCategoriesPickerCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showCategoriesPicker()
        mViewCommands.afterApply(command)
    }

    inner class ShowCategoriesPickerCommand : ViewCommand<ProductView>("showCategoriesPicker",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ProductView) {
            mvpView.showCategoriesPicker()
        }
    }

    /**
     * Gets the same one-off handling as the categories picker.
     */
    override fun showImagePicker() {
        val command = ShowImagePickerCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showImagePicker()
        mViewCommands.afterApply(command)
    }

    inner class ShowImagePickerCommand : ViewCommand<ProductView>("showImagePicker",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ProductView) {
            mvpView.showImagePicker()
        }
    }

    /**
     * SkipStrategy keeps no copy of the command, so permissionData reaches only the views attached
     * during this call.
     */
    override fun showPermissionDialog(permissionData: PermissionData) {
        val command = ShowPermissionDialogCommand(permissionData)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showPermissionDialog(permissionData)
        mViewCommands.afterApply(command)
    }

    inner class ShowPermissionDialogCommand(val permissionData: PermissionData) : ViewCommand<ProductView>("showPermissionDialog",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ProductView) {
            mvpView.showPermissionDialog(permissionData)
        }
    }

    /**
     * openDeviceSettings, requestPermission and checkPermission all use SkipStrategy. A permission
     * step asked for while no view is attached is not delivered later, so the presenter must call
     * it again.
     */
    override fun openDeviceSettings() {
        val command = OpenDeviceSettingsCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.openDeviceSettings()
        mViewCommands.afterApply(command)
    }

    inner class OpenDeviceSettingsCommand : ViewCommand<ProductView>("openDeviceSettings",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ProductView) {
            mvpView.openDeviceSettings()
        }
    }

    override fun requestPermission() {
        val command = RequestPermissionCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.requestPermission()
        mViewCommands.afterApply(command)
    }

    inner class RequestPermissionCommand : ViewCommand<ProductView>("requestPermission",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ProductView) {
            mvpView.requestPermission()
        }
    }

    override fun checkPermission() {
        val command = CheckPermissionCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.checkPermission()
        mViewCommands.afterApply(command)
    }

    inner class CheckPermissionCommand : ViewCommand<ProductView>("checkPermission",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ProductView) {
            mvpView.checkPermission()
        }
    }

    /**
     * currentData may be null and is passed to each view unchanged.
     */
    override fun showSkuEnterDialog(currentData: String?) {
        val command = ShowSkuEnterDialogCommand(currentData)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showSkuEnterDialog(currentData)
        mViewCommands.afterApply(command)
    }

    inner class ShowSkuEnterDialogCommand(val currentData: String?) : ViewCommand<ProductView>("showSkuEnterDialog",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ProductView) {
            mvpView.showSkuEnterDialog(currentData)
        }
    }

    override fun showLowStockEnterDialog(currentData: String?) {
        val command = ShowLowStockEnterDialogCommand(currentData)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showLowStockEnterDialog(currentData)
        mViewCommands.afterApply(command)
    }

    inner class ShowLowStockEnterDialogCommand(val currentData: String?) : ViewCommand<ProductView>("showLowStockEnterDialog",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ProductView) {
            mvpView.showLowStockEnterDialog(currentData)
        }
    }

    /**
     * Works like the SKU and low-stock dialogs: currentData, null included, goes to the view
     * unchanged and nothing is kept for replay.
     */
    override fun showStockEnterDialog(currentData: String?) {
        val command = ShowStockEnterDialogCommand(currentData)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showStockEnterDialog(currentData)
        mViewCommands.afterApply(command)
    }

    inner class ShowStockEnterDialogCommand(val currentData: String?) : ViewCommand<ProductView>("showStockEnterDialog",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ProductView) {
            mvpView.showStockEnterDialog(currentData)
        }
    }

    /**
     * Both showInfoToast overloads use the tag showInfoToast. Separate command classes keep the
     * String form and the Int form apart.
     */
    override fun showInfoToast(text: String?) {
        val command = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showInfoToast(text)
        mViewCommands.afterApply(command)
    }

    inner class ShowInfoToastCommand(val text: String?) : ViewCommand<ProductView>("showInfoToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ProductView) {
            mvpView.showInfoToast(text)
        }
    }

    /**
     * In this Int overload, textId reaches the view exactly as given, and this class looks nothing
     * up.
     */
    override fun showInfoToast(textId: Int) {
        val command = ShowInfoToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showInfoToast(textId)
        mViewCommands.afterApply(command)
    }

    /**
     * The suffix 1 only sets this class name apart from ShowInfoToastCommand. Its tag is still
     * showInfoToast.
     */
    inner class ShowInfoToast1Command(val textId: Int) : ViewCommand<ProductView>("showInfoToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ProductView) {
            mvpView.showInfoToast(textId)
        }
    }

    /**
     * Follows the same pattern as showInfoToast: the String error and Int errorId overloads share
     * the tag showErrorToast, and being Skip commands, both are dropped when no view is attached.
     */
    override fun showErrorToast(error: String?) {
        val command = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showErrorToast(error)
        mViewCommands.afterApply(command)
    }

    inner class ShowErrorToastCommand(val error: String?) : ViewCommand<ProductView>("showErrorToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ProductView) {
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

    inner class ShowErrorToast1Command(val errorId: Int) : ViewCommand<ProductView>("showErrorToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ProductView) {
            mvpView.showErrorToast(errorId)
        }
    }

    /**
     * Success toasts follow the same pattern, with both overloads sharing the tag
     * showSuccessToast.
     */
    override fun showSuccessToast(text: String?) {
        val command = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showSuccessToast(text)
        mViewCommands.afterApply(command)
    }

    inner class ShowSuccessToastCommand(val text: String?) : ViewCommand<ProductView>("showSuccessToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ProductView) {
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

    inner class ShowSuccessToast1Command(val textId: Int) : ViewCommand<ProductView>("showSuccessToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ProductView) {
            mvpView.showSuccessToast(textId)
        }
    }

    /**
     * Unlike the dialogs, closeView uses AddToEndStrategy. It stays queued and runs again on any
     * view that attaches later, after the commands queued before it.
     */
    override fun closeView() {
        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.closeView()
        mViewCommands.afterApply(command)
    }

    inner class CloseViewCommand : ViewCommand<ProductView>("closeView",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: ProductView) {
            mvpView.closeView()
        }
    }

    /**
     * This call is queued too, so closeKeyboard replays to a later view in its place among the
     * other queued commands.
     */
    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.closeKeyboard()
        mViewCommands.afterApply(command)
    }

    inner class CloseKeyboardCommand : ViewCommand<ProductView>("closeKeyboard",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: ProductView) {
            mvpView.closeKeyboard()
        }
    }

    /**
     * The url is stored in the command and, as with every AddToEndStrategy command, passed again
     * to a view that attaches later.
     */
    override fun openWebBrowser(url: String) {
        val command = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.openWebBrowser(url)
        mViewCommands.afterApply(command)
    }

    inner class OpenWebBrowserCommand(val url: String) : ViewCommand<ProductView>("openWebBrowser",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: ProductView) {
            mvpView.openWebBrowser(url)
        }
    }

    /**
     * Uses SkipStrategy, so a support page request made while no view is attached is lost.
     */
    override fun showSupportPageView() {
        val command = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showSupportPageView()
        mViewCommands.afterApply(command)
    }

    inner class ShowSupportPageViewCommand : ViewCommand<ProductView>("showSupportPageView",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ProductView) {
            mvpView.showSupportPageView()
        }
    }

    /**
     * visible is not remembered. Under SkipStrategy, a call with true made while no view is
     * attached is dropped, so a view that attaches afterwards never shows the progress dialog. A
     * later call with false is dropped the same way.
     */
    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.setFullscreenBaseProgressDialogVisibility(visible)
        mViewCommands.afterApply(command)
    }

    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) : ViewCommand<ProductView>("setFullscreenBaseProgressDialogVisibility",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ProductView) {
            mvpView.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }
}
