package io.prirerel.pos.domain.data

import com.briraren.enumerated.OrderStatus
import com.briraren.mpos.dto.order.OrderType
import com.briraren.utils.rest.ListResponse
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.utils.delayEach
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class DataInteractorImpl : DataInteractor {

    private var lastItemForKDS: Long = 0


    // Wires the delta, printing, display system and curbside streams to their handlers.
    private fun handleOrder() {
        addDisposable(
            getDeltaManager().onCreateTakeawayOrderList().delayEach(1, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .subscribe(this::addOrdersToDb, this::getRabbitErrorConsumer))
        addDisposable(
            getPrintingObservable()
                .subscribe(this::printOrderOnKitchen, this::getRabbitErrorConsumer)
        )

        // Each print subscription calls getPrintingObservable() separately; if the observable is
        // cold, each subscriber gets its own run of the source.
        addDisposable(getPrintingObservable().subscribe({
            val order = Order(it)
            // One order can meet several of these checks at once, such as a paid delivery order
            // that is ready for delivery, and it is then printed once for each match.
            if (order.paid() && OrderStatus.READY_FOR_DELIVER.name == order.orderStatus) {
                printOrderOnPOSPrinter(order)
            }
            if (order.paid() && order.selfServiceOrder()) {
                printOrderOnFiscalPrinter(order)
            }
            if (OrderType.DELIVERY.name == order.orderType) {
                printDeliveryOrderOnPOSPrinter(order)
            }
        }, this::getRabbitErrorConsumer))

        addDisposable(
            getPrintingObservable()
                .subscribe(this::sendOrderToDisplaySystems, this::getRabbitErrorConsumer))

        addDisposable(getDeltaManager().onPayHeldOrderList().delayEach(1, TimeUnit.SECONDS)
            .observeOn(Schedulers.io())
            .subscribe({
                // Orders reported as delivered are removed rather than stored, so the local
                // database holds only open orders.
                val deliveredList = it.items.filter {
                    OrderStatus.DELIVERED.name == it.orderStatus
                }
                val nonDeliveredList = it.items.filter {
                    OrderStatus.DELIVERED.name != it.orderStatus
                }
                // The empty check keeps the database calls from running with an empty list when a
                // batch holds only one kind.
                if (nonDeliveredList.isNotEmpty()) {
                    addOrdersToDb(ListResponse(nonDeliveredList))
                }
                if (deliveredList.isNotEmpty()) {
                    removeOrdersFromDb(ListResponse(deliveredList))
                }
            }, this::getRabbitErrorConsumer))

        addDisposable(getDeltaManager().onHoldOrderList().delayEach(1, TimeUnit.SECONDS)
            .observeOn(Schedulers.io())
            .subscribe(this::addOrdersToDb, this::getRabbitErrorConsumer))

        addDisposable(getDeltaManager().onUpdateOrderList().delayEach(1, TimeUnit.SECONDS)
            .observeOn(Schedulers.io())
            .subscribe({
                val deliveredList = it.items.filter {
                    OrderStatus.DELIVERED.name == it.orderStatus
                }
                val nonDeliveredList = it.items.filter {
                    OrderStatus.DELIVERED.name != it.orderStatus
                }
                if (nonDeliveredList.isNotEmpty()) {
                    updateWithMergeOrdersInDb(ListResponse(nonDeliveredList))
                }
                if (deliveredList.isNotEmpty()) {
                    removeOrdersFromDb(ListResponse(deliveredList))
                }
            }, this::getRabbitErrorConsumer))

        addDisposable(getDeltaManager().onDeleteOrderList().delayEach(1, TimeUnit.SECONDS)
            .observeOn(Schedulers.io())
            .subscribe(this::removeOrdersFromDb, this::getRabbitErrorConsumer))

        // onCreateOrder is subscribed twice, once to store and once to notify, and neither
        // subscriber waits for the other.
        addDisposable(getDeltaManager().onCreateOrder().delayEach(1, TimeUnit.SECONDS)
            .observeOn(Schedulers.io())
            // wraps each created order in a single-item list response
            .map { ListResponse(listOf(it)) }
            .subscribe(this::addOrdersToDb, this::getRabbitErrorConsumer))


        addDisposable(getDeltaManager().onCreateOrder().delayEach(1, TimeUnit.SECONDS)
            .observeOn(Schedulers.io())
            .subscribe(this::newOrderNotificationHandling, this::getRabbitErrorConsumer))

        addDisposable(getDeltaManager().onUpdateOrderStatus().delayEach(1, TimeUnit.SECONDS)
            .observeOn(Schedulers.io())
            .subscribe(this::updateOrderStatus, this::getRabbitErrorConsumer))

        // Paid orders are removed by remote id without clearing their tables.
        addDisposable(getDeltaManager().onPayOrderList().delayEach(1, TimeUnit.SECONDS)
            .observeOn(Schedulers.io())
            .subscribe(this::removeOrdersFromDbByRemoteIdWithoutTableCleanUp, this::getRabbitErrorConsumer))



        addDisposable(
            getDisplaySystemDataReceiver()
                .onOrderReceived()
                .observeOn(Schedulers.computation())
                .delay(Math.max(10L, getDelayForKDSUpdate()), TimeUnit.MILLISECONDS)
                .map {
                    // This records when the display system last delivered an order; it runs after
                    // the delay, so the time is that of handling, not of receipt.
                    lastItemForKDS = System.currentTimeMillis()
                    it
                }
                .observeOn(Schedulers.io())
                .flatMap {
                    Order(it)
                        .buildOrderKDS(getResourceManager().ipAddress, it.tableName)
                        .run {
                            // The order is passed on only after the send completes, so a failed
                            // send ends this whole stream through the error consumer.
                            return@flatMap getDisplaySystemDataSender()
                                .sendOrder(this)
                                .andThen(Observable.just(it))
                        }
                }
                .subscribe(this::handleOrderFromDisplaySystem, this::getDisplaySystemErrorConsumer)
        )

        addDisposable(getDeltaManager().onUpdateOrderDelivery().delayEach(1, TimeUnit.SECONDS)
            .observeOn(Schedulers.io())
            .subscribe(this::updateOrderDeliveryStatus, this::getRabbitErrorConsumer))

        // Unlike the other delta streams, this one has no one-second spacing, so diner-in-place
        // events are handled at once.
        addDisposable(getDeltaManager().onOrderCurbsideDinerInPlace()
            .observeOn(Schedulers.io())
            .subscribe(this::handleOrderCurbsideDinerInPlace, this::getRabbitErrorConsumer))
    }
}
