package io.prirerel.pos.ui.presentation.dialog_deliveryaddress

import io.prirerel.pos.data.db.entities.customer.CustomerAddress
import io.prirerel.pos.ui.presentation.base.BaseMvpView

/**
 * description: Mvp's interface View for DeliveryAddress dialog window
 */
interface DeliveryAddressView : BaseMvpView {

    /**
     * Show list of available addresses for picking
     */
    fun showAddressesList(customerAddresses: List<CustomerAddress>)

    /**
     * Show delivery address info in text field
     */
    fun showDeliveryInfo(deliveryInfoValue: String?)

    /**
     * Show delivery fee info in text field
     */
    fun showDeliveryFee(deliveryFeeValue: String?)
}
