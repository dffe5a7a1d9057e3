/*
 * Sits between the presenter and any attached ProductCreateQuickView. Each call is wrapped in a
 * command object, recorded in mViewCommands according to that command's strategy, then forwarded
 * to every view attached at that moment. When a view attaches, MvpViewState applies the stored
 * commands to it, so the screen can be rebuilt after recreation. AddToEnd commands stay queued,
 * OneExecution commands are dropped once delivered, and Skip commands are never stored. Every
 * method follows the same order: beforeApply, the attached-view check, dispatch, then afterApply.
 */
package io.prirerel.pos.ui.presentation.dialog_product_createquick

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

import io.prirerel.pos.ui.presentation.dialog_product_createquick.entities.CategoryQuickCreate
import io.prirerel.pos.ui.presentation.dialog_product_createquick.entities.ProductQuickCreate

/**
 * Implements the view interface itself, so a presenter can call it as if it were the view. mViews
 * and mViewCommands come from MvpViewState.
 */
class `ProductCreateQuickView$$State` : MvpViewState<ProductCreateQuickView>(), ProductCreateQuickView {
    /**
     * Every toggle stays queued, so a re-attached view replays each value in order and ends on the
     * last one. For example, true then false leaves it with false.
     */
    override fun setProgressVisibility(visible: Boolean) {
        val command = SetProgressVisibilityCommand(visible)
        // Recording comes before the view check, so a command issued while no view is attached is
        // still kept when its strategy stores it.
        mViewCommands.beforeApply(command)

        // Returning here also skips afterApply, so a OneExecution command issued with no view
        // stays queued until a view receives it.
        if (hasNotView()) return

        // The call goes to every attached view, not only one.
        for (view in mViews) {
            view.setProgressVisibility(visible)
        }

        // Lets the strategy drop a command once delivered. AddToEnd leaves it in place,
        // OneExecution removes it, and Skip never stored it.
        mViewCommands.afterApply(command)
    }

