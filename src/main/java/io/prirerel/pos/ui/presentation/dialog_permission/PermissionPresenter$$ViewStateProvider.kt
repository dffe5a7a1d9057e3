/*
 * Gives Moxy the view state that PermissionPresenter uses to send commands to its PermissionView.
 */
package io.prirerel.pos.ui.presentation.dialog_permission

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

internal class `PermissionPresenter$$ViewStateProvider` : ViewStateProvider() {
  override fun getViewState(): MvpViewState<out MvpView> {
    return `PermissionView$$State`()
  }
}
