/*
 * Pushes orders and configuration to kitchen and assembling display systems as JSON serialized
 * with Gson and sent over sockets. Both sending paths read kitchens and their displays from
 * DBManager first, then the assembling displays. They chain one SocketManager.sendData per display
 * with andThen, so the sends run one after another in list order. Send failures are swallowed,
 * most of them after being logged remotely, so the returned Completable completes even when
 * displays cannot be reached. The config path first loads the active orders and turns each into an
 * OrderKDS with its table name, and every config message carries that list.
 */
package io.prirerel.pos.domain.data

import com.google.gson.Gson
import com.briraren.enumerated.OrderStatus
import io.prirerel.kds_schema.DataTypeKDS
import io.prirerel.kds_schema.Utils
import io.prirerel.kds_schema.config.ConfigBase
import io.prirerel.kds_schema.config.ConfigData
import io.prirerel.kds_schema.order.OrderBase
import io.prirerel.kds_schema.order.OrderData
import io.prirerel.kds_schema.order.OrderKDS
import io.prirerel.pos.data.db.DBManager
import io.prirerel.pos.data.db.ResourceManager
import io.prirerel.pos.data.db.SharedPrefs
import io.prirerel.pos.data.db.entities.OrderDB
import io.prirerel.pos.data.db.entities.TableDB
import io.prirerel.pos.data.socket.SocketManager
import io.prirerel.pos.domain.data.logging.RemoteLoggingManager
import io.prirerel.pos.ui.entities.Order
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.inject
import java.util.concurrent.TimeUnit

class DisplaySystemDataSenderImpl : DisplaySystemDataSender {

    private val dbManager: DBManager by inject()
    private val socketManager: SocketManager by inject()
    private val gson = Gson()
    private val resourceManager: ResourceManager by inject()
    private val sharedPrefs: SharedPrefs by inject()
    private val remoteLoggingManager: RemoteLoggingManager by inject()

    /**
     * This limit covers the whole sequential broadcast in sendOrder, not each socket send, so with
     * many displays the later ones can be cut off once 15 seconds pass.
     */
    private val TIMEOUT_MILLIS = 15000L

    override fun sendOrder(
        order: OrderKDS,
        ignoreIpAddress: String?
    ): Completable {
        // The order goes into OrderData inside an OrderBase of type ORDER. After a timeout or any
        // error the result still completes, so callers cannot tell whether any display received
        // it.
        val dataObject = OrderData()
        dataObject.order = order
        val baseObject = OrderBase()
        baseObject.type = DataTypeKDS.ORDER
        baseObject.data = dataObject
        val json = gson.toJson(baseObject)
        return sendDataToAllDisplaySystems(json, ignoreIpAddress)
            .timeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
            .onErrorComplete()
    }

    override fun sendConfigDataAllDisplaySystems(): Completable {
        // Only orders in IN_KITCHEN or ASSEMBLING status are sent. The mapping below runs on the
        // computation scheduler, where getTable blocks once for each order that has a table.
        return dbManager.getOrdersByStatuses(
            listOf(
                OrderStatus.IN_KITCHEN.name,
                OrderStatus.ASSEMBLING.name
            ), true
        )
            .observeOn(Schedulers.computation())
            .map { it.map { order -> OrderDB(order) } }
            .flatMapCompletable { ordersDB ->
                ordersDB
                    .map {
                        // Each order is tagged with this device's IP address and, when the table
                        // is found, its UIFullName. A missing table gives a null name.
                        Order(it)
                            .buildOrderKDS(
                                resourceManager.ipAddress, getTable(it.tableId)?.UIFullName
                            )
                    }
                    .let { sendConfigDataToAllDisplaySystems(it) }
            }
    }

    /**
     * Null and 0 both mean no table and skip the database. Any other id blocks the calling thread
     * until DBManager returns the table.
     */
    private fun getTable(id: Long?): TableDB? =
        if (id != null && id != 0L) {
            dbManager.getTable(id).blockingGet()
        } else null

