/*
 * Keeps the point-of-sale data on the device and hands it out as RxJava Singles and Completables
 * that do nothing until subscribed. Orders, products, categories and tables go through the Room
 * DAOs of one lazily built OrdersRoomDatabase. The other entity types go through a Realm instance
 * that is opened and closed around each call. Every read passes through single(), so a null result
 * becomes an error. Every multi-step write runs inside one Room or Realm transaction, so it
 * applies whole or not at all. Order rows and their items are stored apart: toOrderDB joins them
 * on the way out, and saveOrders writes both on the way in.
 */
package io.prirerel.pos.data.db

import android.content.Context
import com.briraren.enumerated.OrderStatus
import com.briraren.mpos.dto.inventory.CategoryStatus
import com.briraren.mpos.dto.merchant.PrinterType
import io.prirerel.pos.data.db.entities.CategoryDB
import io.prirerel.pos.data.db.entities.LoyaltyProgramDB
import io.prirerel.pos.data.db.entities.OfflineUserDB
import io.prirerel.pos.data.db.entities.OrderDB
import io.prirerel.pos.data.db.entities.PaymentMethodDB
import io.prirerel.pos.data.db.entities.ProductDB
import io.prirerel.pos.data.db.entities.ProductStockUpdate
import io.prirerel.pos.data.db.entities.TableDB
import io.prirerel.pos.data.db.entities.customer.CustomerDB
import io.prirerel.pos.data.db.entities.events.CashdrawerOpeningDB
import io.prirerel.pos.data.db.entities.events.CashmovementEventDB
import io.prirerel.pos.data.db.entities.events.PrecheckPrintingEventDB
import io.prirerel.pos.data.db.entities.events.UnsyncedDeletedEventDB
import io.prirerel.pos.data.db.entities.kitchen.AdsDB
import io.prirerel.pos.data.db.entities.kitchen.KitchenDB
import io.prirerel.pos.data.db.entities.kitchen.PrinterDB
import io.prirerel.pos.data.db.entities.legal_entity.LegalEntityDB
import io.prirerel.pos.data.db.entities.printing_issue.PrintingIssueDB
import io.prirerel.pos.data.db.entities.promos.PromoDB
import io.prirerel.pos.data.db.entities.vouchers.VoucherPatternDB
import io.prirerel.pos.data.db.room.OrdersRoomDatabase
import io.prirerel.pos.data.db.room.entities.inventory.TableRoom
import io.prirerel.pos.data.db.room.entities.order.OrderRoom
import io.prirerel.pos.ui.entities.Order
import io.reactivex.Completable
import io.reactivex.Single
import io.realm.Realm
import io.realm.RealmModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Orders, products, categories and tables live in Room (OrdersRoomDatabase); everything else in
 * Realm. Reads hand out detached copies, so callers may change what they get without a
 * transaction. A read of one missing row fails with NoSuchElementException, since a Single
 * cannot emit null.
 */
class DBManagerImpl : DBManager, KoinComponent {

    /**
     * Koin resolves this on first access. That happens when roomDatabase is first built, so the
     * Context must be registered with Koin before any Room-backed method runs.
     */
    private val context: Context by inject()

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls share a single database
     * instance. The file is opened on the first DAO use, not when this class is constructed.
     */
    private val roomDatabase: OrdersRoomDatabase by lazy { OrdersRoomDatabase.build(context) }

    /**
     * These getters ask the database for its DAO on every use instead of caching it. Any of them
     * triggers the lazy build above.
     */
    private val orderDao get() = roomDatabase.orderDao()
    private val productDao get() = roomDatabase.productDao()
    private val categoryDao get() = roomDatabase.categoryDao()
    private val tableDao get() = roomDatabase.tableDao()

    /* ---------------------------------------------------------------------------------------------
     * Helpers
     * ----------------------------------------------------------------------------------------- */

    private fun <T> single(read: () -> T?): Single<T> = Single.fromCallable {
        // fromCallable defers the read, so each subscription runs the query again. List reads
        // never return null, so an empty result is emitted as an empty list and is not turned into
        // an error.
        read() ?: throw NoSuchElementException("no such row")
    }

    /**
     * use() closes the Realm even when read throws. Anything returned must therefore already be
     * copied out with copyFromRealm, because managed objects stop being usable once their instance
     * is closed.
     */
    private fun <T> realmRead(read: (Realm) -> T): T = Realm.getDefaultInstance().use(read)

    private fun realmWrite(write: (Realm) -> Unit): Completable = Completable.fromAction {
        // executeTransaction commits when write returns normally. If write throws, it cancels the
        // transaction and rethrows, which makes the Completable fail with nothing applied.
        Realm.getDefaultInstance().use { realm -> realm.executeTransaction { write(it) } }
    }

    /**
     * Copies every stored object of the class into standalone instances. A class with no rows
     * yields an empty list.
     */
    private fun <E : RealmModel> all(clazz: Class<E>): List<E> =
        realmRead { it.copyFromRealm(it.where(clazz).findAll()) }

    /**
     * The delete and the insert share one transaction. Readers never see the class half cleared,
     * and a failing insert leaves the old rows in place. Nulls are dropped, and an empty list
     * simply clears the class.
     */
    private fun <E : RealmModel> replaceAll(clazz: Class<E>, items: List<E?>): Completable = realmWrite {
        it.delete(clazz)
        it.copyToRealm(items.filterNotNull())
    }

