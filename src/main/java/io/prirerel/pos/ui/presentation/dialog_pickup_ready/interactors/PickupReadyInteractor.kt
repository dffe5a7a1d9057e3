/*
 * Contract for loading the order marked ready for pickup as a Single, and for telling whether the
 * device is a tablet.
 */
package io.prirerel.pos.ui.presentation.dialog_pickup_ready.interactors

import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.base.BaseInteractor
import io.reactivex.Single

interface PickupReadyInteractor : BaseInteractor {

    fun getReadyForPickupOrder(): Single<Order>

    fun isTablet(): Boolean

}
