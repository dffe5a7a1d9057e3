/*
 * Declares the app's local storage contract as one interface, split by entity: payment methods,
 * orders, products, printing issues, queued events, categories, offline users, promos, printers
 * and kitchen displays, customers, tables, legal entities, loyalty programs and voucher patterns.
 * Reads return an RxJava Single that emits one value or an error. Writes return a Completable that
 * carries no data, so callers chain storage steps with flatMap or andThen. Most order reads emit
 * OrderDB, while the status query emits OrderRoom. Many write methods accept lists with nullable
 * elements, and how a null entry is handled is left to the implementation.
 */
package io.prirerel.pos.data.db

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
import io.prirerel.pos.data.db.room.entities.order.OrderRoom
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Some overloads differ only in parameter shape, such as getProductById with a Long or a List of
 * Long, so the argument type picks the single or batch form at each call site.
 */
interface DBManager {

    /* ---------------------------------------------------------------------------------------------
    * Payment methods
    * ----------------------------------------------------------------------------------------- */

    fun getPaymentMethod(name: String?): Single<PaymentMethodDB>

    /**
     * Whole-table read of payment methods; its counterpart setPaymentMethods below takes the full
     * list.
     */
    fun getPaymentMethods(): Single<List<PaymentMethodDB>>

    /**
     * Takes a list whose entries may be null; the Completable only reports completion or failure
     * and returns no data.
     */
    fun setPaymentMethods(paymentMethods: List<PaymentMethodDB?>): Completable

    /* ---------------------------------------------------------------------------------------------
     * Orders
     * ----------------------------------------------------------------------------------------- */

    fun getOrdersByRemoteId(ids: List<Long?>): Single<List<OrderDB>>

    /**
     * Looks up one order by its uid string, whereas getOrdersByRemoteId above takes Long remote
     * ids; the type lets the uid be null.
     */
    fun getOrderByUID(uid: String?): Single<OrderDB>

    /**
     * Looks up one order by a plain Long business-day number.
     */
    fun getOrderByBusinessDayNumber(busDayNumber: Long): Single<OrderDB>

    /**
     * Emits full order objects for a table, while the next method emits only their uid strings.
     */
    fun getOrdersByTableId(tableId: Long): Single<List<OrderDB>>

    /**
     * Same table filter as above, but it emits uid strings, which the uid-keyed methods such as
     * getOrdersByUID and removeOrdersByUid accept.
     */
    fun getOrderUidsByTableId(tableId: Long): Single<List<String>>

    /**
     * Batch form of getOrderByUID; list entries may be null.
     */
    fun getOrdersByUID(uids: List<String?>): Single<List<OrderDB>>

    /**
     * Unlike the other order reads, this emits OrderRoom objects rather than OrderDB; statuses
     * chooses which orders to read, and populate is a plain flag passed to the implementation.
     */
    fun getOrdersByStatuses(statuses: List<String>, populate: Boolean): Single<List<OrderRoom>>

    /**
     * Emits a list of Int rather than one total, so a caller that needs a single number must
     * combine the entries itself.
     */
    fun getOrdersAmountByStatuses(statuses: List<String>): Single<List<Int>>

    fun getLocalyCreatedOrders(): Single<List<OrderDB>>


    /**
     * Boolean probe for the orders getUnsynchedOrders would return, for callers that only need a
     * yes or no.
     */
    fun containsUnsynchedOrders(): Single<Boolean>
    fun getUnsynchedOrders(): Single<List<OrderDB>>


    /**
     * Fails with NoSuchElementException when there is no matching order.
     */
    fun getMinCookingTimeDelayedOrderTimestamp(): Single<Long>


    /**
     * Bulk insert with nullable entries; stored orders are changed through the update methods
     * keyed by uid or remote id.
     */
    fun addOrders(orders: List<OrderDB?>): Completable

    /**
     * The target row is found by the uid inside the passed order, so that object must carry its
     * uid; the argument itself may be null.
     */
    fun updateOrderByUID(order: OrderDB?): Completable

    /**
     * Writes pickup and curbside fields of one order keyed by its numeric id; the slot and every
     * curbside string are non-null, so each needs a value even when unknown.
     */
    fun updateOrderPickUpStatus(
        orderId: Long,
        pickUpStatus: Boolean,
        slot: String,
        curbsideMake: String,
        curbsideModel: String,
        curbsideColour: String,
        curbsideNumberPlate: String
    ): Completable

    /**
     * Sets both rider fields in one write, keyed by numeric order id like the pickup update above.
     */
    fun updateOrderRider(
        orderId: Long,
        riderUserName: String,
        riderName: String
    ): Completable

