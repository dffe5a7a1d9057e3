/*
 * Every property is a getter evaluated on each read. A change to the system properties, the stored
 * merchant id or the device id therefore shows up in the next set of connection parameters without
 * recreating the provider.
 */
package io.prirerel.pos.data.delta

import io.prirerel.pos.data.api.MPosApiFactory
import io.prirerel.pos.data.db.ResourceManager
import io.prirerel.pos.data.db.SharedPrefs
import java.net.URI

/**
 * The broker runs beside the backend, so its host is the backend's host unless the system
 * property pos.rabbitmq.host names another; credentials come from pos.rabbitmq.username and
 * pos.rabbitmq.password. Queues are per merchant and device, exchanges per merchant.
 */
class RabbitMQParametersProviderImpl(
    private val sharedPrefs: SharedPrefs,
    private val resourceManager: ResourceManager
) : RabbitMQParametersProvider {

    /**
     * Read from SharedPrefs on every access. For example, merchant 42 on device d1 gives queue
     * merchant-42-d1, print queue merchant-print-42-d1 and exchange merchant-42.
     */
    private val merchantId: Long get() = sharedPrefs.getLong(SharedPrefs.PrivateSetterKeys.KEY_MERCHANT_ID.name)

    override val host: String
        get() = System.getProperty("pos.rabbitmq.host") ?: URI(MPosApiFactory.baseUrl).host

    override val username: String
        get() = System.getProperty("pos.rabbitmq.username", "guest")

    override val password: String
        get() = System.getProperty("pos.rabbitmq.password", "guest")

    override val virtualHost: String
        get() = System.getProperty("pos.rabbitmq.vhost", "/")

    override val queueName: String
        get() = "merchant-$merchantId-${resourceManager.getDeviceId()}"

    override val exchangeName: String
        get() = "merchant-$merchantId"

    /**
     * The print- infix keeps this per-device queue name apart from queueName for the same merchant
     * and device.
     */
    override val printQueueName: String
        get() = "merchant-print-$merchantId-${resourceManager.getDeviceId()}"

    override val masterPrintingQueueName: String
        get() = "merchant-master-print-$merchantId"

    override val masterPrintingExchangeName: String
        get() = "merchant-master-$merchantId"
}
