/*
 * Supplies the MVP library with a new NotificationView$$State for NotificationPresenter on each
 * call, and that state queues and forwards view commands.
 */
package io.prirerel.pos.ui.presentation.dialog_notification

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `NotificationPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `NotificationView$$State`()
    }
}