    /**
     * Queued in order with the other AddToEnd commands, so a replay applies whatever was sent
     * before clearView first and then clearView, the same order as the live calls.
     */
    override fun clearView() {
        val command = ClearViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.clearView()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The command keeps the product reference, not a copy made here, so a replay passes whatever
     * state that object has at replay time.
     */
    override fun showProduct(product: ProductQuickCreate) {
        val command = ShowProductCommand(product)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showProduct(product)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * A null pickedCategory is recorded and replayed like any other value.
     */
    override fun setCategory(pickedCategory: CategoryQuickCreate?) {
        val command = SetCategoryCommand(pickedCategory)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.setCategory(pickedCategory)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Each change is queued, and after replay the last Save or Create sent is the one in effect.
     */
    override fun setActionButtonState(actionButtonState: ProductCreateQuickView.ActionButtonState) {
        val command = SetActionButtonStateCommand(actionButtonState)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.setActionButtonState(actionButtonState)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * If no view is attached the command waits in the queue. After its first delivery, afterApply
     * removes it, so a later attach does not open the picker again.
     */
    override fun showCategoriesPicker() {
        val command = ShowCategoriesPickerCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showCategoriesPicker()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * AddToEnd, so the dialog call is repeated for every view that attaches afterward.
     */
    override fun showFeaturesOnboardingDialog() {
        val command = ShowFeaturesOnboardingDialogCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showFeaturesOnboardingDialog()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * AddToEnd, so every later attach repeats this call as well.
     */
    override fun openDetailedProductCreateView() {
        val command = OpenDetailedProductCreateViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.openDetailedProductCreateView()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Declared in the base view, not in ProductCreateQuickView. Its command here uses AddToEnd, so
     * it is kept and replayed.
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
     * Both showErrorToast overloads share the tag "showErrorToast" but use separate command
     * classes; the Int one has the suffix 1. SkipStrategy never stores them, so a toast sent while
     * no view is attached is lost.
     */
    override fun showErrorToast(error: String?) {
        val command = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showErrorToast(error)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Same flow as the String overload, carrying a resource-style Int instead of text.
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

    /**
     * SkipStrategy, like the error toasts: delivered only to views attached right now, never
     * replayed.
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

    override fun showSuccessToast(textId: Int) {
        val command = ShowSuccessToast1Command(textId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showSuccessToast(textId)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Not stored, so an info toast is neither shown twice after rotation nor shown late.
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
        val command = ShowInfoToast1Command(textId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showInfoToast(textId)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Uses SkipStrategy, unlike setProgressVisibility, so a change made while no view is attached
     * is not restored when one attaches.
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

    /**
     * SkipStrategy: reaches only the views attached at call time.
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

    /**
     * AddToEnd, so the close command stays in the queue and is also applied to views attached
     * after it.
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
     * The url is kept in the command and passed again on each replay.
     */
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
     * The command classes are inner, so they belong to this state instance. Each one holds its
     * call's arguments, a tag, and a strategy class, and apply repeats the call on one view when
     * queued commands are replayed.
     */
    inner class SetProgressVisibilityCommand(val visible: Boolean) : ViewCommand<ProductCreateQuickView>("setProgressVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: ProductCreateQuickView) {
            view.setProgressVisibility(visible)
        }
    }

    inner class ClearViewCommand : ViewCommand<ProductCreateQuickView> ("clearView", AddToEndStrategy::class.java) {
        override fun apply(view: ProductCreateQuickView) {
            view.clearView()
        }
    }

    inner class ShowProductCommand(val product: ProductQuickCreate) : ViewCommand<ProductCreateQuickView> ("showProduct", AddToEndStrategy::class.java) {
        override fun apply(view: ProductCreateQuickView) {
            view.showProduct(product)
        }
    }

    inner class SetCategoryCommand(val pickedCategory: CategoryQuickCreate?) : ViewCommand<ProductCreateQuickView> ("setCategory", AddToEndStrategy::class.java) {
        override fun apply(view: ProductCreateQuickView) {
            view.setCategory(pickedCategory)
        }
    }

    inner class SetActionButtonStateCommand(val actionButtonState: ProductCreateQuickView.ActionButtonState) : ViewCommand<ProductCreateQuickView> ("setActionButtonState", AddToEndStrategy::class.java) {
        override fun apply(view: ProductCreateQuickView) {
            view.setActionButtonState(actionButtonState)
        }
    }

    /**
     * The only command built with OneExecutionStateStrategy, matching the annotation on
     * showCategoriesPicker.
     */
    inner class ShowCategoriesPickerCommand : ViewCommand<ProductCreateQuickView> ("showCategoriesPicker", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ProductCreateQuickView) {
            view.showCategoriesPicker()
        }
    }

    inner class ShowFeaturesOnboardingDialogCommand : ViewCommand<ProductCreateQuickView> ("showFeaturesOnboardingDialog", AddToEndStrategy::class.java) {
        override fun apply(view: ProductCreateQuickView) {
            view.showFeaturesOnboardingDialog()
        }
    }

    inner class OpenDetailedProductCreateViewCommand : ViewCommand<ProductCreateQuickView> ("openDetailedProductCreateView", AddToEndStrategy::class.java) {
        override fun apply(view: ProductCreateQuickView) {
            view.openDetailedProductCreateView()
        }
    }

    /**
     * AddToEnd, so a stored keyboard close is applied again to each newly attached view.
     */
    inner class CloseKeyboardCommand : ViewCommand<ProductCreateQuickView> ("closeKeyboard", AddToEndStrategy::class.java) {
        override fun apply(view: ProductCreateQuickView) {
            view.closeKeyboard()
        }

    }

    /**
     * The tag is the method name for both overloads, and SkipStrategy decides that nothing is
     * stored.
     */
    inner class ShowErrorToastCommand(val error: String?) : ViewCommand<ProductCreateQuickView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: ProductCreateQuickView) {
            view.showErrorToast(error)
        }
    }

    inner class ShowErrorToast1Command(val errorId: Int) : ViewCommand<ProductCreateQuickView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: ProductCreateQuickView) {
            view.showErrorToast(errorId)
        }
    }

    inner class ShowSuccessToastCommand(val text: String?) : ViewCommand<ProductCreateQuickView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: ProductCreateQuickView) {
            view.showSuccessToast(text)
        }
    }

    inner class ShowSuccessToast1Command(val textId: Int) : ViewCommand<ProductCreateQuickView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: ProductCreateQuickView) {
            view.showSuccessToast(textId)
        }
    }

    inner class ShowInfoToastCommand(val text: String?) : ViewCommand<ProductCreateQuickView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: ProductCreateQuickView) {
            view.showInfoToast(text)
        }
    }

    inner class ShowInfoToast1Command(val textId: Int) : ViewCommand<ProductCreateQuickView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: ProductCreateQuickView) {
            view.showInfoToast(textId)
        }
    }

    /**
     * Skip, so no queued record of this visibility exists for a view that attaches later.
     */
    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) : ViewCommand<ProductCreateQuickView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {
        override fun apply(view: ProductCreateQuickView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    /**
     * Not stored; opening the support page happens only on views attached at the time.
     */
    inner class ShowSupportPageViewCommand : ViewCommand<ProductCreateQuickView>("showSupportPageView", SkipStrategy::class.java) {
        override fun apply(view: ProductCreateQuickView) {
            view.showSupportPageView()
        }
    }

    /**
     * Kept in the queue with AddToEnd, so apply runs again on each later attach.
     */
    inner class CloseViewCommand : ViewCommand<ProductCreateQuickView>("closeView", AddToEndStrategy::class.java) {
        override fun apply(view: ProductCreateQuickView) {
            view.closeView()
        }
    }

    /**
     * Holds the url given to openWebBrowser; each replay opens the same value.
     */
    inner class OpenWebBrowserCommand(val url: String) : ViewCommand<ProductCreateQuickView>("openWebBrowser", AddToEndStrategy::class.java) {
        override fun apply(view: ProductCreateQuickView) {
            view.openWebBrowser(url)
        }
    }
}
