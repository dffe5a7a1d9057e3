/*
 * Adds no behavior beyond BasePresenter; it only ties the presenter to EnterValueView.
 */
package io.prirerel.pos.ui.presentation.dialog_entervalue

import com.arellomobile.mvp.InjectViewState

import io.prirerel.pos.ui.presentation.base.BasePresenter

@InjectViewState
class EnterValuePresenter : BasePresenter<EnterValueView>()
