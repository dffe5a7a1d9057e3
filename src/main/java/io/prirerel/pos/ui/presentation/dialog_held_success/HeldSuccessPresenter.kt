/*
 * Presenter with no logic of its own; @InjectViewState gives it HeldSuccessView$$State as its
 * viewState.
 */
package io.prirerel.pos.ui.presentation.dialog_held_success

import com.arellomobile.mvp.InjectViewState

import io.prirerel.pos.ui.presentation.base.BasePresenter

@InjectViewState
class HeldSuccessPresenter : BasePresenter<HeldSuccessView>()
