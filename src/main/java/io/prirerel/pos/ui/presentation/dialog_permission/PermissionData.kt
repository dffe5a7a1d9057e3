/*
 * Picks which prompt the permission dialog shows: allow access, or settings.
 */
package io.prirerel.pos.ui.presentation.dialog_permission

enum class PermissionData {
  Allow,
  Settings
}
