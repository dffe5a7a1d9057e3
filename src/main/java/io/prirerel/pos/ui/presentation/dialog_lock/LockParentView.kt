/*
 * A LockDialog host implements this to learn that the current user changed.
 */
package io.prirerel.pos.ui.presentation.dialog_lock

interface LockParentView {
    fun onCurrentUserUpdated ()
}
