/*
 * Supplies the view-state object for ApplySetMealPresenter, building a new ApplySetMealView$$State
 * on every call.
 */
package io.prirerel.pos.ui.presentation.dialog_apply_setmeal

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `ApplySetMealPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `ApplySetMealView$$State`()
}