    /**
     * This method and the next three deprecated ones link orders to tables by uid; here each map
     * key is a table id and its value the order uids for that table.
     */
    @Deprecated("-")
    fun addOrdersToTables(tablesIds: Map<Long, List<String>>): Completable

    @Deprecated("-")
    fun addOrdersToTheTable(tableId: Long, ordersUIDs: List<String>): Completable

    /**
     * Reverse of addOrdersToTables, with the same map shape.
     */
    @Deprecated("-")
    fun removeOrdersFromTables(tablesIds: Map<Long, List<String>>): Completable

    @Deprecated("-")
    fun removeOrdersFromTable(tableId: Long, ordersUids: List<String>): Completable

    /**
     * Deletes by server ids, mirroring getOrdersByRemoteId; removeOrdersByUid below deletes by uid
     * instead.
     */
    fun removeOrdersByRemoteIds(remoteIds: List<Long>): Completable

    fun removeOrdersByUid(uids: List<String>): Completable

    fun updateOrdersByRemoteId(orders: List<OrderDB>): Completable

    /**
     * Emits a Boolean for the order with this uid; the uid may be null.
     */
    fun syncedOrder(orderUid: String?): Single<Boolean>

    /**
     * Deletes one order by uid, while deleteAllOrders below removes every stored order.
     */
    fun deleteOrderByUID(uid: String?): Completable

    fun deleteAllOrders(): Completable

    /**
     * Like the other contains methods, this emits a Boolean rather than a count, so a caller
     * cannot tell how many items matched.
     */
    fun containsKDS(): Single<Boolean>

    fun containsADS(): Single<Boolean>

    fun containsNewOrders(): Single<Boolean>

    fun containsOrdersInProgress(): Single<Boolean>

    /**
     * Generalises containsNewOrders and containsOrdersInProgress to any list of status strings;
     * list entries may be null.
     */
    fun containsOrdersForStatuses(statuses: List<String?>): Single<Boolean>

    /**
     * Matches on the self-service user's mobile string, which must be non-null.
     */
    fun containsOrderWithSelfServiceUserMobile(mobile: String): Single<Boolean>

    /* ---------------------------------------------------------------------------------------------
     * Products
     * ----------------------------------------------------------------------------------------- */

    fun getProducts(): Single<List<ProductDB>>

    /**
     * A missing id fails the Single with NoSuchElementException, as every single-row read does.
     */
    fun getProductById(id: Long): Single<ProductDB>

    /**
     * List overload of the lookup above; singular in name, but it emits a list of products.
     */
    fun getProductById(ids: List<Long>): Single<List<ProductDB>>

    fun getProductsWhichHaveTag(tag: String): Single<List<ProductDB>>

    /**
     * Reads one category's products with a flag; the overload below takes many category ids and
     * has no flag.
     */
    fun getProducts(categoryID: Long, filterByPosEnabled: Boolean): Single<List<ProductDB>>

    fun getProducts(categoryIDs: List<Long>): Single<List<ProductDB>>

    /**
     * Takes no key, so which product counts as first is decided by the implementation.
     */
    fun getFirstProduct(): Single<ProductDB>

    fun getProductBySku(sku: String): Single<ProductDB>

    /**
     * Takes ProductStockUpdate entries rather than full ProductDB objects, unlike updateProducts
     * below, despite its singular name.
     */
    fun updateProduct(products: List<ProductStockUpdate>): Completable

    fun updateProducts(products: List<ProductDB>): Completable

    /**
     * Applies one availability value to every listed id in a single call.
     */
    fun updateProductsAvailability(ids: List<Long>, available: Boolean): Completable

    /**
     * Products have set, create and update writers; set and create accept null entries, while
     * updateProducts does not.
     */
    fun setProducts(products: List<ProductDB?>): Completable

    fun createProducts(products: List<ProductDB?>): Completable

    fun deleteProducts(ids: List<Long>): Completable

    /* ---------------------------------------------------------------------------------------------
     * Printing issues
     * ----------------------------------------------------------------------------------------- */

    fun getLastPrintingIssue(): Single<PrintingIssueDB>

    /**
     * Single-item form of addPrintingIssues below.
     */
    fun addPrintingIssue(printingIssueDB: PrintingIssueDB?): Completable

    fun addPrintingIssues(printingIssues: List<PrintingIssueDB?>): Completable

    /**
     * Removes issues matching both the order uid and the printing type; either may be null.
     */
    fun removePrintingIssue(orderUID: String?, printingType: String?): Completable

    /**
     * Same removal as above, keyed by the order snapshot string instead of the uid.
     */
    fun removePrintingIssueBySnapshot(orderSnapshot: String?, printingType: String?): Completable

