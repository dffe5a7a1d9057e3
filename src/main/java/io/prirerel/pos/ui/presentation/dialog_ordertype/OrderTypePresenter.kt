/*
 * Backs a dialog that edits the type and details of the order currently being edited: delivery,
 * dine-in or another type, plus guests, delay, cooking time, address, fee and table. On first
 * attach it reads that order and the merchant mode, or shows an error and closes if there is no
 * order. Most handlers only pass picks on to the view. The OK path writes the chosen values
 * straight onto the order object, then removes and re-applies all promos on a background thread,
 * and closes the dialog whether or not that succeeds.
 */
package io.prirerel.pos.ui.presentation.dialog_ordertype

import com.arellomobile.mvp.InjectViewState
import com.briraren.mpos.dto.order.OrderType
import io.prirerel.pos.data.db.entities.TableDB
import io.prirerel.pos.ui.isFloat
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.customer.interactors.CustomerInteractor
import io.prirerel.pos.ui.presentation.login.interactors.LoginInteractor
import io.prirerel.pos.ui.presentation.orders.interactors.OrdersInteractor
import io.prirerel.pos.ui.presentation.promos.interactors.PromosInteractor
import io.prirerel.pos.ui.presentation.tables.interactors.TablesInteractor
import io.prirerel.pos.ui.presentation_tablet.current_order.interactors.OrderEditInteractor
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.math.RoundingMode
import org.koin.core.component.inject

@InjectViewState
class OrderTypePresenter: BasePresenter<OrderTypeView>() {
    private var quickServiceRestaurant = false
    /**
     * Zero means no customer is bound to the order, and customerBoundToOrder tests for a value
     * above zero.
     */
    private var boundCustomerId = 0L
    private val orderEditInteractor by inject<OrderEditInteractor>()
    private val ordersInteractor by inject<OrdersInteractor>()
    private val promotionInteractor by inject<PromosInteractor>()
    private val tablesInteractor by inject<TablesInteractor>()
    private val loginInteractor by inject<LoginInteractor>()
    private val customerInteractor by inject<CustomerInteractor>()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        val order = orderEditInteractor.getOrderUnderEditing()
        quickServiceRestaurant = loginInteractor.currentMerchantIsQuickServiceRestaurant()
        // A missing customer or missing id falls back to 0, so address lookup and the view both
        // treat the order as having no customer.
        boundCustomerId = order?.pickedCustomer?.id ?: 0L

