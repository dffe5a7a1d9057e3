/*
 * Adds the two permission prompt modes to the BaseMvpView contract.
 */
package io.prirerel.pos.ui.presentation.dialog_permission

import io.prirerel.pos.ui.presentation.base.BaseMvpView

internal interface PermissionView : BaseMvpView {
  fun showAllowView()

  fun showSettingsView()
}