    /**
     * Attaches the given printer ids to the issue whose order snapshot matches.
     */
    fun updatePrintingIssueByOrderSnapshot(orderSnapshot: String, printersIds: List<Long>): Completable

    fun clearPrintingIssues(): Completable

    /* ---------------------------------------------------------------------------------------------
     * Unsynced orders events
     * ----------------------------------------------------------------------------------------- */

    fun addUnsyncedOrderDeletedEvent(unsyncedOrderDeletedEvent: UnsyncedDeletedEventDB): Completable

    /**
     * clearUnsyncedOrderDeletedEvents below takes no arguments, unlike clearPrintingEvents, which
     * takes the exact events to drop.
     */
    fun getUnsyncedOrderDeletedEvents(): Single<List<UnsyncedDeletedEventDB>>

    fun clearUnsyncedOrderDeletedEvents(): Completable

    /* ---------------------------------------------------------------------------------------------
    * Categories
    * ----------------------------------------------------------------------------------------- */

    fun getCategories(withItemsAmount: Boolean = false, onlyActiveStatus: Boolean = true): Single<List<CategoryDB>>

    /**
     * Bulk category write with nullable entries; createCategory below adds one category.
     */
    fun setCategories(categories: List<CategoryDB?>): Completable

    fun createCategory(category: CategoryDB?): Completable

    /**
     * Changes name and status together by id; both strings are required.
     */
    fun updateCategoryNameAndStatus(id: Long, name: String, status: String): Completable

    fun deleteCategory(id: Long): Completable

    /* ---------------------------------------------------------------------------------------------
    * User
    * ----------------------------------------------------------------------------------------- */

    fun setOfflineUsers(users: List<OfflineUserDB?>): Completable

    /**
     * Matches one string against the username or mobile field.
     */
    fun getOfflineUser(usernameOrMobile: String): Single<OfflineUserDB>

    fun getOfflineUserById(id: Long): Single<OfflineUserDB>

    /**
     * Batch form of getOfflineUserById; list entries may be null.
     */
    fun getOfflineUsersByIds(ids: List<Long?>): Single<List<OfflineUserDB>>

    fun getOfflineUsers(): Single<List<OfflineUserDB>>

    /* ---------------------------------------------------------------------------------------------
    * Promo
    * ----------------------------------------------------------------------------------------- */

    fun getPromos(): Single<List<PromoDB>>

    fun setPromos(promos: List<PromoDB?>): Completable

    /**
     * Takes one nullable promo; deletePromo below is keyed by id.
     */
    fun updatePromo(promo: PromoDB?): Completable

    fun deletePromo(id: Long): Completable

    /* ---------------------------------------------------------------------------------------------
    * Printers
    * ----------------------------------------------------------------------------------------- */

    fun getPrinters(): Single<List<PrinterDB>>

    /**
     * Batch printer lookup whose ids are non-null, unlike the nullable elements of most other
     * batch reads here.
     */
    fun getPrintersByIds(ids: List<Long>): Single<List<PrinterDB>>

    /**
     * Takes a nullable id; hasPrinterById below answers the same lookup as a Boolean.
     */
    fun getPrinterById(id: Long?): Single<PrinterDB>

    /**
     * Nullable id; a null id has no printer.
     */
    fun hasPrinterById(id: Long?): Single<Boolean>

    /**
     * POS printers can be added one at a time or set as a list, while kitchen printers only have a
     * list setter.
     */
    fun addPOSPrinter(printer: PrinterDB?): Completable

    fun setPosPrinters(printers: List<PrinterDB?>): Completable

    fun deletePOSPrinter(id: Long): Completable

    fun setKitchenPrinters(printers: List<PrinterDB?>): Completable

    /**
     * Kitchens and assembling display systems each have only a get and a set, with no per-item add
     * or delete.
     */
    fun getKitchens(): Single<List<KitchenDB>>

    fun setKitchens(kitchens: List<KitchenDB?>): Completable

    fun getAssemblingDisplaySystems(): Single<List<AdsDB>>

    fun setAssemblingDisplaySystems(ads: List<AdsDB?>): Completable

    /* ---------------------------------------------------------------------------------------------
     * Customers
     * ----------------------------------------------------------------------------------------- */

    fun getCustomersById(ids: List<Long?>): Single<List<CustomerDB>>

    /**
     * Customers can be read and deleted either by id or by phone number, with nullable list
     * entries in every case.
     */
    fun getCustomersByPhoneNumber(phones: List<String?>): Single<List<CustomerDB>>

    fun addCustomers(customers: List<CustomerDB?>): Completable

