/*
 * Each call builds a new state object, so every presenter gets its own command queue rather than a
 * shared one.
 */
package io.prirerel.pos.ui.presentation.promos

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the view state that queues and replays PromosView commands for this presenter.
 */
open class `PromosPresenter$$ViewStateProvider` : ViewStateProvider() {
    @Suppress("UPPER_BOUND_VIOLATED_BASED_ON_JAVA_ANNOTATIONS")
    override fun getViewState(): MvpViewState<out MvpView> {
        return `PromosView$$State`()
    }
}
