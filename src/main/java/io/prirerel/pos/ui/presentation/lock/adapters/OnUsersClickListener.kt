/*
 * Callbacks for taps on a user row or the add-user tile.
 */
package io.prirerel.pos.ui.presentation.lock.adapters

import io.prirerel.pos.data.db.entities.OfflineUserDB

interface OnUsersClickListener {

    fun onUserClicked(user: OfflineUserDB)
    fun onAddUserClicked()
}
