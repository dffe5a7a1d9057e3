/*
 * Contract for sending an order, or configuration to every display system, each as a Completable.
 */
package io.prirerel.pos.domain.data

import io.prirerel.kds_schema.order.OrderKDS
import io.reactivex.Completable
import org.koin.core.component.KoinComponent

interface DisplaySystemDataSender : KoinComponent {
    fun sendOrder(order: OrderKDS, ignoreIpAddress: String? = null): Completable

    fun sendConfigDataAllDisplaySystems(): Completable
}