        if (order != null) {
            viewState.showOrder(order, quickServiceRestaurant, customerBoundToOrder())
        } else {
            viewState.showErrorToast("no order found")
            viewState.closeView()
        }
    }

    private fun customerBoundToOrder() = boundCustomerId > 0L

    fun onOrderTypePicked(orderType: String) = viewState.setPickedOrderType(orderType, quickServiceRestaurant, customerBoundToOrder())

    /**
     * updateOrder runs synchronously before the promo chain starts, so promo recalculation sees
     * the new type and delivery fee.
     */
    fun onOkClicked(orderType: String, guestsAmount: Int, delayedTimestamp: Long, cookingTime: Long, deliveryAddress: String, deliveryFee: String, table: TableDB?) {
        updateOrder(orderType, guestsAmount, delayedTimestamp, cookingTime, deliveryAddress, deliveryFee, table)
        viewState.setProgressDialogVisibility(true)

        // Success and error take the same steps, so a failed promo recalculation is not shown to
        // the user while the field changes from updateOrder stay on the order.
        addDisposable(applyAllPossiblePromos().subscribe({
            viewState.setProgressDialogVisibility(false)
            viewState.notifyParentViewAboutDataUpdating()
            viewState.closeView()
        },{
            viewState.setProgressDialogVisibility(false)
            viewState.notifyParentViewAboutDataUpdating()
            viewState.closeView()
        }))
    }

    private fun applyAllPossiblePromos() : Completable {
        // Requires an order under editing, and this one object is both cleared of promos and
        // merged with the result.
        val order = orderEditInteractor.getOrderUnderEditing()!!

        // Running the removal inside create puts it on the computation scheduler, and it always
        // finishes before promos are re-applied.
        return Single.create<Order>{
            promotionInteractor.removeAllPromos(order)

            it.onSuccess(order)
        }.subscribeOn(Schedulers.computation())
                .flatMap {
                    promotionInteractor.applyAllPossiblePromos(order)
                }
                .flatMapCompletable {promoApplicationResult ->
                    promoApplicationResult.updatedOrder?.let {updatedOrder->
                        promotionInteractor.mergeUpdatedOrderAndOrder(updatedOrder, order)
                    }

                    Completable.complete()
                }.observeOn(AndroidSchedulers.mainThread())
    }

    private fun updateOrder(orderType: String, guestsAmount: Int,
                            delayedTimestamp: Long, cookingTime: Long,
                            deliveryAddress: String, deliveryFee: String,
                            table: TableDB?) {
        val order = orderEditInteractor.getOrderUnderEditing()

        order?.orderType = orderType
        order?.guestsNumber = guestsAmount
        order?.delayedForUtcTimestamp = delayedTimestamp
        order?.cookingTimeMs = cookingTime

        // Order types are compared by the enum's name string, so the picker must pass exactly
        // those names.
        if (OrderType.DELIVERY.name == orderType) {
            order?.deliveryInfo = deliveryAddress

            if (deliveryFee.isFloat()) {
                // The fee is rounded half-up to two decimals, for example "5.125" becomes "5.13".
                // When isFloat rejects the text, the fee becomes "0.00".
                order?.deliveryFeeAmount = BigDecimal(deliveryFee).setScale(2, RoundingMode.HALF_UP).toString()
            } else {
                order?.deliveryFeeAmount = BigDecimal.ZERO.setScale(2).toString()//"0.00"
            }

            // A delivery order keeps no table.
            order?.tableId = null
        } else if (OrderType.DINE_IN.name == orderType){
            // A null table leaves the order with no table id.
            order?.tableId = table?.id

            order?.deliveryFeeAmount = "0.00"
            order?.deliveryInfo = null
        } else {
            // Any type other than delivery or dine-in clears the fee, the address and the table.
            order?.deliveryFeeAmount = "0.00"
            order?.deliveryInfo = null
            order?.tableId = null
        }
    }

    fun onCancelClicked() = viewState.closeView()

    fun onGuestsAmountClicked(guestsAmount: Int) {
        // The guest count is stored through ordersInteractor before the picker opens, and any
        // error is dropped.
        addDisposable(ordersInteractor
                .setCurrentGuestsAmount(guestsAmount)
                .subscribe({viewState.showGuestsAmountPickerView()},{}))
    }

    fun onDelayedOrderClicked(delayedTimestamp: Long) {
        // Acts as a toggle: an existing delay is cleared to (0, 0), and otherwise the user goes on
        // to pick the time, then onDelayTimePicked, then the cooking-time picker, then
        // onCookingTimePicked.
        if (delayedTimestamp > 0) {
            viewState.setDelayedOrderTime(0L, 0L)
        } else {
            viewState.showDelayTimePicker()
        }
    }

    fun onDelayTimePicked(timestamp: Long) = viewState.showCookingTimeForDelayedOrderPicked(timestamp)

    fun onCookingTimePicked(delayedForUtcTimestamp: Long, cookingTime: Long) = viewState.setDelayedOrderTime(delayedForUtcTimestamp, cookingTime)

    fun onGuestsAmountPicked(guestsAmount: Int) = viewState.setGuestsAmount(guestsAmount)

    fun onTableClicked() = viewState.showTablePickerView()

    fun onTablePicked(tableId: Long, guestsAmount: Int) {
        // Errors from loading the table are ignored, so the view keeps its previous table and
        // guest count.
        addDisposable(tablesInteractor.getTable(tableId).subscribe({
            viewState.setGuestsAmount(guestsAmount)
            viewState.setTableValue(it)
        },{}))
    }

    fun onCustomersAddressesListClicked() {
        viewState.setProgressDialogVisibility(true)
        // Uses the customer id captured on first attach, which is 0 when no customer is bound.
        addDisposable(customerInteractor.getCustomer(boundCustomerId).subscribe({customer ->
            viewState.setProgressDialogVisibility(false)
            val addresses = customer.addresses

            // Both a null and an empty address list lead to an info toast instead of the picker.
            if (addresses.isNullOrEmpty()) {
                viewState.showInfoToast(customerInteractor.getNoAddressesForCurrentCustomerError())
            } else {
                viewState.showAddressesPickedDialog(addresses)
            }

        },{error ->
            viewState.setProgressDialogVisibility(false)
            viewState.showErrorToast(error.message)
        }))
    }

    fun onAddressPicked(address: String) {
        viewState.setAddressValue(address)
    }
}
