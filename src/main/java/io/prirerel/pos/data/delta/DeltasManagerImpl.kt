/*
 * Keeps up to three RabbitMQ connections: the main delta feed, a printing feed and a
 * master-printing feed. Each has a consumer that reads the AMQP type header, turns the UTF-8 JSON
 * body into that type's data class with Gson and pushes it onto one of many RxJava
 * PublishSubjects, which callers see as Observables. Only startConnection copies host, credentials
 * and virtual host from the parameters provider into the shared ConnectionFactory, so the printing
 * connections take their broker settings from whatever the factory holds when they open. Setup
 * failures, shutdowns and cancels are reported on the error stream, and setup failures also set
 * hasErrors, which isConnectionUp checks along with the main connection's open state.
 */
package io.prirerel.pos.data.delta

import android.util.Log

import com.google.gson.Gson
import com.rabbitmq.client.AMQP
import com.rabbitmq.client.Connection
import com.rabbitmq.client.ConnectionFactory
import com.rabbitmq.client.DefaultConsumer
import com.rabbitmq.client.Envelope
import com.rabbitmq.client.ShutdownSignalException
import com.briraren.mpos.dto.NotificationMessageDto
import com.briraren.mpos.dto.admin.ProductSettingResponse
import com.briraren.mpos.dto.async.MessageType
import com.briraren.mpos.dto.curbside.CurbsideCustomerInPlaceDto
import com.briraren.mpos.dto.loyalty.LoyaltyProgramDto
import com.briraren.mpos.dto.merchant.MerchantDto
import com.briraren.mpos.dto.merchant.TableResponse
import com.briraren.mpos.dto.order.delete.DeleteOrderResponseDto
import com.briraren.mpos.dto.order.delivery.DeliveryUpdateDto
import com.briraren.mpos.dto.order.opc.update.UpdateOrderStatusDto
import com.briraren.mpos.dto.order.response.MasterOrderResponse
import com.briraren.mpos.dto.order.response.OrderResponse
import com.briraren.mpos.dto.printer.PrinterSetupDto
import com.briraren.mpos.dto.user.UserInfoResponse
import com.briraren.mpos.dto.voucher.VoucherDto
import com.briraren.promotion.PromotionDto
import com.briraren.utils.rest.ListResponse

import io.prirerel.pos.domain.data.InternetAvailabilityHelper
import io.prirerel.pos.domain.data.logging.RemoteLoggingManager
import io.prirerel.pos.domain.data.logging.entities.OrderLog
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.io.IOException

import org.koin.core.component.KoinComponent

import timber.log.Timber

/**
 * Each start method closes the previous connection of its kind before opening a new one, so
 * repeated calls replace the connection instead of stacking them. Broker callbacks run on the
 * RabbitMQ client's own consumer threads, so every subject below emits on those threads, not on
 * the caller's.
 */
