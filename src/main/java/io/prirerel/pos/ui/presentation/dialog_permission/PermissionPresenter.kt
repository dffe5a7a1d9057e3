/*
 * Shows the prompt matching PermissionData on first attach; a cancel click closes the view.
 */
package io.prirerel.pos.ui.presentation.dialog_permission

import com.arellomobile.mvp.InjectViewState

import io.prirerel.pos.ui.presentation.base.BasePresenter

@InjectViewState
internal class PermissionPresenter(private val data: PermissionData) : BasePresenter<PermissionView>() {
  override fun onFirstViewAttach() {
    super.onFirstViewAttach()

    // Runs once per presenter; views attached later get the prompt through view state replay.
    when (data) {
      PermissionData.Allow -> {
        viewState.showAllowView()
      }
      PermissionData.Settings -> {
        viewState.showSettingsView()
      }
    }
  }

  fun onCancelClicked() {
    viewState.closeView()
  }
}