    private fun roomWrite(write: () -> Unit): Completable = Completable.fromAction {
        // Room rolls the transaction back if write throws, so multi-statement writes such as
        // delete-then-insert apply as a unit.
        roomDatabase.runInTransaction(Runnable { write() })
    }

    private fun toOrderDB(orderRoom: OrderRoom): OrderDB {
        // The order row is loaded without its items. They are fetched by uid and set on the row
        // before it is wrapped, so every OrderDB from this class carries its items. The cost is
        // one extra query per order in list reads.
        orderRoom.orderItems = orderDao.getOrderItemsByOrderUid(orderRoom.uid)
        return OrderDB(orderRoom)
    }

    private fun toOrderRoom(orderDB: OrderDB): OrderRoom {
        // A UI-level Order is built from the stored model only to get the paid flag and the
        // formatted total that buildOrderRoom takes.
        val order = Order(orderDB)
        return orderDB.buildOrderRoom(order.paid(), order.getFormattedTotal())
    }

    // Replacing an order row drops its items (ON DELETE CASCADE), so they are written after it.
    private fun saveOrders(orders: List<OrderRoom>) {
        // Order rows and all their items go into one transaction. An order whose orderItems is
        // null adds no items. When called from inside another runInTransaction, this joins the
        // outer transaction.
        roomDatabase.runInTransaction(Runnable {
            orderDao.insertOrders(orders)
            orderDao.insertOrderItems(orders.flatMap { it.orderItems.orEmpty() })
        })
    }

    /**
     * Sets tableId on the given orders; null detaches them. With onlyFromTableId set, only orders
     * still on that table are touched. For example, removing "a" and "b" from table 4 leaves "b"
     * alone if it already sits on table 7.
     */
    private fun setTableOfOrders(uids: List<String>, tableId: Long?, onlyFromTableId: Long? = null) {
        roomDatabase.runInTransaction(Runnable {
            val orders = orderDao.getOrdersByUids(uids)
                .filter { onlyFromTableId == null || it.tableId == onlyFromTableId }
                .onEach {
                    // The items are reloaded before the order is saved again, because saveOrders
                    // rewrites the row and writes back only the items the row carries.
                    it.orderItems = orderDao.getOrderItemsByOrderUid(it.uid)
                    it.tableId = tableId
                }
            // This runs inside the outer transaction, so the read, the change and the write cannot
            // interleave with another writer.
            saveOrders(orders)
        })
    }

    private fun toTableDB(tableRoom: TableRoom): TableDB {
        // The DAO is given CLOSED_ORDER_STATUSES as its filter. The user name is looked up only
        // for the last uid in the returned list, and stays null when the table has no such orders.
        val orderUids = orderDao.getOrderIdsByTableIdAndFilteringStatuses(tableRoom.id, CLOSED_ORDER_STATUSES)
        val lastActionUserName = orderUids.lastOrNull()?.let { orderDao.getLastActionUserNameByOrderUid(it) }
        return TableDB(tableRoom, orderUids, lastActionUserName)
    }

    /**
     * Passes every OrderStatus name, so this matches each order whose status is a known enum
     * value, whatever stage it is in.
     */
    private fun allOrders(): List<OrderRoom> = orderDao.getOrdersByStatuses(OrderStatus.values().map { it.name })

    /* ---------------------------------------------------------------------------------------------
     * Payment methods
     * ----------------------------------------------------------------------------------------- */

    override fun getPaymentMethod(name: String?): Single<PaymentMethodDB> = single {
        // The match is copied inside realmRead, before the instance closes. When several rows
        // share the name, only the first one Realm finds is returned.
        realmRead { realm -> realm.where(PaymentMethodDB::class.java).equalTo("name", name).findFirst()?.let { realm.copyFromRealm(it) } }
    }

    override fun getPaymentMethods(): Single<List<PaymentMethodDB>> = single { all(PaymentMethodDB::class.java) }

    override fun setPaymentMethods(paymentMethods: List<PaymentMethodDB?>): Completable =
        replaceAll(PaymentMethodDB::class.java, paymentMethods)

    /* ---------------------------------------------------------------------------------------------
     * Orders
     * ----------------------------------------------------------------------------------------- */

    override fun getOrdersByRemoteId(ids: List<Long?>): Single<List<OrderDB>> = single {
        // Null ids are dropped before the query. Ids with no stored order are just absent, so the
        // result can be shorter than the input.
        orderDao.getOrdersByRemoteIds(ids.filterNotNull()).map { toOrderDB(it) }
    }

    /**
     * A missing uid gives a null row, which single() turns into an error.
     */
    override fun getOrderByUID(uid: String?): Single<OrderDB> = single { orderDao.getOrderByUid(uid)?.let { toOrderDB(it) } }

    override fun getOrderByBusinessDayNumber(busDayNumber: Long): Single<OrderDB> =
        single { orderDao.getOrderByBusDayNumber(busDayNumber)?.let { toOrderDB(it) } }

    /**
     * The DAO call takes a nullable id, so the non-null argument is widened here.
     */
    override fun getOrdersByTableId(tableId: Long): Single<List<OrderDB>> =
        single { orderDao.getOrdersByTableId(tableId as Long?).map { toOrderDB(it) } }

