/*
 * Callbacks a user row and the add-user row invoke when tapped.
 */
package io.prirerel.pos.ui.presentation.dialog_lock.adapters

import io.prirerel.pos.data.db.entities.OfflineUserDB

interface OnUsersClickListener {
    fun onUserClicked(user: OfflineUserDB)
    fun onAddUserClicked()
}
