/*
 * Marker view contract that adds no methods to BaseMvpView.
 */
package io.prirerel.pos.ui.presentation.dialog_payment_processing

import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface PaymentProcessingView : BaseMvpView