    override fun getOrderUidsByTableId(tableId: Long): Single<List<String>> = single { orderDao.getOrderIdsByTableId(tableId) }

    override fun getOrdersByUID(uids: List<String?>): Single<List<OrderDB>> =
        single { orderDao.getOrdersByUids(uids.filterNotNull()).map { toOrderDB(it) } }

    /**
     * With populate false, the rows are emitted without loading their items. This is cheaper when
     * only order fields are needed. Unlike most order reads, it returns OrderRoom rows, not
     * OrderDB.
     */
    override fun getOrdersByStatuses(statuses: List<String>, populate: Boolean): Single<List<OrderRoom>> = single {
        orderDao.getOrdersByStatuses(statuses).onEach {
            if (populate) it.orderItems = orderDao.getOrderItemsByOrderUid(it.uid)
        }
    }

    /**
     * One count query runs per status, and the results line up with statuses by index. For
     * example, ["NEW", "VOID"] may give [3, 0].
     */
    override fun getOrdersAmountByStatuses(statuses: List<String>): Single<List<Int>> =
        single { statuses.map { orderDao.getOrdersAmountByStatus(it) } }

    /**
     * Among the unsynced orders, only those never given a remoteId count as created locally.
     */
    override fun getLocalyCreatedOrders(): Single<List<OrderDB>> =
        single { orderDao.getUnsyncedOrders().filter { it.remoteId == null }.map { toOrderDB(it) } }

    /**
     * Fetches at most the first unsynced row instead of loading them all.
     */
    override fun containsUnsynchedOrders(): Single<Boolean> = single { orderDao.getFirstUnsyncedOrder() != null }

    override fun getUnsynchedOrders(): Single<List<OrderDB>> = single { orderDao.getUnsyncedOrders().map { toOrderDB(it) } }

    /**
     * The earliest moment a delayed order has to go to the kitchen: its due time less its cooking
     * time.
     */
    override fun getMinCookingTimeDelayedOrderTimestamp(): Single<Long> = single {
        // Orders with delayedForUtcTimestamp ≤ 0 are treated as not delayed. For example, an order
        // due at 10 000 ms with cookingTimeMs 3 000 gives 7 000, and the smallest such value wins.
        // If no order is delayed, minOfOrNull gives null and the Single fails.
        allOrders().filter { it.delayedForUtcTimestamp > 0 }.minOfOrNull { it.delayedForUtcTimestamp - it.cookingTimeMs }
    }

    override fun addOrders(orders: List<OrderDB?>): Completable =
        Completable.fromAction { saveOrders(orders.filterNotNull().map { toOrderRoom(it) }) }

    override fun updateOrderByUID(order: OrderDB?): Completable =
        Completable.fromAction { order?.let { saveOrders(listOf(toOrderRoom(it))) } }

    override fun updateOrderPickUpStatus(
        orderId: Long,
        pickUpStatus: Boolean,
        slot: String,
        curbsideMake: String,
        curbsideModel: String,
        curbsideColour: String,
        curbsideNumberPlate: String
    ): Completable = Completable.fromAction {
        // Updates the stored row in place through the DAO. The order's items are neither loaded
        // nor rewritten.
        orderDao.updateCurbsideDinerInPlace(orderId, pickUpStatus, slot, curbsideMake, curbsideModel, curbsideColour, curbsideNumberPlate)
    }

    override fun updateOrderRider(orderId: Long, riderUserName: String, riderName: String): Completable =
        Completable.fromAction { orderDao.updateOrderRider(orderId, riderName, riderUserName) }

    @Deprecated("-")
    override fun addOrdersToTables(tablesIds: Map<Long, List<String>>): Completable =
        Completable.fromAction { tablesIds.forEach { (tableId, uids) -> setTableOfOrders(uids, tableId) } }

    @Deprecated("-")
    override fun addOrdersToTheTable(tableId: Long, ordersUIDs: List<String>): Completable =
        Completable.fromAction { setTableOfOrders(ordersUIDs, tableId) }

    @Deprecated("-")
    override fun removeOrdersFromTables(tablesIds: Map<Long, List<String>>): Completable =
        Completable.fromAction { tablesIds.forEach { (tableId, uids) -> setTableOfOrders(uids, null, tableId) } }

    @Deprecated("-")
    override fun removeOrdersFromTable(tableId: Long, ordersUids: List<String>): Completable =
        Completable.fromAction { setTableOfOrders(ordersUids, null, tableId) }

    override fun removeOrdersByRemoteIds(remoteIds: List<Long>): Completable =
        Completable.fromAction { orderDao.deleteOrdersByRemoteIds(remoteIds) }

    override fun removeOrdersByUid(uids: List<String>): Completable = Completable.fromAction { orderDao.deleteOrders(uids) }

    /**
     * The stored copy of each order, found by remote id, is replaced by the given one.
     */
    override fun updateOrdersByRemoteId(orders: List<OrderDB>): Completable = Completable.fromAction {
        // Conversion happens before the transaction opens. Inside it, the old rows are deleted by
        // remote id and the new ones are written, so a failure restores the old copies. Orders
        // with a null remoteId skip the delete and are only written.
        val rooms = orders.map { toOrderRoom(it) }
        roomDatabase.runInTransaction(Runnable {
            orderDao.deleteOrdersByRemoteIds(orders.mapNotNull { it.remoteId })
            saveOrders(rooms)
        })
    }

