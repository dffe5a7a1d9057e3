/*
 * Declares nothing of its own; all its methods come from BaseMvpView.
 */
package io.prirerel.pos.ui.presentation.dialog_payment_failed

import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface PaymentFailedView : BaseMvpView
