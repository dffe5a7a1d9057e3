/*
 * Declares the view contract for that presenter, which adds no commands beyond BaseMvpView.
 */
package io.prirerel.pos.ui.presentation.dialog_confirm_delayed_order

import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface ConfirmDelayedOrderView : BaseMvpView {

}
