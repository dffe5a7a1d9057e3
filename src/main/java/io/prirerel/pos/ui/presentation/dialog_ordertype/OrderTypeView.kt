/*
 * Lists the order-type dialog operations a presenter can invoke, beyond those inherited from
 * BaseMvpView; OrderTypeView$$State implements it to queue each call and forward it to attached
 * views.
 */
package io.prirerel.pos.ui.presentation.dialog_ordertype

import io.prirerel.pos.data.db.entities.TableDB
import io.prirerel.pos.data.db.entities.customer.CustomerAddress
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface OrderTypeView : BaseMvpView {

    fun notifyParentViewAboutDataUpdating()

    fun setProgressDialogVisibility(visible: Boolean)

    fun setPickedOrderType(orderType: String, quickServiceRestaurant: Boolean, customerIsConnected: Boolean)
    
    fun showOrder(order: Order, quickServiceRestaurant: Boolean, customerIsConnected: Boolean)

    fun setTakeawayVisibility(visible: Boolean)

    fun setDineInVisibility(visible: Boolean)

    fun setDeliveryVisibility(visible: Boolean)

    fun showDelayTimePicker()

    fun showCookingTimeForDelayedOrderPicked(delayTimeForUtcTimeStamp: Long)

    /**
     * Both values are Long and reach the view in this order, unchanged by the state class.
     */
    fun setDelayedOrderTime(delayTimeForUtcTimeStamp: Long, cookingTime: Long)

    fun showGuestsAmountPickerView()

    fun setGuestsAmount(guestsAmount: Int)

    fun setTableValue(tableDB: TableDB)

    fun setAddressValue(address: String)

    fun showTablePickerView()

    fun showAddressesPickedDialog(addresses: List<CustomerAddress>)
}
