/*
 * Keeps the order under editing in the injected LocalStorage, so code sharing that storage sees
 * the same order, and reads the business type from SharedPrefs.
 */
package io.prirerel.pos.ui.presentation_tablet.current_order.interactors

import io.prirerel.pos.data.db.LocalStorage
import io.prirerel.pos.data.db.SharedPrefs
import io.prirerel.pos.domain.data.entities.BusinessType
import io.prirerel.pos.ui.entities.Order

import org.koin.core.component.inject

class OrderEditInteractorImpl : OrderEditInteractor {

    /**
     * Both dependencies are resolved lazily on first access.
     */
    private val localStorage: LocalStorage by inject()
    private val sharedPrefs: SharedPrefs by inject()

    /**
     * A blank or whitespace-only stored value falls back to the FoodAndBusiness name.
     */
    override fun getBusinessType(): String {
        return sharedPrefs.getString(SharedPrefs.PrivateSetterKeys.KEY_BUSINESS_TYPE.name)
            .ifBlank { BusinessType.FoodAndBusiness.name }
    }

    override fun hasOrder(): Boolean {
        return localStorage.orderUnderEditing != null
    }

    override fun getOrderUnderEditing(): Order? = localStorage.orderUnderEditing

    /**
     * Passing null clears the order, after which hasOrder returns false.
     */
    override fun setOrderUnderEditing(order: Order?) {
        localStorage.orderUnderEditing = order
    }
}
