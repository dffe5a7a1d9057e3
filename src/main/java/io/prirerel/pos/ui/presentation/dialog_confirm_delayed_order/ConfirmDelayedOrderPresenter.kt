/*
 * Declares a presenter for ConfirmDelayedOrderView that adds no behaviour of its own to
 * BasePresenter.
 */
package io.prirerel.pos.ui.presentation.dialog_confirm_delayed_order

import com.arellomobile.mvp.InjectViewState

import io.prirerel.pos.ui.presentation.base.BasePresenter

@InjectViewState
class ConfirmDelayedOrderPresenter : BasePresenter<ConfirmDelayedOrderView>()
