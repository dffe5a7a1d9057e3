package io.prirerel.pos.domain.data

import com.google.gson.Gson
import com.briraren.enumerated.OrderStatus
import com.briraren.enumerated.UserStatus
import com.briraren.mpos.dto.admin.ProductSettingResponse
import com.briraren.mpos.dto.loyalty.LoyaltyProgramDto
import com.briraren.mpos.dto.merchant.MerchantDto
import com.briraren.mpos.dto.merchant.PrinterType
import com.briraren.mpos.dto.order.OrderType
import com.briraren.mpos.dto.order.delivery.DeliveryUpdateDto
import com.briraren.mpos.dto.order.opc.update.UpdateOrderStatusDto
import com.briraren.mpos.dto.order.response.OrderResponse
import com.briraren.mpos.dto.printer.PrinterSetupDto
import com.briraren.mpos.dto.user.UserInfoResponse
import com.briraren.mpos.dto.user.UserPermissionResponse
import com.briraren.mpos.dto.voucher.VoucherDto
import com.briraren.promotion.PromotionDto
import io.prirerel.pos.R
import io.prirerel.pos.data.db.SharedPrefs
import io.prirerel.pos.data.db.SharedPrefsImpl
import io.prirerel.pos.data.db.entities.LoyaltyProgramDB
import io.prirerel.pos.data.db.entities.OrderDB
import io.prirerel.pos.data.db.entities.ProductStockUpdate
import io.prirerel.pos.data.db.entities.kitchen.PrinterDB
import io.prirerel.pos.data.db.entities.promos.PromoDB
import io.prirerel.pos.data.db.entities.vouchers.VoucherPatternDB
import io.prirerel.pos.data.db.getCurrencySymbol
import io.prirerel.pos.domain.data.entities.OrderUpdateBaseInfoDto
import io.prirerel.pos.ui.entities.Order
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

class DataInteractorImpl : DataInteractor {
    private val productStatePublisher: PublishSubject<DataState>
    private val orderStatePublisher: PublishSubject<DataState>
    private val orderDeliveryStatePublisher: PublishSubject<OrderUpdateBaseInfoDto>

    private val gson: Gson

    /** NOTIFICATIONS **/

    private fun getBodyForSelfServiceOrderNotification(order: OrderResponse): String {
        // Order types other than TAKEAWAY and DINE_IN get an empty title; a missing mobile number
        // is shown as "-".
        val orderTypeTitle: String = if (order.orderType == OrderType.TAKEAWAY.name) {
            context.getString(R.string.takeaway)
        } else if (order.orderType == OrderType.DINE_IN.name) {
            context.getString(R.string.eat_in)
        } else {
            ""
        }

        // The currency symbol is prefixed with a space, for example a symbol of € and a total of
        // 12.5 gives "€ 12.5".
        val totalPriceFormatted =
            getCurrencySymbol(sharedPrefs.getString(SharedPrefs.PrivateSetterKeys.KEY_CURRENCY.name)) + " " + order.totalPrice
        val text = context.getString(R.string.notification_body_order)

        return String.format(text, orderTypeTitle, totalPriceFormatted, order.selfServiceUserMobile ?: "-")
    }

    private fun firebaseNotificationsEnabled(): Boolean {
        // Notifications count as enabled whenever any messaging token is stored.
        return sharedPrefs.getString(SharedPrefs.Keys.KEY_FIREBASE_MESSAGING_TOKEN.name).isNotEmpty()
    }

    /** PRINTERS **/

    private fun addPOSPrinter(posPrinter: PrinterSetupDto) {
        // Database errors here are swallowed; the disposable is kept so the write can be cancelled
        // with the others.
        val disposable = dbManager.addPOSPrinter(
            PrinterDB(
                posPrinter,
                PrinterType.POS.name
            )
        ).subscribe({ }, { })

        addDisposable(disposable)
    }

    private fun deletePOSPrinter(id: Long) {
        val disposable = dbManager.deletePOSPrinter(id).subscribe({ }, { })
        addDisposable(disposable)
    }

    /** VOUCHER PATTERNS **/

    private fun addVoucherPatternToDB(pattern: VoucherDto) {
        val disposable = dbManager.addVoucherPattern(VoucherPatternDB(pattern)).subscribe({ }, { })
        addDisposable(disposable)
    }

    private fun deleteVoucherPatternFromDB(id: Long) {
        val disposable = dbManager.deleteVoucherPattern(id).subscribe({ }, { })
        addDisposable(disposable)
    }


    /** MERCHANT **/

    private fun updateMerchantDto(merchantDto: MerchantDto) {
        sharedPrefs.save(SharedPrefs.Keys.KEY_MERCHANT.name, gson.toJson(merchantDto))
    }

    /** LOYALTY PROGRAMS **/

    private fun addLoyaltyProgramToDB(program: LoyaltyProgramDto) {
        // Adding and updating share one write, so the database call is expected to insert or
        // replace.
        updateLoyaltyProgramInDB(program)
    }

