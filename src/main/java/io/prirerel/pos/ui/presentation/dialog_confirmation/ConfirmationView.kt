/*
 * View contract for a confirmation dialog that passes a confirm or cancel choice to its parent and
 * then closes.
 */
package io.prirerel.pos.ui.presentation.dialog_confirmation

import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface ConfirmationView : BaseMvpView {
    fun sendConfirmActionToParentAndClose()

    fun sendCancelActionToParentAndClose()
}