    /**
     * True when no local operation of the order waits to be sent, or the order is gone.
     */
    override fun syncedOrder(orderUid: String?): Single<Boolean> =
        single { orderDao.getOrderByUid(orderUid)?.localOrderOperations.isNullOrEmpty() }

    override fun deleteOrderByUID(uid: String?): Completable = Completable.fromAction { orderDao.deleteOrder(uid) }

    /**
     * Orders with local operations not yet sent stay, so nothing made offline is lost.
     */
    override fun deleteAllOrders(): Completable = Completable.fromAction { orderDao.deleteOrdersWhereLocalOperationIsNull() }

    /**
     * Loads every kitchen and reports true as soon as one has a non-empty kds value.
     */
    override fun containsKDS(): Single<Boolean> = single { all(KitchenDB::class.java).any { !it.kds.isNullOrEmpty() } }

    override fun containsADS(): Single<Boolean> = single { all(AdsDB::class.java).isNotEmpty() }

    /**
     * Checks for a single matching row, so it stays cheap however many orders exist.
     */
    override fun containsNewOrders(): Single<Boolean> = single { orderDao.getFirstOrderWithStatus(OrderStatus.NEW.name) != null }

    /**
     * In progress means NEW, IN_KITCHEN or READY_FOR_DELIVER, as listed in the companion object.
     */
    override fun containsOrdersInProgress(): Single<Boolean> =
        single { orderDao.getFirstOrderWithStatuses(IN_PROGRESS_ORDER_STATUSES) != null }

    /**
     * Null statuses are dropped. An empty list is still passed on to the DAO.
     */
    override fun containsOrdersForStatuses(statuses: List<String?>): Single<Boolean> =
        single { orderDao.getFirstOrderWithStatuses(statuses.filterNotNull()) != null }

    override fun containsOrderWithSelfServiceUserMobile(mobile: String): Single<Boolean> =
        single { orderDao.getFirstOrderWithSelfServiceUserMobile(mobile) != null }

    /* ---------------------------------------------------------------------------------------------
     * Products
     * ----------------------------------------------------------------------------------------- */

    override fun getProducts(): Single<List<ProductDB>> = single { productDao.getProducts().map { ProductDB(it) } }

    /**
     * A missing id gives null, which single() turns into an error.
     */
    override fun getProductById(id: Long): Single<ProductDB> = single { productDao.getProductById(id)?.let { ProductDB(it) } }

    override fun getProductById(ids: List<Long>): Single<List<ProductDB>> = single { productDao.getProducstByIds(ids).map { ProductDB(it) } }

    /**
     * Every product is loaded and filtered in memory. Products whose tags are null never match.
     */
    override fun getProductsWhichHaveTag(tag: String): Single<List<ProductDB>> =
        single { productDao.getProducts().filter { it.tags?.contains(tag) == true }.map { ProductDB(it) } }

    /**
     * Chooses between two DAO queries: one limited to POS-enabled products, one over the whole
     * category.
     */
    override fun getProducts(categoryID: Long, filterByPosEnabled: Boolean): Single<List<ProductDB>> = single {
        (if (filterByPosEnabled) productDao.getProductsPosEnabledByCategoryId(categoryID) else productDao.getProductsByCategoryId(categoryID))
            .map { ProductDB(it) }
    }

    override fun getProducts(categoryIDs: List<Long>): Single<List<ProductDB>> =
        single { productDao.getProductsByCategoryIds(categoryIDs).map { ProductDB(it) } }

    override fun getFirstProduct(): Single<ProductDB> = single { productDao.getOneProduct()?.let { ProductDB(it) } }

    override fun getProductBySku(sku: String): Single<ProductDB> = single { productDao.getProductBySku(sku)?.let { ProductDB(it) } }

    override fun updateProduct(products: List<ProductStockUpdate>): Completable = roomWrite {
        // Applies one stock update per entry inside a single transaction. Either all the stock
        // values change or none do.
        products.forEach { productDao.updateProductStock(it.id, it.stockForItem, it.stock, it.lowStock) }
    }

    /**
     * Unlike updateProduct, this batch runs without an explicit transaction wrapper.
     */
    override fun updateProducts(products: List<ProductDB>): Completable =
        Completable.fromAction { productDao.updateProducts(products.map { it.buildProductRoom() }) }

    override fun updateProductsAvailability(ids: List<Long>, available: Boolean): Completable =
        Completable.fromAction { productDao.updateProductsPosAvailability(available, ids) }

    override fun setProducts(products: List<ProductDB?>): Completable = roomWrite {
        // The delete and the insert share a transaction, so a failed insert keeps the old product
        // list. An empty list leaves no products.
        productDao.deleteProducts()
        productDao.insertProducts(products.filterNotNull().map { it.buildProductRoom() })
    }

    override fun createProducts(products: List<ProductDB?>): Completable =
        Completable.fromAction { productDao.insertProducts(products.filterNotNull().map { it.buildProductRoom() }) }

    override fun deleteProducts(ids: List<Long>): Completable = Completable.fromAction { productDao.deleteProductsByIds(ids) }

