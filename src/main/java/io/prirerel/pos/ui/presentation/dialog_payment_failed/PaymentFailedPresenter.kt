/*
 * A presenter with no logic of its own; @InjectViewState attaches a buffering view state.
 */
package io.prirerel.pos.ui.presentation.dialog_payment_failed

import com.arellomobile.mvp.InjectViewState

import io.prirerel.pos.ui.presentation.base.BasePresenter

@InjectViewState
class PaymentFailedPresenter : BasePresenter<PaymentFailedView>()
