/*
 * Declares the view commands shared by the base dialog, fragment and presentation. Toast,
 * support-page and progress commands use SkipStrategy, so Moxy runs them only on a currently
 * attached view and never replays them on reattach. closeView, closeKeyboard and openWebBrowser
 * fall back to the library's default strategy.
 */
package io.prirerel.pos.ui.presentation.base

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

interface BaseMvpView : MvpView {

    @StateStrategyType(SkipStrategy::class)
    fun showInfoToast(text: String?)

    @StateStrategyType(SkipStrategy::class)
    fun showInfoToast(textId: Int)

    @StateStrategyType(SkipStrategy::class)
    fun showErrorToast(error: String?)

    @StateStrategyType(SkipStrategy::class)
    fun showErrorToast(errorId: Int)

    @StateStrategyType(SkipStrategy::class)
    fun showSuccessToast(text: String?)

    @StateStrategyType(SkipStrategy::class)
    fun showSuccessToast(textId: Int)

    fun closeView()

    fun closeKeyboard()

    fun openWebBrowser(url: String)

    @StateStrategyType(SkipStrategy::class)
    fun showSupportPageView()

    @StateStrategyType(SkipStrategy::class)
    fun setFullscreenBaseProgressDialogVisibility(visible: Boolean)

}