    private fun sendConfigDataToAllDisplaySystems(orders: List<OrderKDS>): Completable {
        // Both settings are read once per broadcast, so every display gets the same values even if
        // the settings change while sending.
        val orderLifecycle = sharedPrefs.getString(SharedPrefs.PrivateSetterKeys.KEY_ORDER_LIFECYCLE.name)
        val delayedOrdersEnabled = sharedPrefs.getBool(SharedPrefs.PrivateSetterKeys.KEY_DELAYED_ORDERS_ENABLED.name)
        return dbManager.getKitchens()
            .flatMapCompletable { kitchenList ->
                var completable = Completable.complete()
                // Kitchens with a null kds list are skipped. For example, kitchens with 2 and 1
                // displays give three sends chained in that order, followed by the assembling
                // sends.
                kitchenList.forEach { kitchen ->
                    kitchen.kds?.forEach { displaySystem ->
                        val data = getConfigRequestData(delayedOrdersEnabled, orderLifecycle, kitchen.id, orders)
                        completable = completable
                            .andThen(socketManager.sendData(
                                displaySystem.ipAddress ?: "",
                                Utils.KDS_PORT,
                                data
                            ).onErrorComplete())
                    }
                }
                return@flatMapCompletable completable
            }
            .onErrorComplete { remoteLoggingManager.logError(it); return@onErrorComplete true }
            .andThen(dbManager.getAssemblingDisplaySystems()
                .flatMapCompletable { assemblingDSs ->
                    var completable = Completable.complete()
                    // Assembling displays get a null kitchen id. Each send's failure is logged
                    // and swallowed so one unreachable display does not stop the rest.
                    assemblingDSs.forEach { assemblingDS ->
                        val data = getConfigRequestData(delayedOrdersEnabled, orderLifecycle, null, orders)
                        completable = completable
                            .andThen(
                                socketManager.sendData(
                                    assemblingDS.ipAddress ?: "",
                                    Utils.KDS_PORT,
                                    data
                                ).onErrorComplete { remoteLoggingManager.logError(it); return@onErrorComplete true }
                            )
                    }
                    return@flatMapCompletable completable
                }
            )
            .onErrorComplete()
    }

    /**
     * The CONFIG message holds the kitchen id, the lifecycle setting, the order list, this
     * device's IP address and the delayed-orders flag.
     */
    private fun getConfigRequestData(delayedOrdersEnabled: Boolean, orderLifecycle: String?, kitchenId: Long?, orders: List<OrderKDS>): String {
        val baseObject = ConfigBase()
        baseObject.type = DataTypeKDS.CONFIG
        baseObject.data = ConfigData(kitchenId, orderLifecycle, orders, resourceManager.ipAddress, delayedOrdersEnabled)
        return gson.toJson(baseObject)
    }

    private fun sendDataToAllDisplaySystems(json: String, ignoreIpAddress: String?): Completable {
        return dbManager.getKitchens()
            .flatMapCompletable { kitchenList ->
                var completable = Completable.complete()
                // The ignored address is skipped only among kitchen displays. Assembling displays
                // below always receive the order, and a null ignoreIpAddress skips nothing.
                kitchenList.forEach { kitchen ->
                    kitchen.kds?.forEach { displaySystem ->
                        if (ignoreIpAddress == null || ignoreIpAddress != displaySystem.ipAddress) {
                            // Like the config path, each failed kitchen send is logged and
                            // swallowed so later kitchen displays still receive the order.
                            completable = completable
                                .andThen(socketManager.sendData(
                                    displaySystem.ipAddress ?: "",
                                    Utils.KDS_PORT,
                                    json
                                ).onErrorComplete { remoteLoggingManager.logError(it); return@onErrorComplete true })
                        }
                    }
                }
                return@flatMapCompletable completable
            }
            .onErrorComplete { remoteLoggingManager.logError(it); return@onErrorComplete true }
            .andThen(dbManager.getAssemblingDisplaySystems()
                .flatMapCompletable { assemblingDSs ->
                    var completable = Completable.complete()
                    // A null display address is passed as an empty string. All display traffic
                    // uses port Utils.KDS_PORT (9772).
                    assemblingDSs.forEach { assemblingDS ->
                        completable = completable
                            .andThen(socketManager.sendData(
                                assemblingDS.ipAddress ?: "",
                                Utils.KDS_PORT,
                                json
                            ).onErrorComplete { remoteLoggingManager.logError(it); return@onErrorComplete true })
                    }
                    return@flatMapCompletable completable
                }
            )
            .onErrorComplete()
    }
}
