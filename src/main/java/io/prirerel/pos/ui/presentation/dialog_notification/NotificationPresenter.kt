/*
 * Turns the dialog's confirm click into a view-state command, so the dialog notifies its owner and
 * closes.
 */
package io.prirerel.pos.ui.presentation.dialog_notification

import com.arellomobile.mvp.InjectViewState

import io.prirerel.pos.ui.presentation.base.BasePresenter

@InjectViewState
class NotificationPresenter : BasePresenter<NotificationView>() {
    fun onOkClicked() {
        viewState.sendOkActionToParentAndClose()
    }
}
