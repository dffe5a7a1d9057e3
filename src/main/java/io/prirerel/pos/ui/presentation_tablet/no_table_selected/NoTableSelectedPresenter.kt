/*
 * Adds nothing to BasePresenter; @InjectViewState gives it Moxy's generated, command-queuing view
 * state.
 */
package io.prirerel.pos.ui.presentation_tablet.no_table_selected

import com.arellomobile.mvp.InjectViewState

import io.prirerel.pos.ui.presentation.base.BasePresenter

@InjectViewState
class NoTableSelectedPresenter : BasePresenter<NoTableSelectedView>() {

}
