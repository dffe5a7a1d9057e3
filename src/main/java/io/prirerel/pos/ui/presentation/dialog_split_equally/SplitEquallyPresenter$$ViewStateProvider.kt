/*
 * Supplies the framework with a new SplitEquallyView$$State each time a view state for the
 * presenter is needed.
 */
package io.prirerel.pos.ui.presentation.dialog_split_equally

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `SplitEquallyPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `SplitEquallyView$$State`()

}
