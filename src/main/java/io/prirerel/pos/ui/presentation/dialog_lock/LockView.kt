/*
 * Declares the commands a presenter can send to the lock dialog: progress visibility, the user
 * list with the picked user's id, a user picker, and closing after the current user changes. Each
 * is marked AddToEndStrategy, so it is queued and replayed to a view that attaches later.
 */
package io.prirerel.pos.ui.presentation.dialog_lock

import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import io.prirerel.pos.data.db.entities.OfflineUserDB
import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface LockView : BaseMvpView {

    @StateStrategyType(strategy = AddToEndStrategy::class)
    fun setProgressbarVisibility(visible: Boolean)

    @StateStrategyType(strategy = AddToEndStrategy::class)
    fun showUsers(users: List<OfflineUserDB>, pickedUserId: Long)

    @StateStrategyType(strategy = AddToEndStrategy::class)
    fun showUsersPicker(users: List<OfflineUserDB>)

    @StateStrategyType(strategy = AddToEndStrategy::class)
    fun closeViewWithCurrentUserChange()
}
