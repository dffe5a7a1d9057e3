package io.prirerel.pos.ui.presentation.merge_order

import io.prirerel.pos.ui.presentation.base.BaseMvpView
import io.prirerel.pos.ui.presentation.merge_order.entities.PickedOrderPair

/**
 * Represents view of the merge order window.
 */
interface MergeOrderView : BaseMvpView {

    /**
     * Method used for showing data into recycler view.
     * @param orders Represents the data to show.
     */
    fun showOrders(orders: List<PickedOrderPair>)

    /**
     * Sets the visibility of progress bar
     *
     * @param visible Indicates visibility mode
     */
    fun setProgressbarVisibility(visible: Boolean)
}