    /* ---------------------------------------------------------------------------------------------
     * Printing issues
     * ----------------------------------------------------------------------------------------- */

    override fun getLastPrintingIssue(): Single<PrintingIssueDB> =
        single { all(PrintingIssueDB::class.java).maxByOrNull { it.createdTimestamp } }

    override fun addPrintingIssue(printingIssueDB: PrintingIssueDB?): Completable =
        realmWrite { realm -> printingIssueDB?.let { realm.copyToRealm(it) } }

    override fun addPrintingIssues(printingIssues: List<PrintingIssueDB?>): Completable =
        realmWrite { it.copyToRealm(printingIssues.filterNotNull()) }

    override fun removePrintingIssue(orderUID: String?, printingType: String?): Completable = realmWrite {
        // Deletes every issue that matches both the order uid and the printing type, not only the
        // first one.
        it.where(PrintingIssueDB::class.java).equalTo("orderUID", orderUID).equalTo("printingType", printingType)
            .findAll().deleteAllFromRealm()
    }

    override fun removePrintingIssueBySnapshot(orderSnapshot: String?, printingType: String?): Completable = realmWrite {
        // Works like removePrintingIssue, but the issue is found by its stored order snapshot
        // instead of the uid.
        it.where(PrintingIssueDB::class.java).equalTo("orderDtoSnapshot", orderSnapshot).equalTo("printingType", printingType)
            .findAll().deleteAllFromRealm()
    }

    override fun updatePrintingIssueByOrderSnapshot(orderSnapshot: String, printersIds: List<Long>): Completable = realmWrite {
        // The matched objects are managed, so setting the field inside the transaction is saved on
        // commit. Every issue with that snapshot gets the same printer id list, replacing the one
        // it had.
        it.where(PrintingIssueDB::class.java).equalTo("orderDtoSnapshot", orderSnapshot).findAll()
            .forEach { issue -> issue.printersIds = printersIds.getRealmList() }
    }

    /**
     * Clears all printing issues in one statement, whatever their order or type.
     */
    override fun clearPrintingIssues(): Completable = realmWrite { it.delete(PrintingIssueDB::class.java) }

    /* ---------------------------------------------------------------------------------------------
     * Unsynced orders events
     * ----------------------------------------------------------------------------------------- */

    override fun addUnsyncedOrderDeletedEvent(unsyncedOrderDeletedEvent: UnsyncedDeletedEventDB): Completable =
        realmWrite { it.copyToRealm(unsyncedOrderDeletedEvent) }

    /**
     * Returns detached copies. Clearing later with clearUnsyncedOrderDeletedEvents also removes
     * any event added after this read.
     */
    override fun getUnsyncedOrderDeletedEvents(): Single<List<UnsyncedDeletedEventDB>> = single { all(UnsyncedDeletedEventDB::class.java) }

    override fun clearUnsyncedOrderDeletedEvents(): Completable = realmWrite { it.delete(UnsyncedDeletedEventDB::class.java) }

    /* ---------------------------------------------------------------------------------------------
     * Categories
     * ----------------------------------------------------------------------------------------- */

    override fun getCategories(withItemsAmount: Boolean, onlyActiveStatus: Boolean): Single<List<CategoryDB>> = single {
        // The status filter runs in memory after all categories are loaded.
        categoryDao.getCategories()
            .filter { !onlyActiveStatus || it.status == CategoryStatus.ACTIVE.name }
            .map {
                // With withItemsAmount set, one count query runs per category; 20 categories cost
                // 20 extra queries.
                if (withItemsAmount) it.productsAmount = productDao.getProductsCountByCategoryId(it.id)
                CategoryDB(it)
            }
    }

    override fun setCategories(categories: List<CategoryDB?>): Completable = roomWrite {
        // The delete and the insert share a transaction, so the category list is replaced whole or
        // not at all.
        categoryDao.deleteCategories()
        categoryDao.insertCategories(categories.filterNotNull().map { it.buildCategoryRoom() })
    }

    override fun createCategory(category: CategoryDB?): Completable =
        Completable.fromAction { category?.let { categoryDao.insertCategories(listOf(it.buildCategoryRoom())) } }

    override fun updateCategoryNameAndStatus(id: Long, name: String, status: String): Completable =
        Completable.fromAction { categoryDao.updateCategoryNameAndStatus(id, name, status) }

    override fun deleteCategory(id: Long): Completable = Completable.fromAction { categoryDao.deleteCategory(id) }

    /* ---------------------------------------------------------------------------------------------
     * User
     * ----------------------------------------------------------------------------------------- */

    override fun setOfflineUsers(users: List<OfflineUserDB?>): Completable = replaceAll(OfflineUserDB::class.java, users)

    override fun getOfflineUser(usernameOrMobile: String): Single<OfflineUserDB> = single {
        // The one argument is matched against both username and mobile. If one user's username
        // equals another user's mobile, whichever row Realm finds first is returned.
        realmRead { realm ->
            realm.where(OfflineUserDB::class.java).equalTo("username", usernameOrMobile).or().equalTo("mobile", usernameOrMobile)
                .findFirst()?.let { realm.copyFromRealm(it) }
        }
    }

    override fun getOfflineUserById(id: Long): Single<OfflineUserDB> = single {
        realmRead { realm -> realm.where(OfflineUserDB::class.java).equalTo("id", id).findFirst()?.let { realm.copyFromRealm(it) } }
    }

