/*
 * Empty presenter for the progress dialog, whose view state is ProgressView$$State.
 */
package io.prirerel.pos.ui.presentation.dialog_progress

import com.arellomobile.mvp.InjectViewState

import io.prirerel.pos.ui.presentation.base.BasePresenter

@InjectViewState
class ProgressPresenter : BasePresenter<ProgressView>() {
}