class DeltasManagerImpl(
    private val parameters: RabbitMQParametersProvider,
    private val internetAvailabilityHelper: InternetAvailabilityHelper,
    private val remoteLoggingManager: RemoteLoggingManager
) : DeltasManager, KoinComponent {
    /**
     * Main delta connection. isConnectionUp looks only at this one, never at the two printing
     * connections.
     */
    private var connection: Connection? = null
    private var printingConnection: Connection? = null
    private var masterPrintingConnection: Connection? = null
    /**
     * Set to true when the setup of any of the three connections throws. It is cleared only by
     * startConnection and by the public stopConnection(), so a printing failure keeps
     * isConnectionUp false until one of those runs.
     */
    private var hasErrors = false
    /**
     * One factory is shared by all three connections. Its broker fields are set only in
     * startConnection, so that call must come first for the printing connections to reach the same
     * broker.
     */
    private val factory = ConnectionFactory()
    private val gson = Gson()
    /**
     * Typed Any because it only signals. parseMessage ignores the payload and emits 0.
     */
    private val merchantMenuUpdated: PublishSubject<Any> = PublishSubject.create()
    private val productsSettingsUpdated: PublishSubject<List<ProductSettingResponse>> = PublishSubject.create()
    /**
     * PublishSubjects do not replay. An event emitted before a caller subscribes to the matching
     * Observable is lost to that caller.
     */
    private val createPOSPrinterPublished: PublishSubject<PrinterSetupDto> = PublishSubject.create()
    private val updatePOSPrinterPublished: PublishSubject<PrinterSetupDto> = PublishSubject.create()
    private val deletePOSPrinterPublished: PublishSubject<Long> = PublishSubject.create()
    private val createLoyaltyProgramPublisher: PublishSubject<LoyaltyProgramDto> = PublishSubject.create()
    private val updateLoyaltyProgramPublisher: PublishSubject<LoyaltyProgramDto> = PublishSubject.create()
    private val deleteLoyaltyProgramPublisher: PublishSubject<Long> = PublishSubject.create()
    private val createPromotionPublisher: PublishSubject<PromotionDto> = PublishSubject.create()
    private val updatePromotionPublisher: PublishSubject<PromotionDto> = PublishSubject.create()
    private val deletePromotionPublisher: PublishSubject<Long> = PublishSubject.create()
    private val createVoucherPatternPublisher: PublishSubject<VoucherDto> = PublishSubject.create()
    private val deleteVoucherPatternPublisher: PublishSubject<Long> = PublishSubject.create()
    private val createTablePublisher: PublishSubject<TableResponse> = PublishSubject.create()
    private val updateTablePublisher: PublishSubject<TableResponse> = PublishSubject.create()
    private val deleteTablePublisher: PublishSubject<Long> = PublishSubject.create()
    private val payHeldOrderListPublisher: PublishSubject<ListResponse<OrderResponse>> = PublishSubject.create()
    private val holdOrderListPublisher: PublishSubject<ListResponse<OrderResponse>> = PublishSubject.create()
    private val updateOrderListPublisher: PublishSubject<ListResponse<OrderResponse>> = PublishSubject.create()
    private val deleteOrderListPublisher: PublishSubject<List<DeleteOrderResponseDto>> = PublishSubject.create()
    private val updateMerchantPublisher: PublishSubject<MerchantDto> = PublishSubject.create()
    private val updateUserPublisher: PublishSubject<UserInfoResponse> = PublishSubject.create()
    private val createOrderPublisher: PublishSubject<OrderResponse> = PublishSubject.create()
    private val updateOrderStatusPublisher: PublishSubject<UpdateOrderStatusDto> = PublishSubject.create()
    private val payOrderPublisher: PublishSubject<ListResponse<OrderResponse>> = PublishSubject.create()
    private val createTakeawayOrderPublisher: PublishSubject<ListResponse<OrderResponse>> = PublishSubject.create()
    private val updateOrderDeliveryStatusPublisher: PublishSubject<DeliveryUpdateDto> = PublishSubject.create()
    private val orderCurbsideDinerInPlacePublisher: PublishSubject<CurbsideCustomerInPlaceDto> = PublishSubject.create()
    private val newMasterPOSPublisher: PublishSubject<String> = PublishSubject.create()
    private val printOrderPublisher: PublishSubject<OrderResponse> = PublishSubject.create()
    private val printMasterPOSOrderPublisher: PublishSubject<MasterOrderResponse> = PublishSubject.create()
    private val logoutPublisher: PublishSubject<Long> = PublishSubject.create()
    private val notificationsPublisher: PublishSubject<NotificationMessageDto> = PublishSubject.create()
    private val failedOrderPublisher: PublishSubject<OrderResponse> = PublishSubject.create()
    /**
     * Gets setup exceptions from all three start paths, plus the shutdown and cancel signals of
     * the main consumer. Parse failures are not sent here.
     */
    private val onErrorPublisher: PublishSubject<Throwable> = PublishSubject.create()

    /**
     * Closes any open master-printing connection, then opens a new one. Unlike startConnection, it
     * neither resets hasErrors nor updates the internet availability helper.
     */
    override fun startMasterPrintingConnection() {
        stopConnection(masterPrintingConnection)
        handleMasterPrinterQueue()
    }

    /**
     * The field still refers to the closed connection afterwards. A second call does nothing
     * because the private stopConnection checks isOpen.
     */
    override fun stopMasterPrintingConnection() {
        stopConnection(masterPrintingConnection)
    }

    override fun startPrintingConnection() {
        stopConnection(printingConnection)
        handlePrinterQueue()
    }

    override fun stopPrintingConnection() {
        stopConnection(printingConnection)
    }

    /**
     * Order matters here: close the old main connection, clear the error flag, mark RabbitMQ as
     * available, load the broker settings, then connect, declare and bind the queue, and consume.
     * If any step throws, the availability flag is turned back off and hasErrors is set.
     */
    override fun startConnection() {
        stopConnection(connection)
        hasErrors = false
        internetAvailabilityHelper.setRabbitConnection(true)
        factory.host = parameters.host
        factory.username = parameters.username
        factory.virtualHost = parameters.virtualHost
        factory.password = parameters.password

        // With automatic recovery off, the client will not reconnect after a drop. The shutdown
        // callback reports it, and a new connection exists only after startConnection is called
        // again.
        factory.isAutomaticRecoveryEnabled = false
        try {
            connection = factory.newConnection()
            val channel = connection?.createChannel()
            // Arguments are durable=false, exclusive=false, autoDelete=true and no extra
            // arguments. The broker removes the queue once its last consumer goes away, and each
            // startConnection declares it again.
            val queue = channel?.queueDeclare(parameters.queueName, false, false, true, null)
            // Bound with an empty routing key, so this queue gets the exchange's messages
            // published under that key or routed without regard to the key.
            channel?.queueBind(queue?.queue, parameters.exchangeName, "")
            val consumer = object : DefaultConsumer(channel) {
                // Runs when the channel or connection closes, including the closes done by
                // stopConnection. So a deliberate stop also emits DeltaShutdownException on the
                // error stream.
                override fun handleShutdownSignal(consumerTag: String?, sig: ShutdownSignalException) {
                    Log.d("deltastresstests",  "handleShutdownSignal: " + sig.message)
                    // Called by the library to inform the consumer that its channel or connection
                    // has been shut down.
                    internetAvailabilityHelper.setRabbitConnection(false)
                    onErrorPublisher.onNext(DeltaShutdownException())
                }

                override fun handleCancel(consumerTag: String?) {
                    Log.d("deltastresstests","handleCancel: " + consumerTag)
                    // Called when a basic.cancel is received.
                    internetAvailabilityHelper.setRabbitConnection(false)
                    onErrorPublisher.onNext(Throwable("consumer canceled"))
                }

                // A delivery that has no body or no known type header is dropped with no error
                // reported. The message was already acknowledged, so it is gone.
                override fun handleDelivery(
                    consumerTag: String?,
                    envelope: Envelope?,
                    properties: AMQP.BasicProperties?,
                    body: ByteArray?
                ) {
                    Log.d("deltastresstests",  "handleDelivery")
                    // Called when a message is delivered. This is where the value is processed.
                    if (body == null) {
                        return
                    } else {
                        Log.d("deltastresstests",  "handleDelivery: body not null")
                    }
                    val responsePayload = String(body, Charsets.UTF_8)
                    // The type is read from the message properties, not from the JSON body. See
                    // getMessageType for how an unknown name ends up null.
                    val messageType = getMessageType(properties?.type)
                    messageType?.let { parseMessage(responsePayload, it) }

                }
            }

            // autoAck=true means the broker treats each message as handled once it is delivered. A
            // message whose parsing throws in handleDelivery is not delivered again.
            channel?.basicConsume(queue?.queue, true, consumer)
        } catch (e: Exception) {
            Log.d("deltastresstest", "deltamanager exception catch: " + e.message)
            internetAvailabilityHelper.setRabbitConnection(false)
            onErrorPublisher.onNext(e)
            hasErrors = true

        }
    }

    /**
     * Unlike the main feed, this queue is bound but never declared. It must already exist on the
     * broker, or queueBind throws and the failure goes to the catch block below.
     */
    private fun handlePrinterQueue() {
        try {
            printingConnection = factory.newConnection()
            val printingChannel = printingConnection?.createChannel()
            // Binds with the routing key merchant-print-event, so only messages published under
            // that key reach the print queue through this binding.
            printingChannel?.queueBind(parameters.printQueueName, parameters.exchangeName, "merchant-print-event")
            val printingConsumer = object : DefaultConsumer(printingChannel) {
                override fun handleDelivery(
                    consumerTag: String?,
                    envelope: Envelope?,
                    properties: AMQP.BasicProperties?,
                    body: ByteArray?
                ) {
                    // Called when a message is delivered. This is where the value is processed.
                    if (body == null) return
                    val responsePayload = String(body, Charsets.UTF_8)
                    val messageType = getMessageType(properties?.type)
                    // Only PRINT_ONLINE_ORDER leads to an emission, yet parsePrinterMessage
                    // deserialises every message with a known type first.
                    messageType?.let {
                        parsePrinterMessage(responsePayload, it)
                    }
                }
            }
            printingChannel?.basicConsume(parameters.printQueueName, true, printingConsumer)
        } catch (e: Exception) {
            Log.d("deltastresstest", "deltamanager exception catch: " + e.message)
            onErrorPublisher.onNext(e)
            hasErrors = true

        }
    }

    /**
     * Same pattern as handlePrinterQueue but with the master-printing queue, exchange and routing
     * key. This queue is also bound without being declared, and this consumer does not override
     * the shutdown or cancel callbacks.
     */
    private fun handleMasterPrinterQueue() {
        try {
            masterPrintingConnection = factory.newConnection()
            val printingChannel = masterPrintingConnection?.createChannel()
            printingChannel?.queueBind(parameters.masterPrintingQueueName, parameters.masterPrintingExchangeName, "merchant-master-print-event")
            val printingConsumer = object : DefaultConsumer(printingChannel) {
                override fun handleDelivery(
                    consumerTag: String?,
                    envelope: Envelope?,
                    properties: AMQP.BasicProperties?,
                    body: ByteArray?
                ) {
                    // Called when a message is delivered. This is where the value is processed.
                    Log.d("rabbit", "consumed")
                    if (body == null) return
                    val responsePayload = String(body, Charsets.UTF_8)
                    val messageType = getMessageType(properties?.type)
                    messageType?.let {
                        parseMasterPrinterMessage(responsePayload, it)
                    }
                }
            }
            // Consumed with autoAck=true, like the other two feeds. The log line below runs only
            // when bind and consume both succeeded.
            printingChannel?.basicConsume(parameters.masterPrintingQueueName, true, printingConsumer)
            Log.d("deltastresstest", "masterpos printing delta is UP")
        } catch (e: Exception) {
            Log.d("deltastresstest", "deltamanager exception catch: " + e.message)
            onErrorPublisher.onNext(e)
            hasErrors = true

        }
    }

    // Maps the AMQP message type header to a MessageType, or null when missing or unknown.
    private fun getMessageType(type: String?): MessageType? {
        // Example: "UPDATE_TABLE" gives MessageType.UPDATE_TABLE. "update_table" or a name not in
        // the enum makes valueOf throw IllegalArgumentException, which is swallowed, so null comes
        // back. A null or empty header skips the lookup and also gives null.
        var messageType: MessageType? = null
        if (!type.isNullOrEmpty()) {
            try {
                type.let { amqpType ->
                    messageType = MessageType.valueOf(amqpType)
                }
            } catch (e: Exception) {
            }
        }
        return messageType
    }

    /**
     * Clears the availability flag first, then closes all three connections and resets hasErrors.
     * The main consumer's shutdown callback will still emit DeltaShutdownException for the close.
     */
    override fun stopConnection() {
        internetAvailabilityHelper.setRabbitConnection(false)
        stopConnection(connection)
        stopConnection(printingConnection)
        stopConnection(masterPrintingConnection)
        hasErrors = false
    }

    /**
     * The parameter shadows the connection field of the same name. It closes only an open
     * connection and swallows IOException from close, while any other exception reaches the
     * caller. It logs even when the connection is null or already closed.
     */
    private fun stopConnection(connection: Connection?) {
        Log.d("deltastresstests",  "closed connection")

        if (connection?.isOpen == true) {
            try {
                connection.close()
            } catch (e: IOException) {

            }

        }
    }

    /**
     * Each on… method returns its subject typed as Observable, so callers can subscribe to it but
     * cannot push events into it.
     */
    override fun onMechantMenuUpdated(): Observable<Any> = merchantMenuUpdated

    override fun onProductsSettingsUpdated(): Observable<List<ProductSettingResponse>> = productsSettingsUpdated

    override fun onCreatePOSPrinter(): Observable<PrinterSetupDto> = createPOSPrinterPublished

    override fun onUpdatePOSPrinter(): Observable<PrinterSetupDto> = updatePOSPrinterPublished

    override fun onDeletePOSPrinter(): Observable<Long> = deletePOSPrinterPublished

    override fun onCreateTable(): Observable<TableResponse> = createTablePublisher

    override fun onUpdateTable(): Observable<TableResponse> = updateTablePublisher

    override fun onDeleteTable(): Observable<Long> = deleteTablePublisher

    override fun onPayHeldOrderList(): Observable<ListResponse<OrderResponse>> = payHeldOrderListPublisher

    override fun onHoldOrderList(): Observable<ListResponse<OrderResponse>> = holdOrderListPublisher

    override fun onUpdateOrderList(): Observable<ListResponse<OrderResponse>> = updateOrderListPublisher

    override fun onDeleteOrderList(): Observable<List<DeleteOrderResponseDto>> = deleteOrderListPublisher

    override fun onUpdateOrderDelivery(): Observable<DeliveryUpdateDto> = updateOrderDeliveryStatusPublisher

    override fun onOrderCurbsideDinerInPlace(): Observable<CurbsideCustomerInPlaceDto> = orderCurbsideDinerInPlacePublisher

    override fun onFailedOrder(): Observable<OrderResponse> = failedOrderPublisher

    override fun onUpdateMerchant(): Observable<MerchantDto> = updateMerchantPublisher

    /**
     * Subscribers get the Throwable objects described at onErrorPublisher. Shutdowns arrive as
     * DeltaShutdownException and cancels as a plain Throwable with the message consumer canceled.
     */
    override fun onError(): Observable<Throwable> = onErrorPublisher

    override fun onLogoutRequested(): Observable<Long> = logoutPublisher

    override fun onCreateTakeawayOrderList(): Observable<ListResponse<OrderResponse>> = createTakeawayOrderPublisher

    override fun onCreateOrder(): Observable<OrderResponse> = createOrderPublisher

    override fun onOrderPrintingRequested(): Observable<OrderResponse> = printOrderPublisher

    override fun onMasterPOSOrderPrintingRequested(): Observable<MasterOrderResponse> = printMasterPOSOrderPublisher

    override fun onNewMasterPOS(): Observable<String> = newMasterPOSPublisher

    override fun onUpdateOrderStatus(): Observable<UpdateOrderStatusDto> = updateOrderStatusPublisher

    override fun onPayOrderList(): Observable<ListResponse<OrderResponse>> = payOrderPublisher

    override fun onUpdateUser(): Observable<UserInfoResponse> = updateUserPublisher

    override fun onNotificationReceived(): Observable<NotificationMessageDto> = notificationsPublisher

    override fun onCreatePromotion(): Observable<PromotionDto> = createPromotionPublisher

    override fun onUpdatePromotion(): Observable<PromotionDto> = updatePromotionPublisher

    override fun onDeletePromotion(): Observable<Long> = deletePromotionPublisher

    override fun onCreateVoucherPattern(): Observable<VoucherDto> = createVoucherPatternPublisher

    override fun onDeleteVoucherPattern(): Observable<Long> = deleteVoucherPatternPublisher

    override fun onCreateLoyaltyProgram(): Observable<LoyaltyProgramDto> = createLoyaltyProgramPublisher

    override fun onUpdateLoyaltyProgram(): Observable<LoyaltyProgramDto> = updateLoyaltyProgramPublisher

    override fun onDeleteLoyaltyProgram(): Observable<Long> = deleteLoyaltyProgramPublisher

    /**
     * Example: after a failed printing setup, hasErrors is true, so this returns false even while
     * the main connection is open. If there is no error and connection is null, it also returns
     * false.
     */
    override fun isConnectionUp(): Boolean {
        return if (hasErrors) false else connection?.isOpen ?: false
    }

    /**
     * Gson deserialises into messageType.dataType before the when, so JSON that does not match
     * that class throws out of handleDelivery, even for types this method then ignores.
     */
    private fun parsePrinterMessage(rawMessage: String, messageType: MessageType) {
        val message: Any = gson.fromJson(rawMessage, messageType.dataType)
        Log.d("rabbit", "rabbit Printer: $rawMessage")
        Log.d("rabbit", "rabbit Printer messagetype: $messageType")
        when (messageType) {
            MessageType.PRINT_ONLINE_ORDER -> {
                // The cast throws ClassCastException if dataType for PRINT_ONLINE_ORDER is not
                // OrderResponse. After the cast, message is smart-cast for the lines below.
                message as OrderResponse
                // Records the order id and type through the remote logging manager before any
                // subscriber sees the order.
                remoteLoggingManager.log(OrderLog(message.id, messageType.toString()).toString())
                printOrderPublisher.onNext(message)
            }
            else -> {}
        }
    }

    private fun parseMasterPrinterMessage(rawMessage: String, messageType: MessageType) {
        val message: Any = gson.fromJson(rawMessage, messageType.dataType)
        Log.d("rabbit", "rabbit MasterPrinter: $rawMessage")
        Log.d("rabbit", "rabbit MasterPrinter messagetype: $messageType")
        when (messageType) {
            MessageType.PRINT_MASTER_ONLINE_ORDER -> {
                message as MasterOrderResponse
                // The logged id comes from the nested orderResponse, not from MasterOrderResponse
                // itself.
                remoteLoggingManager.log(OrderLog(message.orderResponse.id, messageType.toString()).toString())
                printMasterPOSOrderPublisher.onNext(message)
            }
            else -> {}
        }
    }

    private fun parseMessage(rawMessage: String, messageType: MessageType) {
        // As in the printer parsers, deserialisation runs before dispatch. Types that reach the
        // final else branch are still parsed, and must still be valid JSON for their dataType,
        // before they are skipped.
        val message: Any = gson.fromJson(rawMessage, messageType.dataType)
        Log.d("rabbit", "rabbit: $rawMessage")
        Log.d("rabbit", "rabbit messagetype: $messageType")
        when (messageType) {
            // The body is parsed but thrown away. Subscribers only learn that the menu changed and
            // must fetch it themselves.
            MessageType.UPDATE_MERCHANT_MENU -> merchantMenuUpdated.onNext(0)

            MessageType.PRODUCT_STOCK_CHANGE -> {
                // On the JVM this cast checks only that the value is a List. Its element type
                // depends on what messageType.dataType tells Gson to build.
                message as List<ProductSettingResponse>
                Log.d("inadsiljasd", message.size.toString())
                productsSettingsUpdated.onNext(message)
            }

            MessageType.CREATE_PRINTER_SETUP -> {
                message as PrinterSetupDto
                createPOSPrinterPublished.onNext(message)
            }

            MessageType.UPDATE_PRINTER_SETUP -> {
                message as PrinterSetupDto
                updatePOSPrinterPublished.onNext(message)
            }

            MessageType.DELETE_PRINTER_SETUP -> {
                // Delete events carry a bare id in the body, which becomes a Long through the
                // type's dataType. The same holds for the other DELETE_ branches and for
                // POS_LOGOUT.
                message as Long
                deletePOSPrinterPublished.onNext(message)
            }

            MessageType.CREATE_LOYALTY_PROGRAM -> {
                message as LoyaltyProgramDto
                createLoyaltyProgramPublisher.onNext(message)
            }

            MessageType.UPDATE_LOYALTY_PROGRAM -> {
                message as LoyaltyProgramDto
                updateLoyaltyProgramPublisher.onNext(message)
            }

            MessageType.DELETE_LOYALTY_PROGRAM -> {
                message as Long
                deleteLoyaltyProgramPublisher.onNext(message)
            }

            MessageType.CREATE_PROMOTION -> {
                message as PromotionDto
                createPromotionPublisher.onNext(message)
            }

            MessageType.UPDATE_PROMOTION -> {
                message as PromotionDto
                updatePromotionPublisher.onNext(message)
            }

            MessageType.DELETE_PROMOTION -> {
                message as Long
                deletePromotionPublisher.onNext(message)
            }

            MessageType.CREATE_VOUCHER -> {
                message as VoucherDto
                createVoucherPatternPublisher.onNext(message)
            }

            MessageType.DELETE_VOUCHER -> {
                message as Long
                deleteVoucherPatternPublisher.onNext(message)
            }

            MessageType.CREATE_TABLE -> {
                message as TableResponse
                createTablePublisher.onNext(message)
            }

            MessageType.UPDATE_TABLE -> {
                message as TableResponse
                updateTablePublisher.onNext(message)
            }

            MessageType.DELETE_TABLE -> {
                message as Long
                deleteTablePublisher.onNext(message)
            }

            MessageType.TAKEAWAY_ORDER_LIST -> {
                // Only the first item's id is logged, as one entry for the whole list. An empty
                // list is still published, just without a log entry.
                message as ListResponse<OrderResponse>
                if (message.items.isNotEmpty()) {
                    remoteLoggingManager.log(OrderLog(message.items.first().id, messageType.name).toString())
                }
                createTakeawayOrderPublisher.onNext(message)
            }

            MessageType.PAY_ORDER_LIST -> {
                message as ListResponse<OrderResponse>
                if (message.items.isNotEmpty()) {
                    remoteLoggingManager.log(OrderLog(message.items.first().id, messageType.name).toString())
                }
                // PAY_ORDER_LIST is logged under its own name and published on its own stream.
                payOrderPublisher.onNext(message)
            }

            // Held-order payments and holds are published without a remote log entry, unlike
            // takeaway, pay and update lists.
            MessageType.PAY_HELD_ORDER_LIST -> {
                message as ListResponse<OrderResponse>
                payHeldOrderListPublisher.onNext(message)
            }

            MessageType.HOLD_ORDER_LIST -> {
                message as ListResponse<OrderResponse>
                holdOrderListPublisher.onNext(message)
            }

            MessageType.UPDATE_ORDER_LIST -> {
                message as ListResponse<OrderResponse>
                if (message.items.isNotEmpty()) {
                    remoteLoggingManager.log(OrderLog(message.items.first().id, messageType.name).toString())
                }
                updateOrderListPublisher.onNext(message)
            }

            MessageType.DELETE_ORDER_LIST -> {
                // Like the product stock list, this cast checks only the List type, not the
                // element type.
                message as List<DeleteOrderResponseDto>
                deleteOrderListPublisher.onNext(message)
            }

            // A single order, not a list, so its own id is logged before publishing.
            MessageType.SEND_ORDER_REQUEST -> {
                message as OrderResponse
                remoteLoggingManager.log(OrderLog(message.id, messageType.name).toString())
                createOrderPublisher.onNext(message)
            }

            MessageType.UPDATE_ORDER_STATUS -> {
                message as UpdateOrderStatusDto
                // The log entry uses the status update's id field.
                remoteLoggingManager.log(OrderLog(message.id, messageType.name).toString())
                updateOrderStatusPublisher.onNext(message)
            }

            MessageType.UPDATE_ORDER_DELIVERY -> {
                message as DeliveryUpdateDto
                // Delivery updates log orderId, since the payload is an update record rather than
                // an order.
                remoteLoggingManager.log(OrderLog(message.orderId, messageType.name).toString())
                updateOrderDeliveryStatusPublisher.onNext(message)
            }

            MessageType.CURBSIDE_DINER_IN_PLACE_WITH_SLOT -> {
                message as CurbsideCustomerInPlaceDto
                orderCurbsideDinerInPlacePublisher.onNext(message)
            }

            MessageType.UPDATE_MERCHANT -> {
                message as MerchantDto
                updateMerchantPublisher.onNext(message)
            }

            MessageType.UPDATE_USER -> {
                message as UserInfoResponse
                updateUserPublisher.onNext(message)
            }

            // The body is a single Long, passed unchanged to logout subscribers.
            MessageType.POS_LOGOUT -> {
                message as Long
                logoutPublisher.onNext(message)
            }

            // The body is deserialised as a String and passed on as it stands.
            MessageType.NEW_MASTER_POS -> {
                message as String
                newMasterPOSPublisher.onNext(message)
            }

            MessageType.NOTIFICATION_MESSAGE -> {
                message as NotificationMessageDto
                notificationsPublisher.onNext(message)
            }

            // Failed orders are published without a remote log entry. Message types not handled
            // above reach the else branch and only produce an info log through Timber.
            MessageType.SEND_FAILED_ORDER_REQUEST -> {
                message as OrderResponse
                failedOrderPublisher.onNext(message)
            }

            else -> Timber.i("[${messageType.name}] deltas received, but parsing is skipped")
        }
    }
}