    override fun getOfflineUsersByIds(ids: List<Long?>): Single<List<OfflineUserDB>> = single {
        // Only users found are returned, so the list can be shorter than ids. Its order follows
        // Realm's results, not ids.
        realmRead { realm -> realm.copyFromRealm(realm.where(OfflineUserDB::class.java).`in`("id", ids.toTypedArray()).findAll()) }
    }

    override fun getOfflineUsers(): Single<List<OfflineUserDB>> = single { all(OfflineUserDB::class.java) }

    /* ---------------------------------------------------------------------------------------------
     * Promo
     * ----------------------------------------------------------------------------------------- */

    override fun getPromos(): Single<List<PromoDB>> = single { all(PromoDB::class.java) }

    override fun setPromos(promos: List<PromoDB?>): Completable = replaceAll(PromoDB::class.java, promos)

    /**
     * An upsert without relying on a primary key. Every stored promo with the same id is removed,
     * then the given one is inserted, all in one transaction.
     */
    override fun updatePromo(promo: PromoDB?): Completable = realmWrite { realm ->
        promo?.let {
            // Deleting all matches also collapses any duplicates of that id to the single new
            // copy.
            realm.where(PromoDB::class.java).equalTo("id", it.id).findAll().deleteAllFromRealm()
            realm.copyToRealm(it)
        }
    }

    /**
     * Removes every promo with the id. A missing id completes without error.
     */
    override fun deletePromo(id: Long): Completable =
        realmWrite { it.where(PromoDB::class.java).equalTo("id", id).findAll().deleteAllFromRealm() }

    /* ---------------------------------------------------------------------------------------------
     * Printers
     * ----------------------------------------------------------------------------------------- */

    override fun getPrinters(): Single<List<PrinterDB>> = single { all(PrinterDB::class.java) }

    override fun getPrintersByIds(ids: List<Long>): Single<List<PrinterDB>> = single {
        // Ids with no stored printer are just absent from the result.
        realmRead { realm -> realm.copyFromRealm(realm.where(PrinterDB::class.java).`in`("id", ids.toTypedArray()).findAll()) }
    }

    override fun getPrinterById(id: Long?): Single<PrinterDB> = single {
        realmRead { realm -> realm.where(PrinterDB::class.java).equalTo("id", id).findFirst()?.let { realm.copyFromRealm(it) } }
    }

    /**
     * Counts inside Realm instead of copying the object out.
     */
    override fun hasPrinterById(id: Long?): Single<Boolean> =
        single { realmRead { it.where(PrinterDB::class.java).equalTo("id", id).count() > 0 } }

    override fun addPOSPrinter(printer: PrinterDB?): Completable = realmWrite { realm ->
        printer?.let {
            // The same delete-then-insert upsert as updatePromo. Any stored printer with that id
            // is replaced, whatever its printerType.
            realm.where(PrinterDB::class.java).equalTo("id", it.id).findAll().deleteAllFromRealm()
            realm.copyToRealm(it)
        }
    }

    /**
     * Replaces only the printers stored with the POS type. Kitchen printers stay.
     */
    override fun setPosPrinters(printers: List<PrinterDB?>): Completable = setPrintersOfType(PrinterType.POS.name, printers)

    override fun deletePOSPrinter(id: Long): Completable = realmWrite {
        // Deletes the row only while it is also of the POS type, so a kitchen printer with the
        // same id is kept.
        it.where(PrinterDB::class.java).equalTo("id", id).equalTo("printerType", PrinterType.POS.name).findAll().deleteAllFromRealm()
    }

    override fun setKitchenPrinters(printers: List<PrinterDB?>): Completable = setPrintersOfType(PrinterType.KITCHEN.name, printers)

    private fun setPrintersOfType(printerType: String, printers: List<PrinterDB?>): Completable = realmWrite {
        // Removes only the rows of the given type, then inserts the list as given. The printerType
        // of the inserted printers is not checked against the type argument.
        it.where(PrinterDB::class.java).equalTo("printerType", printerType).findAll().deleteAllFromRealm()
        it.copyToRealm(printers.filterNotNull())
    }

    override fun getKitchens(): Single<List<KitchenDB>> = single { all(KitchenDB::class.java) }

    /**
     * Clears all kitchens and stores the given ones in one transaction.
     */
    override fun setKitchens(kitchens: List<KitchenDB?>): Completable = replaceAll(KitchenDB::class.java, kitchens)

    override fun getAssemblingDisplaySystems(): Single<List<AdsDB>> = single { all(AdsDB::class.java) }

    override fun setAssemblingDisplaySystems(ads: List<AdsDB?>): Completable = replaceAll(AdsDB::class.java, ads)

    /* ---------------------------------------------------------------------------------------------
     * Customers
     * ----------------------------------------------------------------------------------------- */

    override fun getCustomersById(ids: List<Long?>): Single<List<CustomerDB>> = single {
        // Customers are matched by id. The result can be shorter than ids and follows Realm's
        // order.
        realmRead { realm -> realm.copyFromRealm(realm.where(CustomerDB::class.java).`in`("id", ids.toTypedArray()).findAll()) }
    }

