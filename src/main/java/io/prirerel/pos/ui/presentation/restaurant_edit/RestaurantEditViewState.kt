/*
 * Records and forwards every call made on the restaurant edit screen's view. Each override wraps
 * its arguments in a ViewCommand and passes it to mViewCommands.beforeApply, so the command's
 * strategy can update the saved queue. If views are attached, it then calls the same method on
 * each of them and finishes with afterApply. The strategy named in each inner command class
 * decides replay: AddToEndStrategy commands stay queued for views that attach later,
 * OneExecutionStateStrategy commands wait until a view has run them once, and SkipStrategy
 * commands reach only views attached at the moment of the call.
 */
package io.prirerel.pos.ui.presentation.restaurant_edit

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.briraren.mpos.dto.merchant.MerchantDto

class `RestaurantEditView$$State`: MvpViewState<RestaurantEditView>(), RestaurantEditView {

    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        // beforeApply runs before the view check, so a queuing command is recorded even when no
        // view is attached.
        mViewCommands.beforeApply(command)
        // Returning early also skips afterApply, which leaves the recorded command for the next
        // view to attach.
        if (hasNotView()) return
        // mViews may hold several views, and each one is called directly here rather than through
        // the command's apply.
        for (view in mViews) {
            view.closeKeyboard()
        }
        // afterApply runs only after all attached views have executed the call. For an AddToEnd
        // command it leaves the queue entry in place.
        mViewCommands.afterApply(command)
    }

    /**
     * With AddToEndStrategy, this command is applied again to any view that attaches later, in
     * order with the other kept commands.
     */
    inner class CloseKeyboardCommand : ViewCommand<RestaurantEditView>("closeKeyboard", AddToEndStrategy::class.java) {
        override fun apply(view: RestaurantEditView) {
            view.closeKeyboard()
        }
    }


    override fun showErrorToast(text: String?) {
        // A SkipStrategy command is never stored. With no view attached, this error toast is
        // simply dropped.
        val command = ShowErrorToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showErrorToast(text)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * apply forwards the nullable text unchanged, so how null is shown is up to the view.
     */
    inner class ShowErrorToastCommand(val error: String?) :
            ViewCommand<RestaurantEditView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: RestaurantEditView) {
            view.showErrorToast(error)
        }
    }

    /**
     * This overload takes a resource id. Its command class differs, but it shares the
     * showErrorToast tag and SkipStrategy with the text version.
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

    inner class ShowErrorToast1Command(val errorId: Int) :
            ViewCommand<RestaurantEditView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: RestaurantEditView) {
            view.showErrorToast(errorId)
        }
    }

    /**
     * Success toasts also use SkipStrategy. They are shown only to views attached at the time and
     * are never replayed.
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

    inner class ShowSuccessToastCommand(val text: String?) :
            ViewCommand<RestaurantEditView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: RestaurantEditView) {
            view.showSuccessToast(text)
        }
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

    inner class ShowSuccessToast1Command(val textId: Int) :
            ViewCommand<RestaurantEditView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: RestaurantEditView) {
            view.showSuccessToast(textId)
        }
    }

    /**
     * Info toasts follow the same skip-and-drop rule as the error and success toasts.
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

    inner class ShowInfoToastCommand(val text: String?) :
            ViewCommand<RestaurantEditView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: RestaurantEditView) {
            view.showInfoToast(text)
        }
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

    inner class ShowInfoToast1Command(val textId: Int) :
            ViewCommand<RestaurantEditView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: RestaurantEditView) {
            view.showInfoToast(textId)
        }
    }

    /**
     * Because visibility is sent with SkipStrategy, a view attached after a true call is not told
     * to show the dialog, and one attached after a false call is not told to hide it.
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

    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) :
            ViewCommand<RestaurantEditView>("setFullscreenBaseProgressDialogVisibility",
            SkipStrategy::class.java) {
        override fun apply(view: RestaurantEditView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    /**
     * Navigation to the support page happens only if a view is attached when this is called.
     */
    override fun showSupportPageView() {
        val command = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showSupportPageView()
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowSupportPageViewCommand : ViewCommand<RestaurantEditView>("showSupportPageView",
            SkipStrategy::class.java) {
        override fun apply(view: RestaurantEditView) {
            view.showSupportPageView()
        }
    }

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
     * CloseViewCommand uses AddToEndStrategy, so it stays queued and is applied again to any view
     * that attaches to this state later.
     */
    inner class CloseViewCommand : ViewCommand<RestaurantEditView>("closeView", AddToEndStrategy::class.java) {
        override fun apply(view: RestaurantEditView) {
            view.closeView()
        }
    }

    override fun openWebBrowser(url: String) {
        val command = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.openWebBrowser(url)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The url is stored in the queued command and opened again on each later attach.
     */
    inner class OpenWebBrowserCommand(val url: String) : ViewCommand<RestaurantEditView>("openWebBrowser",
            AddToEndStrategy::class.java) {
        override fun apply(view: RestaurantEditView) {
            view.openWebBrowser(url)
        }
    }

    override fun showMerchant(merchantDto: MerchantDto) {
        val command = ShowMerchantCommand(merchantDto)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showMerchant(merchantDto)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Each showMerchant call appends another command without removing earlier ones. A
     * late-attaching view receives all of them in order, and the last one holds the latest
     * merchant.
     */
    inner class ShowMerchantCommand(val merchantDto: MerchantDto) : ViewCommand<RestaurantEditView>("showMerchant",
            AddToEndStrategy::class.java) {
        override fun apply(view: RestaurantEditView) {
            view.showMerchant(merchantDto)
        }
    }

    override fun showPaymentsMethodsView() {
        val command = ShowPaymentsMethodsViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showPaymentsMethodsView()
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowPaymentsMethodsViewCommand :
            ViewCommand<RestaurantEditView>("showPaymentsMethodsView", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RestaurantEditView) {
            view.showPaymentsMethodsView()
        }
    }

    override fun showRoundingOptions() {
        val command = ShowRoundingOptionsCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showRoundingOptions()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Like the payment-methods navigation, the rounding options are shown exactly once by the
     * first view that executes the command.
     */
    inner class ShowRoundingOptionsCommand :
            ViewCommand<RestaurantEditView>("showRoundingOptions", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RestaurantEditView) {
            view.showRoundingOptions()
        }
    }

    override fun showCurrenciesListPicker(currencies: List<String>) {
        val command = ShowCurrenciesListPickerCommand(currencies)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showCurrenciesListPicker(currencies)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The command keeps the given currency list until a view has shown the picker once.
     */
    inner class ShowCurrenciesListPickerCommand(val currencies: List<String>) :
            ViewCommand<RestaurantEditView>("showCurrenciesListPicker", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RestaurantEditView) {
            view.showCurrenciesListPicker(currencies)
        }
    }
}