    private fun updateLoyaltyProgramInDB(program: LoyaltyProgramDto) {
        val disposable =
            dbManager.addLoyaltyProgram(LoyaltyProgramDB(program))
                .subscribe({ }, { })

        addDisposable(disposable)
    }

    private fun deleteLoyaltyProgramFromDB(id: Long) {
        val disposable = dbManager.deleteLoyaltyProgram(id).subscribe({ }, { })
        addDisposable(disposable)
    }

    /** PRODUCTS **/

    private fun updateProductsSetting(products: List<ProductSettingResponse>) {
        // Stock updates send only FINISH_UPDATING and only on success; a failed write publishes
        // nothing.
        val productStockUpdates = products.map {
            ProductStockUpdate(it)
        }
        val disposable = dbManager.updateProduct(productStockUpdates)
            .subscribe({
                productStatePublisher.onNext(DataState.FINISH_UPDATING)
            }, { })

        addDisposable(disposable)
    }

    /** PROMOS **/

    private fun addPromoToDB(promo: PromotionDto) {
        // Every promo change brackets the database write with START_UPDATING and FINISH_UPDATING,
        // and FINISH_UPDATING is sent on error too so observers never stay in the updating state.
        productStatePublisher.onNext(DataState.START_UPDATING)

        val disposable = dbManager.updatePromo(PromoDB(promo))
            .subscribe({
                productStatePublisher.onNext(DataState.FINISH_UPDATING)
            }, {
                productStatePublisher.onNext(DataState.FINISH_UPDATING)
            })

        addDisposable(disposable)
    }

    private fun updatePromoInDb(promo: PromotionDto) {
        productStatePublisher.onNext(DataState.START_UPDATING)

        val disposable = dbManager.updatePromo(PromoDB(promo))
            .subscribe({
                productStatePublisher.onNext(DataState.FINISH_UPDATING)
            }, {
                productStatePublisher.onNext(DataState.FINISH_UPDATING)
            })

        addDisposable(disposable)
    }

    private fun deletePromoFromDb(id: Long) {
        productStatePublisher.onNext(DataState.START_UPDATING)

        val disposable = dbManager.deletePromo(id)
            .subscribe({
                productStatePublisher.onNext(DataState.FINISH_UPDATING)
            }, {
                productStatePublisher.onNext(DataState.FINISH_UPDATING)
            })

        addDisposable(disposable)
    }

    /** AUTH **/

    private fun updateCurrentUser(user: UserInfoResponse) {
        try {
            val currentUserOfDevice =
                gson.fromJson(sharedPrefs.getString(SharedPrefs.Keys.KEY_USER.name), UserInfoResponse::class.java)

            // The merchant is parsed with the Gson held by SharedPrefsImpl, so this cast throws if
            // another SharedPrefs implementation is used, and the catch then skips the whole
            // update.
            val merchantSavedOnDevice = (sharedPrefs as SharedPrefsImpl).gson.fromJson(
                sharedPrefs.getString(SharedPrefs.Keys.KEY_MERCHANT.name),
                MerchantDto::class.java
            )

            // Only an update for the user logged in on this device is applied; updates for other
            // users are ignored. A stored user that cannot be parsed is swallowed by the catch.
            if (currentUserOfDevice?.id?.equals(user.id) == true) {
                // Any status other than ACTIVE or NEW logs the user out.
                if (UserStatus.ACTIVE.name == user.status || UserStatus.NEW.name == user.status) {
                    // The user stays logged in only while some permission still names the merchant
                    // saved on the device; with no saved merchant or no permissions this is false
                    // and the user is logged out.
                    if (!currentMerchantIsInTheList(merchantSavedOnDevice?.id, user.permissions)) {
                        removeTokensFromDB()
                    } else {
                        sharedPrefs.save(SharedPrefs.Keys.KEY_USER.name, gson.toJson(user))
                    }
                } else {
                    removeTokensFromDB()
                }
            }
        } catch (exception: Exception) {}
    }

    /**
     * Clearing both tokens and the shift-balance flag before triggering logout means the next
     * session starts with a fresh login and a new starting balance.
     */
    private fun removeTokensFromDB() {
        sharedPrefs.clear(SharedPrefs.Keys.KEY_TOKEN.name)
        sharedPrefs.clear(SharedPrefs.Keys.KEY_REFRESH_TOKEN.name)
        sharedPrefs.clear(SharedPrefs.Keys.KEY_SHIFT_STARTING_BALANCE_ENTERED.name)

        logoutStateHandler.triggerUserLogout()
    }

    private fun currentMerchantIsInTheList(
        currentMerchantId: Long?,
        permissions: List<UserPermissionResponse>?
    ): Boolean {
        // A null merchant id or null permission list counts as not in the list.
        if (currentMerchantId != null && permissions != null) {
            permissions.forEach { p ->
                if (p.merchantId != null && p.merchantId == currentMerchantId) {
                    return true
                }
            }
        }

        return false
    }


    /** ORDERS **/

