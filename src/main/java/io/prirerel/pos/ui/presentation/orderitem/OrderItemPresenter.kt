/*
 * Drives the order item dialog. It loads the editable order item, lets the view edit a clone of
 * it, and copies the clone's remarks and property choices back to the original only when Modify
 * passes validation. Loading clones the item and presets options on a computation thread. The
 * original is then stored and the view is filled on the main thread. Cancel only closes, so the
 * original keeps its values.
 */
package io.prirerel.pos.ui.presentation.orderitem

import com.arellomobile.mvp.InjectViewState
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.data.db.entities.OrderItemPropertyDB
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.orderitem.adapters.OnItemClickListener
import io.prirerel.pos.ui.presentation.orders.interactors.OrdersInteractor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.inject

@InjectViewState
class OrderItemPresenter : BasePresenter<OrderItemView>(), OnItemClickListener {
    private val orderInteractor: OrdersInteractor by inject()
    /**
     * The original item; it is written only by saveDataToOriginalObject.
     */
    private var orderItem: OrderItemDB? = null
    /**
     * The working copy; its property list is the one handed to the view, so the user's choices
     * land here.
     */
    private var clonedOrderItem: OrderItemDB? = null
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // observeOn(computation) before map moves the cloning and presetting off the main thread.
        // The second observeOn returns to the main thread for view updates.
        addDisposable(orderInteractor.getEditableOrderItem()
                .observeOn(Schedulers.computation())
                .map({ orderItemDB: OrderItemDB ->
                    clonedOrderItem = orderItemDB.clone()
                    pickDefaultValuesForSingleCompulsoryOptions(clonedOrderItem!!)
                    orderItemDB
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ orderItemDB: OrderItemDB? ->
                    this.orderItem = orderItemDB
                    // Null properties or remarks become an empty list and an empty string, so the
                    // view always gets non-null data.
                    viewState.showOrderItemProperties(clonedOrderItem?.orderItemProperties ?: listOf(), clonedOrderItem?.remarks ?: "")
                    viewState.showTitle(clonedOrderItem?.orderItemName ?: "-")
                    viewState.setPrice(clonedOrderItem?.getFormattedPriceTotal() ?: "-")
                }, { throwable: Throwable? ->
                    viewState.showErrorToast(throwable!!.message)
                    viewState.closeView()
                }))
    }

    // A compulsory property with exactly one option gets that option selected by default.
    private fun pickDefaultValuesForSingleCompulsoryOptions(orderItemDB: OrderItemDB) {
        val orderItemProperties = orderItemDB.orderItemProperties
        if (orderItemProperties != null) {
            for (orderItemPropertyDB in orderItemProperties) {
                // For example, a compulsory property with one option gets quantity 1. One with two
                // options, or a non-compulsory one, is left unchanged.
                if (orderItemPropertyDB!!.compulsory == true) {
                    if (orderItemPropertyDB.orderItemPropertyOptions != null) {
                        if (orderItemPropertyDB.orderItemPropertyOptions?.size == 1) {
                            orderItemPropertyDB.orderItemPropertyOptions?.firstOrNull()?.quantity = 1
                        }
                    }
                }
            }
        }
    }

    fun onModifyClicked(remarks: String) {
        // Maps each compulsory property's name to whether any of its options has quantity above 0.
        // A null name becomes an empty key, and the last property sharing a name decides that
        // name's entry.
        val errors = HashMap<String?, Boolean?>()
        val orderItemProperties = clonedOrderItem?.orderItemProperties
        if (orderItemProperties != null) {
            for (propertyDB in orderItemProperties) {
                if (propertyDB != null && propertyDB.compulsory == true) {
                    val propertyName = propertyDB.orderItemPropertyName ?: ""
                    errors[propertyName] = false
                    val orderItemPropertyOptions = propertyDB.orderItemPropertyOptions
                    if (orderItemPropertyOptions != null) {
                        for (orderItemPropertyOptionDB in orderItemPropertyOptions) {
                            if ((orderItemPropertyOptionDB!!.quantity ?: 0) > 0) {
                                errors[propertyName] = true
                            }
                        }
                    }
                }
            }
        }
        // Only the first unsatisfied entry in HashMap order is shown, and returning here skips
        // saving and closing.
        for ((key, value) in errors) {
            if (value == false) {
                viewState.showErrorToast(key + " " + orderInteractor.getMessagePropertyMustBeChosen())
                return
            }
        }
        // Remarks are set on the clone first, so the copy below carries them to the original.
        clonedOrderItem?.remarks = remarks
        saveDataToOriginalObject()
        viewState.notifyParentAboutModifyingButtonClickAndClose()
    }

    private fun saveDataToOriginalObject() {
        // If the original was never loaded, these safe calls copy nothing.
        orderItem?.remarks = clonedOrderItem?.remarks
        if (clonedOrderItem != null) {
            orderItem?.populatePropertiesPickableData(clonedOrderItem!!)
        }
    }

    /**
     * Closing without saving leaves the original unchanged.
     */
    fun onCancelClicked() {
        viewState.closeView()
    }

    override fun onPropertyUpdated(orderItemPropertyDB: OrderItemPropertyDB?) {
        // The price comes from the edited clone, so it reflects unsaved choices.
        viewState.setPrice(clonedOrderItem?.getFormattedPriceTotal() ?: "-")
    }
}
