package io.prirerel.pos.data.db

import io.prirerel.pos.data.db.entities.OrderDB
import io.prirerel.pos.data.db.entities.PaymentMethodDB
import io.prirerel.pos.data.db.entities.RealmString
import io.prirerel.pos.data.db.entities.TableDB
import io.prirerel.pos.di.KoinStarter
import io.realm.Realm
import io.realm.RealmList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DBManagerImplTest {

    private lateinit var dbManager: DBManager

    @Before
    fun start() {
        Realm.init(RuntimeEnvironment.getApplication())
        val koin = KoinStarter.start(RuntimeEnvironment.getApplication())
        koin.get<SharedPrefs>().save(SharedPrefs.Keys.KEY_MERCHANT.name, "{\"id\":1,\"currency\":\"UAH\"}")
        dbManager = koin.get()
    }

    @After
    fun stop() {
        Realm.getDefaultInstance().use { realm -> realm.executeTransaction { it.deleteAll() } }
        stopKoin()
    }

    private fun order(tableId: Long, status: String, vararg operations: String) = OrderDB().apply {
        this.tableId = tableId
        orderStatus = status
        localOrderOperations = RealmList(*operations.map { RealmString(it) }.toTypedArray())
    }

    @Test
    fun ordersComeBackByUidTableAndSyncState() {
        val held = order(5, "NEW", "PAY_HELD")
        val delivered = order(5, "DELIVERED").apply { remoteId = 9 }
        dbManager.addOrders(listOf(held, delivered)).blockingAwait()

        assertEquals("PAY_HELD", dbManager.getOrderByUID(held.uid).blockingGet().localOrderOperations.last()?.content)
        assertEquals(setOf(held.uid, delivered.uid), dbManager.getOrdersByTableId(5).blockingGet().map { it.uid }.toSet())
        assertEquals(listOf(held.uid), dbManager.getUnsynchedOrders().blockingGet().map { it.uid })
        // Only orders still open count for the table.
        dbManager.addTable(TableDB().apply { id = 5 }).blockingAwait()
        assertEquals(listOf(held.uid), dbManager.getTable(5).blockingGet().orderUIDs.toList())
        // Deleting all keeps what has not reached the backend yet.
        dbManager.deleteAllOrders().blockingAwait()
        assertEquals(listOf(held.uid), dbManager.getOrdersByTableId(5).blockingGet().map { it.uid })
    }

    @Test
    fun paymentMethodsAreReplacedAndFoundByName() {
        dbManager.setPaymentMethods(listOf(PaymentMethodDB().apply { name = "Cash" }, PaymentMethodDB().apply { name = "Card" })).blockingAwait()
        dbManager.setPaymentMethods(listOf(PaymentMethodDB().apply { name = "Card"; paymentMethodId = 2 })).blockingAwait()

        assertEquals(listOf("Card"), dbManager.getPaymentMethods().blockingGet().map { it.name })
        assertEquals(2L, dbManager.getPaymentMethod("Card").blockingGet().paymentMethodId)
    }
}
