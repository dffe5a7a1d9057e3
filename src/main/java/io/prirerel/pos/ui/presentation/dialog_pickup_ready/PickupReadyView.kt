/*
 * Declares the calls specific to the pickup-ready dialog, each annotated with AddToEndStrategy so
 * that it is queued and replayed on views that attach later.
 */
package io.prirerel.pos.ui.presentation.dialog_pickup_ready

import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface PickupReadyView : BaseMvpView {

    @StateStrategyType(value = AddToEndStrategy::class)
    fun showOrderIdentifier(identifier: String)

    /**
     * showSlot and hideSlot both stay queued, so a reattached view replays them in call order and
     * ends in the state of the last one.
     */
    @StateStrategyType(value = AddToEndStrategy::class)
    fun showSlot(slot: String)

    @StateStrategyType(value = AddToEndStrategy::class)
    fun hideSlot()

    @StateStrategyType(value = AddToEndStrategy::class)
    fun openOrderDetailed(orderUid: String)

    @StateStrategyType(value = AddToEndStrategy::class)
    fun openOrderDetailed()

}
