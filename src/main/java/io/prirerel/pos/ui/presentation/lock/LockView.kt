/*
 * Declares the commands a presenter sends to the lock screen: listing offline users, toggling
 * progress and password visibility, clearing the PIN, switching between PIN and password entry,
 * and closing. Every command uses AddToEndStrategy, so Moxy's view state queues each call and
 * replays them in order when a view reattaches.
 */
package io.prirerel.pos.ui.presentation.lock

import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import io.prirerel.pos.data.db.entities.OfflineUserDB
import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface LockView : BaseMvpView {

    /**
     * Chooses the mode showPinView opens the PIN view in, either UNLOCK or SET_PIN.
     */
    enum class PasswordViewState {UNLOCK, SET_PIN}

    @StateStrategyType(AddToEndStrategy::class)
    fun showUsers(users: List<OfflineUserDB>, pickedUserId: Long)

    @StateStrategyType(AddToEndStrategy::class)
    fun setProgressbarVisibility(visible: Boolean)

    @StateStrategyType(AddToEndStrategy::class)
    fun setUsePasswordVisibility(visible: Boolean)

    @StateStrategyType(AddToEndStrategy::class)
    fun clearEnteredPin()

    @StateStrategyType(AddToEndStrategy::class)
    fun showPinView(state: PasswordViewState)

    @StateStrategyType(AddToEndStrategy::class)
    fun showPasswordView()

    @StateStrategyType(AddToEndStrategy::class)
    fun showUsersPicker(users: List<OfflineUserDB>)

    @StateStrategyType(AddToEndStrategy::class)
    fun closeViewWithCurrentUserChange()
}
