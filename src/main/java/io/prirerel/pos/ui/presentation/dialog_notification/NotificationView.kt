/*
 * Adds to the base view the one command that confirms and closes.
 */
package io.prirerel.pos.ui.presentation.dialog_notification

import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface NotificationView : BaseMvpView {
    fun sendOkActionToParentAndClose()
}