    override fun getCustomersByPhoneNumber(phones: List<String?>): Single<List<CustomerDB>> = single {
        // Phone numbers are compared against fullPhoneNumber as whole values.
        realmRead { realm -> realm.copyFromRealm(realm.where(CustomerDB::class.java).`in`("fullPhoneNumber", phones.toTypedArray()).findAll()) }
    }

    override fun addCustomers(customers: List<CustomerDB?>): Completable =
        realmWrite { it.copyToRealmOrUpdate(customers.filterNotNull()) }

    override fun deleteCustomersByPhonenumber(phones: List<String?>): Completable = realmWrite {
        // Deletes every customer whose fullPhoneNumber is in phones.
        it.where(CustomerDB::class.java).`in`("fullPhoneNumber", phones.toTypedArray()).findAll().deleteAllFromRealm()
    }

    override fun deleteCustomersById(ids: List<Long?>): Completable = realmWrite {
        // Deletes every customer whose id is in ids. Ids not found are ignored.
        it.where(CustomerDB::class.java).`in`("id", ids.toTypedArray()).findAll().deleteAllFromRealm()
    }

    /**
     * Removes all customers at once.
     */
    override fun deleteAllCustomers(): Completable = realmWrite { it.delete(CustomerDB::class.java) }

    /* ---------------------------------------------------------------------------------------------
     * Printing events
     * ----------------------------------------------------------------------------------------- */

    override fun addPrintingEvent(event: PrecheckPrintingEventDB?): Completable = realmWrite { realm -> event?.let { realm.copyToRealm(it) } }

    /**
     * Returns detached copies, which clearPrintingEvents takes back to say which events to remove.
     */
    override fun getPrintingEvents(): Single<List<PrecheckPrintingEventDB>> = single { all(PrecheckPrintingEventDB::class.java) }

    override fun clearPrintingEvents(events: List<PrecheckPrintingEventDB>): Completable = realmWrite { realm ->
        events.forEach {
            // Each event is found by its orderUid and timestamp pair. Events recorded after the
            // list was read are not in the list, so they survive the clear.
            realm.where(PrecheckPrintingEventDB::class.java).equalTo("orderUid", it.orderUid)
                .equalTo("timestamp", it.timestamp).findAll().deleteAllFromRealm()
        }
    }

    /* ---------------------------------------------------------------------------------------------
     * Cashmovement events
     * ----------------------------------------------------------------------------------------- */

    override fun addCashmovementEvent(event: CashmovementEventDB?): Completable = realmWrite { realm -> event?.let { realm.copyToRealm(it) } }

    override fun getCashmovementEvents(): Single<List<CashmovementEventDB>> = single { all(CashmovementEventDB::class.java) }

    /**
     * Removes every stored cash-movement event, including any added after the last
     * getCashmovementEvents.
     */
    override fun clearCashmovementEvents(): Completable = realmWrite { it.delete(CashmovementEventDB::class.java) }

    /* ---------------------------------------------------------------------------------------------
     * Cashdrawer opening events
     * ----------------------------------------------------------------------------------------- */

    override fun addCashdrawerOpening(cashdrawerOpeningDB: CashdrawerOpeningDB?): Completable =
        realmWrite { realm -> cashdrawerOpeningDB?.let { realm.copyToRealm(it) } }

    /**
     * Returns detached copies of every cash-drawer opening.
     */
    override fun getCashdrawerOpenings(): Single<List<CashdrawerOpeningDB>> = single { all(CashdrawerOpeningDB::class.java) }

    /**
     * Removes all cash-drawer openings in one transaction.
     */
    override fun clearCashdrawerOpenings(): Completable = realmWrite { it.delete(CashdrawerOpeningDB::class.java) }

    /* ---------------------------------------------------------------------------------------------
     * Tables
     * ----------------------------------------------------------------------------------------- */

    override fun getTables(zone: String?): Single<List<TableDB>> = single {
        (if (zone == null) tableDao.getTables() else tableDao.getTablesByZone(zone)).map { toTableDB(it) }
    }

    /**
     * Null ids are dropped. Each table found is enriched through toTableDB, which runs extra order
     * queries per table.
     */
    override fun getTablesByIds(ids: List<Long?>): Single<List<TableDB>> =
        single { tableDao.getTablesByIds(ids.filterNotNull()).map { toTableDB(it) } }

    /**
     * Null zones returned by the DAO are dropped from the list.
     */
    override fun getTableZones(): Single<List<String>> = single { tableDao.getZones().filterNotNull() }

    /**
     * A missing id gives null, which single() turns into an error. Otherwise the table is enriched
     * like the ones in the list reads.
     */
    override fun getTable(id: Long): Single<TableDB> = single { tableDao.getTable(id)?.let { toTableDB(it) } }

    override fun addTable(table: TableDB?): Completable =
        Completable.fromAction { table?.let { tableDao.insertTables(listOf(it.buildTableRoom())) } }

    /**
     * Updating goes through the same insert path as adding.
     */
    override fun updateTable(table: TableDB?): Completable = addTable(table)

    override fun deleteTable(id: Long): Completable = Completable.fromAction { tableDao.deleteTable(id) }

    override fun setTables(tables: List<TableDB?>): Completable = roomWrite {
        // The delete and the insert share a transaction, so a failed insert keeps the old tables.
        tableDao.deleteTables()
        tableDao.insertTables(tables.filterNotNull().map { it.buildTableRoom() })
    }