    fun deleteCustomersByPhonenumber(phones: List<String?>): Completable

    fun deleteCustomersById(ids: List<Long?>): Completable

    fun deleteAllCustomers(): Completable

    /* ---------------------------------------------------------------------------------------------
     * Printing events
    * ----------------------------------------------------------------------------------------- */

    fun addPrintingEvent(event: PrecheckPrintingEventDB?): Completable

    /**
     * clearPrintingEvents below takes the events to remove, so a caller can drop exactly the ones
     * it has read.
     */
    fun getPrintingEvents(): Single<List<PrecheckPrintingEventDB>>

    fun clearPrintingEvents(events: List<PrecheckPrintingEventDB>): Completable

    /* ---------------------------------------------------------------------------------------------
     * Cashmovement events
     * ----------------------------------------------------------------------------------------- */

    fun addCashmovementEvent(event: CashmovementEventDB?): Completable

    /**
     * Unlike the printing events queue, this queue's clear method takes no arguments.
     */
    fun getCashmovementEvents(): Single<List<CashmovementEventDB>>

    fun clearCashmovementEvents(): Completable

    /* ---------------------------------------------------------------------------------------------
     * Cashdrawer opening events
     * ----------------------------------------------------------------------------------------- */

    fun addCashdrawerOpening(cashdrawerOpeningDB: CashdrawerOpeningDB?): Completable

    /**
     * Same read-then-clear pattern as cash movement events, with an argument-free clear.
     */
    fun getCashdrawerOpenings(): Single<List<CashdrawerOpeningDB>>

    fun clearCashdrawerOpenings(): Completable

    /* ---------------------------------------------------------------------------------------------
     * Tables
     * ----------------------------------------------------------------------------------------- */

    fun getTables(zone: String?): Single<List<TableDB>>

    /**
     * Batch table read whose list entries may be null, whereas getTables above filters by a
     * nullable zone string.
     */
    fun getTablesByIds(ids: List<Long?>): Single<List<TableDB>>

    /**
     * Emits zone names as strings, the same kind of value getTables takes as its filter.
     */
    fun getTableZones(): Single<List<String>>

    /**
     * Reads one table by a non-null id.
     */
    fun getTable(id: Long): Single<TableDB>

    fun addTable(table: TableDB?): Completable

    fun updateTable(table: TableDB?): Completable

    fun deleteTable(id: Long): Completable

    /**
     * Bulk table write with nullable entries, next to single add, update and delete methods.
     */
    fun setTables(tables: List<TableDB?>): Completable

    /* ---------------------------------------------------------------------------------------------
     * LegalEntities
     * ----------------------------------------------------------------------------------------- */

    fun setLegalEntities(legalEntities: List<LegalEntityDB?>): Completable

    /**
     * Reads one entity by id; the overloads below read a batch by ids or the whole set.
     */
    fun getLegalEntity(legalEntityID: Long): Single<LegalEntityDB>

    fun getLegalEntities(ids: List<Long?>): Single<List<LegalEntityDB>>

    fun getLegalEntities(): Single<List<LegalEntityDB>>

    /**
     * Boolean probe that parallels getLegalEntities, as hasLegalEntitiesWithFiscalization below
     * parallels the fiscalization list read.
     */
    fun hasLegalEntities(): Single<Boolean>

    fun getLegalEntitiesWithFiscalization(): Single<List<LegalEntityDB>>

    fun hasLegalEntitiesWithFiscalization(): Single<Boolean>

    /* ---------------------------------------------------------------------------------------------
    * LoyaltyProgram
    * ----------------------------------------------------------------------------------------- */

    fun addLoyaltyProgram(loyaltyProgram: LoyaltyProgramDB?): Completable

    /**
     * The list elements are non-null here, while addLoyaltyProgram above takes a nullable item.
     */
    fun setLoyaltyPrograms(loyaltyPrograms: List<LoyaltyProgramDB>): Completable

    fun getLoyaltyProgram(id: Long): Single<LoyaltyProgramDB>

    fun deleteLoyaltyProgram(id: Long): Completable

    /* ---------------------------------------------------------------------------------------------
    * VoucherPattern
    * ----------------------------------------------------------------------------------------- */

    fun addVoucherPattern(voucherPattern: VoucherPatternDB?): Completable

    /**
     * The list elements are non-null here, while addVoucherPattern above takes a nullable item.
     */
    fun setVoucherPatterns(voucherPatterns: List<VoucherPatternDB>): Completable

    fun getVoucherPatterns(): Single<List<VoucherPatternDB>>

    /**
     * Deletes one voucher pattern by id.
     */
    fun deleteVoucherPattern(id: Long): Completable
}
