/*
 * getViewState builds a new CategoryEditView$$State on every call, giving each
 * CategoryEditPresenter a queue of its own that is not shared.
 */
package io.prirerel.pos.ui.presentation.dialog_categoryedit

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between CategoryEditPresenter and its views.
 */
class `CategoryEditPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `CategoryEditView$$State`()
    }
}
