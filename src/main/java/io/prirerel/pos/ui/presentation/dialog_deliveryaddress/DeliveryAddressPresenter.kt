package io.prirerel.pos.ui.presentation.dialog_deliveryaddress

import com.arellomobile.mvp.InjectViewState
import io.prirerel.pos.data.db.entities.customer.CustomerAddress
import io.prirerel.pos.ui.presentation.base.BasePresenter

/**
 * description: Presenter class for Delivery address dialog window
 */
@InjectViewState
class DeliveryAddressPresenter : BasePresenter<DeliveryAddressView>() {

    /**
     * Listener fired when address book picker clicked
     */
    fun onPickCustomersPreviousAddressClicked(availableAddresses: List<CustomerAddress>) {
        // The list is forwarded as given; an empty list still reaches the view, which decides how
        // to present it.
        viewState.showAddressesList(availableAddresses)
    }

    /**
     * Listener fired when customer address picked from book
     */
    fun onCustomerAddressPicked(customerAddress: CustomerAddress) {
        // Only fullAddress reaches the view; other fields of the picked address are not passed on.
        viewState.showDeliveryInfo(customerAddress.fullAddress)
    }

}
