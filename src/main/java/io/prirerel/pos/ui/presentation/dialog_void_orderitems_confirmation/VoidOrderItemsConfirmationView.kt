/*
 * Commands the presenter sends to the confirmation dialog.
 */
package io.prirerel.pos.ui.presentation.dialog_void_orderitems_confirmation

import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface VoidOrderItemsConfirmationView : BaseMvpView {

    /**
     * AddToEndStrategy queues this call, so a view that is re-attached still receives it.
     */
    @StateStrategyType(AddToEndStrategy::class)
    fun closeViewWithData(pin: String, remarks: String)

}