    private fun updateOrderDeliveryStatus(deliveryUpdateDto: DeliveryUpdateDto) {
        // Delivery updates go to the first order matching the remote id; if none exists the error
        // is swallowed and nothing is published.
        val disposable = dbManager.getOrdersByRemoteId(listOf(deliveryUpdateDto.orderId))
            .flatMap<OrderDB> { orders ->
                if (orders.isEmpty()) {
                    Single.error(Throwable("no orders found by id from deliveryupdatedto"))
                } else {
                    val orderInDb = orders.first()

                    orderInDb.deliveryServiceInfo = deliveryUpdateDto.deliveryServiceInfo
                    orderInDb.deliveryService = deliveryUpdateDto.deliveryService
                    orderInDb.deliveryStatus = deliveryUpdateDto.deliveryStatus
                    orderInDb.deliveryRiderName = deliveryUpdateDto.deliveryRiderName
                    orderInDb.deliveryRiderUsername = deliveryUpdateDto.deliveryRiderUsername

                    // An empty or null fee leaves the stored fee as is, while the other delivery
                    // fields are overwritten even when null.
                    if (!deliveryUpdateDto.deliveryFeeAmount.isNullOrEmpty()) {
                        orderInDb.deliveryFeeAmount = deliveryUpdateDto.deliveryFeeAmount
                    }

                    return@flatMap dbManager.updateOrderByUID(orderInDb).toSingleDefault(orderInDb)
                }

            }
            .subscribe({ orderInDB ->
                orderDeliveryStatePublisher.onNext(OrderUpdateBaseInfoDto(orderInDB))
            }, { })

        addDisposable(disposable)
    }

    private fun updateOrderStatus(updateOrderStatusDto: UpdateOrderStatusDto) {
        // START_UPDATING is paired with FINISH_UPDATING on both success and error, so listeners
        // waiting on the state always see the update end, even when no order matches.
        orderStatePublisher.onNext(DataState.START_UPDATING)

        val disposable = dbManager.getOrdersByRemoteId(listOf(updateOrderStatusDto.id))
            .flatMapCompletable { orders ->
                if (orders.isEmpty()) {
                    // An unknown remote id completes without changes rather than erroring, so
                    // status pushes for orders not on this device are ignored.
                    return@flatMapCompletable Completable.complete()
                } else {
                    // Only the first order matching the remote id is considered.
                    if(orders.first().boundToTable()){
                        return@flatMapCompletable updateOrderStatusForOrderBoundToTable(orders.first(), updateOrderStatusDto)
                    }else{
                        return@flatMapCompletable updateOrderStatusForOrderWithoutTable(orders.first(), updateOrderStatusDto)
                    }

                }

            }
            .subscribe({
                orderStatePublisher.onNext(DataState.FINISH_UPDATING)
            }, {
               orderStatePublisher.onNext(DataState.FINISH_UPDATING)
            })

        addDisposable(disposable)
    }

    private fun updateOrderStatusForOrderWithoutTable(orderInDB: OrderDB, updateOrderStatusDto: UpdateOrderStatusDto) : Completable{
        // Any status other than DELIVERED is merged into a copy of the stored order and written
        // back by uid; DELIVERED removes the order locally instead of updating it.
        if (OrderStatus.DELIVERED.name != updateOrderStatusDto.status.name) {
            val updatedOrder = Order(orderInDB)

            updatedOrder.fulfillByStatuses(updateOrderStatusDto)
            updatedOrder.lastActionUsername = updateOrderStatusDto.lastActionUsername
            updatedOrder.hostUserId = updateOrderStatusDto.userId

            return dbManager.updateOrderByUID(OrderDB(updatedOrder))
        } else {
            // Only the order row and its customer are removed when a DELIVERED status arrives for
            // an order without a table; the bound-to-table branch also clears the table link. The
            // !! throws if the row has no uid, which fails the Completable and still ends in
            // FINISH_UPDATING.
            return dbManager.removeOrdersByUid(listOf(orderInDB.uid!!))
                .andThen(customerHelper.deleteCustomer(orderInDB))
        }
    }

    private fun updateOrderStatusForOrderBoundToTable(orderInDB: OrderDB, updateOrderStatusDto: UpdateOrderStatusDto) : Completable{
        if (OrderStatus.DELIVERED.name != updateOrderStatusDto.status.name) {
            val updatedOrder = Order(orderInDB)

            updatedOrder.fulfillByStatuses(updateOrderStatusDto)
            updatedOrder.lastActionUsername = updateOrderStatusDto.lastActionUsername
            updatedOrder.hostUserId = updateOrderStatusDto.userId

            return dbManager.updateOrderByUID(OrderDB(updatedOrder))
        } else {
            // Removal order is order row, then table link, then customer; each step starts only
            // after the previous Completable completes, so a failure leaves the later steps
            // undone.
            return dbManager.removeOrdersByUid(listOf(orderInDB.uid!!))
                .andThen(dbManager.removeOrdersFromTable(
                    orderInDB.tableId ?: 0L,
                    listOf(orderInDB.uid ?: "")
                ))
                .andThen(customerHelper.deleteCustomer(orderInDB))
        }
    }
}
