/*
 * Callbacks the permission dialog fires when the accent button is pressed.
 */
package io.prirerel.pos.ui.presentation.dialog_permission

interface PermissionParentView {
  fun onAllowClicked()
  fun onSettingsClicked()
}
