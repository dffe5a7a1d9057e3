/*
 * Supplies a new OopsView$$State, which carries OopsPresenter's viewState calls to the fragment.
 */
package io.prirerel.pos.ui.presentation.onboarding.dataimport.oops

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `OopsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `OopsView$$State`()

}