    /* ---------------------------------------------------------------------------------------------
     * LegalEntities
     * ----------------------------------------------------------------------------------------- */

    override fun setLegalEntities(legalEntities: List<LegalEntityDB?>): Completable = replaceAll(LegalEntityDB::class.java, legalEntities)

    /**
     * Copies the match out before the Realm closes. A missing id makes the Single fail.
     */
    override fun getLegalEntity(legalEntityID: Long): Single<LegalEntityDB> = single {
        realmRead { realm -> realm.where(LegalEntityDB::class.java).equalTo("id", legalEntityID).findFirst()?.let { realm.copyFromRealm(it) } }
    }

    override fun getLegalEntities(ids: List<Long?>): Single<List<LegalEntityDB>> = single {
        // Missing ids are just absent, so the list can be shorter than ids.
        realmRead { realm -> realm.copyFromRealm(realm.where(LegalEntityDB::class.java).`in`("id", ids.toTypedArray()).findAll()) }
    }

    override fun getLegalEntities(): Single<List<LegalEntityDB>> = single { all(LegalEntityDB::class.java) }

    /**
     * Counts inside Realm without copying any entity out.
     */
    override fun hasLegalEntities(): Single<Boolean> = single { realmRead { it.where(LegalEntityDB::class.java).count() > 0 } }

    /**
     * An entity counts as fiscalized if it has a fiscal printer setup or the softwareFiscal flag
     * is set.
     */
    override fun getLegalEntitiesWithFiscalization(): Single<List<LegalEntityDB>> =
        single { all(LegalEntityDB::class.java).filter { it.fiscalPrinterSetupDto != null || it.softwareFiscal } }

    /**
     * Built on the list read, so every legal entity is loaded and copied just to test emptiness.
     * It emits false, not an error, when there are none.
     */
    override fun hasLegalEntitiesWithFiscalization(): Single<Boolean> =
        getLegalEntitiesWithFiscalization().map { it.isNotEmpty() }

    /* ---------------------------------------------------------------------------------------------
     * LoyaltyProgram
     * ----------------------------------------------------------------------------------------- */

    override fun addLoyaltyProgram(loyaltyProgram: LoyaltyProgramDB?): Completable = realmWrite { realm ->
        loyaltyProgram?.let {
            // Delete-then-insert upsert by id inside one transaction, as with promos.
            realm.where(LoyaltyProgramDB::class.java).equalTo("id", it.id).findAll().deleteAllFromRealm()
            realm.copyToRealm(it)
        }
    }

    /**
     * The list is non-null, but replaceAll still filters nulls, so the type is only widened to
     * pass it on.
     */
    override fun setLoyaltyPrograms(loyaltyPrograms: List<LoyaltyProgramDB>): Completable =
        replaceAll(LoyaltyProgramDB::class.java, loyaltyPrograms)

    override fun getLoyaltyProgram(id: Long): Single<LoyaltyProgramDB> = single {
        // A missing id makes the Single fail through single().
        realmRead { realm -> realm.where(LoyaltyProgramDB::class.java).equalTo("id", id).findFirst()?.let { realm.copyFromRealm(it) } }
    }

    /**
     * Removes every loyalty program with that id. A missing id completes without error.
     */
    override fun deleteLoyaltyProgram(id: Long): Completable =
        realmWrite { it.where(LoyaltyProgramDB::class.java).equalTo("id", id).findAll().deleteAllFromRealm() }

    /* ---------------------------------------------------------------------------------------------
     * VoucherPattern
     * ----------------------------------------------------------------------------------------- */

    override fun addVoucherPattern(voucherPattern: VoucherPatternDB?): Completable = realmWrite { realm ->
        voucherPattern?.let {
            // Delete-then-insert upsert by id inside one transaction, as with promos.
            realm.where(VoucherPatternDB::class.java).equalTo("id", it.id).findAll().deleteAllFromRealm()
            realm.copyToRealm(it)
        }
    }

    override fun setVoucherPatterns(voucherPatterns: List<VoucherPatternDB>): Completable =
        replaceAll(VoucherPatternDB::class.java, voucherPatterns)

    /**
     * Returns detached copies of every stored voucher pattern.
     */
    override fun getVoucherPatterns(): Single<List<VoucherPatternDB>> = single { all(VoucherPatternDB::class.java) }

    override fun deleteVoucherPattern(id: Long): Completable =
        realmWrite { it.where(VoucherPatternDB::class.java).equalTo("id", id).findAll().deleteAllFromRealm() }

    companion object {
        /**
         * The status names passed to the DAO when toTableDB collects a table's order uids.
         */
        private val CLOSED_ORDER_STATUSES = listOf(
            OrderStatus.DELIVERED, OrderStatus.REFUNDED, OrderStatus.VOID, OrderStatus.DELETED,
            OrderStatus.DELETED_BY_SPLIT, OrderStatus.DECLINED
        ).map { it.name }

        /**
         * The statuses that containsOrdersInProgress checks for.
         */
        private val IN_PROGRESS_ORDER_STATUSES = listOf(
            OrderStatus.NEW, OrderStatus.IN_KITCHEN, OrderStatus.READY_FOR_DELIVER
        ).map { it.name }
    }
}
