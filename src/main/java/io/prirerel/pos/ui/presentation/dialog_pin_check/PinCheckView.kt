/*
 * View contract the presenter calls once a PIN matches.
 */
package io.prirerel.pos.ui.presentation.dialog_pin_check

import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface PinCheckView : BaseMvpView {

    fun sendCorrentPinEventAndClose()

}
