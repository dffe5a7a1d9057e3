/*
 * Presenter with no logic of its own; @InjectViewState makes the library give it a view state for
 * PaymentSuccessfulView.
 */
package io.prirerel.pos.ui.presentation.dialog_payment_successful

import com.arellomobile.mvp.InjectViewState

import io.prirerel.pos.ui.presentation.base.BasePresenter

@InjectViewState
class PaymentSuccessfulPresenter : BasePresenter<PaymentSuccessfulView>()
