/*
 * A presenter with no logic of its own; @InjectViewState attaches the view state.
 */
package io.prirerel.pos.ui.presentation.dialog_payment_processing

import com.arellomobile.mvp.InjectViewState

import io.prirerel.pos.ui.presentation.base.BasePresenter

@InjectViewState
class PaymentProcessingPresenter : BasePresenter<PaymentProcessingView>()
