/*
 * Presenter with no logic of its own; @InjectViewState lets Moxy manage its view state.
 */
package io.prirerel.pos.ui.presentation_tablet.keyboard

import com.arellomobile.mvp.InjectViewState

import io.prirerel.pos.ui.presentation.base.BasePresenter

@InjectViewState
class KeyboardPresenter : BasePresenter<KeyboardView>()
