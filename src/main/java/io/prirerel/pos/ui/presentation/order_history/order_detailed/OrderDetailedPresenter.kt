/*
 * Shows one past order in detail and lets the user act on it: refund, void, print, add tips, or
 * copy it into a new draft. Loading runs as a chain: the detailed order is fetched, the last
 * actor's display name is filled in, and the items are merged. The presenter then looks up the
 * table, and after it the customer by id or by phone, before the order is shown. The loaded order
 * and merged items are kept in two fields that every later lookup and click handler reads, so
 * those steps depend on the first load finishing.
 */
package io.prirerel.pos.ui.presentation.order_history.order_detailed

import com.arellomobile.mvp.InjectViewState
import com.briraren.enumerated.OrderStatus
import com.briraren.mpos.dto.order.tips.OrderTipsDto
import io.prirerel.pos.R
import io.prirerel.pos.data.db.entities.OfflineUserDB
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.data.db.entities.TableDB
import io.prirerel.pos.domain.user.UserInteractor
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.entities.PaymentInfo
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.customer.interactors.CustomerInteractor
import io.prirerel.pos.ui.presentation.order_history.interactors.ReportsInteractor
import io.prirerel.pos.ui.presentation.order_history.order_detailed.adapters.OnDetailedOrderClickListener
import io.prirerel.pos.ui.presentation.orders.interactors.OrdersInteractor
import io.prirerel.pos.ui.presentation.orders.interactors.PrintersInteractor
import io.prirerel.pos.ui.presentation.payment.interactors.PaymentInteractor
import io.prirerel.pos.ui.presentation.pending_order.entities.OrderAndMergedItems
import io.prirerel.pos.ui.presentation.tables.interactors.TablesInteractor
import io.prirerel.pos.ui.presentation_tablet.current_order.interactors.OrderEditInteractor
import io.prirerel.pos.utils.getMergedOrderItems
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.inject
import java.math.BigDecimal
import java.util.LinkedList

/**
 * Serves as the detailed-order adapter's click listener; its phone-number callback is implemented
 * below.
 */
@InjectViewState
class OrderDetailedPresenter : BasePresenter<OrderDetailedView>(), OnDetailedOrderClickListener {

    /**
     * Each interactor is resolved lazily through Koin on first access.
     */
    private val orderInteractor by inject<OrdersInteractor>()
    private val orderEditInteractor by inject<OrderEditInteractor>()
    private val reportsInteractor by inject<ReportsInteractor>()
    private val tablesInteractor by inject<TablesInteractor>()
    private val customerInteractor by inject<CustomerInteractor>()
    private val paymentInteractor by inject<PaymentInteractor>()
    private val printersInteractor by inject<PrintersInteractor>()
    private val userInteractor: UserInteractor by inject()

    /**
     * Null until the detailed order has loaded, so the click handlers guard with safe calls and do
     * nothing meaningful before then.
     */
    private var order: Order? = null
    /**
     * Set together with order from order.orderItems.getMergedOrderItems(); the table and customer
     * loaders dereference it with !!, so they must only run after the first load has stored it.
     */
    private var mergedOrderItems: List<OrderItemDB>? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // The progress bar stays visible until whichever branch below ends the load chain.
        viewState.setProgressbarVisibility(true)
        addDisposable(
            reportsInteractor.getDetailedOrder()
                .observeOn(Schedulers.computation())
                .flatMap { order: Order ->
                    // Resolve the display name of the user who last acted on the order
                    if (order.lastActionUsername.isNullOrEmpty()) {
                        // With no username there is nothing to look up, so the order passes
                        // through unchanged.
                        return@flatMap Single.just(order)
                    } else {
                        // A failed user lookup becomes an empty name rather than an error, so the
                        // order still displays.
                        return@flatMap userInteractor
                            .getOfflineUser(order.lastActionUsername ?: "")
                            .map(OfflineUserDB::fullname)
                            .onErrorResumeNext { throwable -> Single.just("") }
                            .map { name ->
                                order.lastActionUserHumanName = name
                                return@map order
                            }
                    }
                }
                .map { order: Order ->
                    OrderAndMergedItems(order, order.orderItems.getMergedOrderItems())
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ pair: OrderAndMergedItems? ->
                    if (pair != null) {
                        handleButtonsVisibility(pair.order)
                        this.order = pair.order
                        mergedOrderItems = pair.mergedItems
                        // A table id of 0 counts as no table. Priority is table first, then
                        // customer id, then phone. For example, with tableId 5 and a picked
                        // customer, loadTable runs and then goes on to the customer itself.
                        if (pair.order.tableId != null && pair.order.tableId != 0L) {
                            loadTable(pair.order.tableId!!)
                        } else if (order?.pickedCustomer?.id != null) {
                            loadCustomer(order?.pickedCustomer?.id ?: 0L, null)
                        } else if (!order?.selfServiceUserMobile.isNullOrEmpty()) {
                            loadCustomerByPhoneNumber(order?.selfServiceUserMobile!!, null)
                        } else {
                            // With no table or customer to resolve, the order is shown right away.
                            viewState.setProgressbarVisibility(false)
                            viewState.showOrder(pair.order, pair.mergedItems)
                        }
                    } else {
                        viewState.showErrorToast("no detailed order found")
                        viewState.closeView()
                    }
                }, { throwable ->
                    viewState.showErrorToast(throwable.message)
                    // Any error from the fetch or the merge closes the screen after showing its
                    // message.
                    viewState.closeView()
                })
        )
    }

    /**
     * Statuses are compared by enum name because orderStatus is held as a string. Any status not
     * listed, including null, falls to the else branch and keeps the void button visible.
     */
    private fun handleButtonsVisibility(order: Order) {
        val isVoidable = when (order.orderStatus) {
            OrderStatus.PAYMENT_CANCELLED.name,
            OrderStatus.DELETED.name,
            OrderStatus.VOID.name,
            OrderStatus.REFUNDED.name,
            OrderStatus.STUCK_AT_BANK.name,
            OrderStatus.PAYMENT_FAILED.name,
            OrderStatus.PENDING_PAYMENT.name,
            OrderStatus.DELIVERED.name,
            OrderStatus.DECLINED.name
            -> false
            else -> true
        }
        // Refund visibility depends only on whether the order is paid, regardless of the status
        // checked above.
        val isRefundVisible = order.paid()

        viewState.setRefundButtonVisibility(isRefundVisible)

        viewState.setVoidButtonVisibility(isVoidable)
    }

    /**
     * Passes the loaded table on to the customer lookups so the final showOrder call can include
     * it.
     */
    private fun loadTable(id: Long) {
        addDisposable(
            tablesInteractor.getTable(id)
                .subscribe({ table ->
                    if (order != null && order?.pickedCustomer?.id != null) {
                        loadCustomer(order?.pickedCustomer?.id ?: 0L, table)
                    } else if (order != null && !order?.selfServiceUserMobile.isNullOrEmpty()) {
                        loadCustomerByPhoneNumber(order?.selfServiceUserMobile!!, table)
                    } else if (order != null) {
                        viewState.setProgressbarVisibility(false)
                        viewState.showOrder(order!!, mergedOrderItems!!, table)
                    }
                }, { throwable ->
                    if (order != null) {
                        // If the table lookup fails, the order is shown without a table and the
                        // customer lookups are skipped.
                        viewState.showOrder(order!!, mergedOrderItems!!)
                    } else {
                        viewState.showErrorToast(throwable.message)
                    }
                    viewState.setProgressbarVisibility(false)
                })
        )
    }

    /**
     * Whether or not the lookup succeeds, the order is shown; on failure pickedCustomer keeps its
     * previous value.
     */
    private fun loadCustomerByPhoneNumber(phoneNumber: String, table: TableDB?) {
        addDisposable(
            customerInteractor.getCustomer(phoneNumber)
                .subscribe({ customer ->
                    order?.pickedCustomer = customer
                    viewState.showOrder(order!!, mergedOrderItems!!, table)
                    viewState.setProgressbarVisibility(false)
                }, {
                    viewState.setProgressbarVisibility(false)
                    viewState.showOrder(order!!, mergedOrderItems!!, table)
                })
        )
    }


    /**
     * Same flow as the phone lookup, keyed by customer id; the callers pass 0L when the id turns
     * null between their check and the call.
     */
    private fun loadCustomer(id: Long, table: TableDB?) {
        addDisposable(
            customerInteractor.getCustomer(id)
                .subscribe({ customer ->
                    order?.pickedCustomer = customer
                    viewState.showOrder(order!!, mergedOrderItems!!, table)
                    viewState.setProgressbarVisibility(false)
                }, {
                    viewState.showOrder(order!!, mergedOrderItems!!, table)
                    viewState.setProgressbarVisibility(false)
                })
        )
    }


    /**
     * Does nothing until the order has loaded.
     */
    fun onRefundClicked() {
        order?.run {
            viewState.showRefundOrderDialog(this)
        }
    }

    /**
     * Printing is allowed when prechecks are enabled or the order is paid. An unpaid order with
     * prechecks disabled shows the interactor's "disabled" text instead.
     */
    fun onPrintClicked() {
        if (paymentInteractor.prechecksAreEnabled() || (order != null && order?.paid() == true)) {
            printOrder()
        } else {
            viewState.showErrorToast(paymentInteractor.getPrecheckPrintingDisabledTextRes())
        }
    }

    /**
     * Success needs no UI change; only errors are reported, on the main thread.
     */
    private fun printOrder() {
        order?.let {
            printersInteractor.printOrder(it, false, false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                }, { throwable ->
                    viewState.showErrorToast(throwable.message)
                })
                .apply(::addDisposable)
        }
    }

    /**
     * Deleting goes through the void dialog rather than removing the order here.
     */
    fun onDeleteClicked() {
        order?.run {
            viewState.showVoidOrderDialog(this)
        }
    }

    /**
     * Refund and void success both close the screen with a positive result.
     */
    fun onRefundSuccess() {
        viewState.closeViewWithResult(true)
    }

    fun onVoidSuccess() {
        viewState.closeViewWithResult(true)
    }

    /**
     * Falls back to an empty string when the order or its mobile number is missing.
     */
    override fun onCustomerPhoneNumberClicked() {
        viewState.openCallView(order?.selfServiceUserMobile ?: "")
    }

    fun onOptionsClicked() {
        viewState.showOptionsDialog()
    }

    fun onAddTipsClicked() {
        viewState.showPaymentMethodDialog()
    }

    /**
     * Builds a new unsaved order from the shown one. Single.create routes exceptions thrown
     * inside, such as a !! on a null order, to the error callback. No subscribeOn is applied, so
     * the copying runs on the calling thread.
     */
    fun onCreateSameOrderClicked() {
        viewState.setProgressbarVisibility(true)
        addDisposable(
            Single
                .create<Order> {
                    val order = Order()
                    order.paymentInfos = LinkedList()
                    // The payment infos are copied from the shown order, and the copies' ids are
                    // cleared so they are not tied to the old order's records.
                    order.paymentInfos = this.order?.clone()?.paymentInfos
                    order.paymentInfos?.forEach(PaymentInfo::clearIds)
                    // Header fields are assigned directly, so the new order refers to the same
                    // pickedCustomer object as the old one.
                    order.orderType = this.order!!.orderType
                    order.pickedCustomer = this.order!!.pickedCustomer
                    order.rounding = this.order!!.rounding
                    order.discountAmount = this.order!!.discountAmount
                    order.discountPercent = this.order!!.discountPercent
                    order.selfServiceUserId = this.order!!.selfServiceUserId
                    order.selfServiceUserMobile = this.order!!.selfServiceUserMobile
                    order.messengerPSID = this.order!!.messengerPSID
                    order.deliveryService = this.order!!.deliveryService
                    order.deliveryServiceInfo = this.order!!.deliveryServiceInfo
                    order.deliverySecondaryInfo = this.order!!.deliverySecondaryInfo
                    order.deliveryCoordinates = this.order!!.deliveryCoordinates
                    order.curbsideMake = this.order!!.curbsideMake
                    order.curbsideModel = this.order!!.curbsideModel
                    order.curbsideColour = this.order!!.curbsideColour
                    order.curbsideNumberPlate = this.order!!.curbsideNumberPlate
                    order.curbsideRemarks = this.order!!.curbsideRemarks
                    // Each item is cloned, stripped of remote identifiers and given a fresh UID.
                    // Its voucher and promotion links and flags are cleared and its status is
                    // reset.
                    this.order?.orderItems?.forEach {
                        val orderItem = it.clone()
                        orderItem.cleanRemoteIdentifiers()
                        orderItem.generateUID()
                        orderItem.voucherName = null
                        orderItem.voucherCode = null
                        orderItem.promoBunchUid = null
                        orderItem.promoGift = false
                        orderItem.merge = false
                        orderItem.usedByPromotion = false
                        orderItem.status = null
                        order.orderItems.add(orderItem)
                        // Setting the discounts after the add still applies, because the list
                        // holds the same object; each ends up as the string "0".
                        orderItem.voucherDiscount = BigDecimal.ZERO.toString()
                        orderItem.promoDiscount = BigDecimal.ZERO.toString()
                        orderItem.discountPercent = BigDecimal.ZERO.toString()
                        orderItem.discountAmount = BigDecimal.ZERO.toString()
                    }
                    it.onSuccess(order)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ order ->
                    orderEditInteractor.setOrderUnderEditing(order)
                    viewState.setProgressbarVisibility(false)
                    viewState.openDraftOrder()
                }, { error ->
                    viewState.showErrorToast(error.message)
                    viewState.setProgressbarVisibility(false)
                })
        )
    }

    /**
     * The tips flow has three steps: the payment-method dialog, then this amount dialog, then
     * onTipsAmountEntered.
     */
    fun onPaymentMethodForTipsPicked(paymentMethod: String) {
        viewState.showTipsAmountDialog(paymentMethod)
    }

    /**
     * A blank amount shows "invalid". Text such as "abc" makes the BigDecimal constructor throw,
     * and that message is shown. "5.50" is sent as "5.50" with the order's uid, or an empty uid if
     * no order has loaded.
     */
    fun onTipsAmountEntered(paymentMethod: String, tipsAmount: String) {
        if (tipsAmount.isBlank()) {
            viewState.showErrorToast("invalid")
        } else {
            try {
                val amount = BigDecimal(tipsAmount)
                val tipsDto = OrderTipsDto
                    .builder()
                    .amount(amount.toString())
                    .orderUid(order?.uid ?: "")
                    .paymentMethod(paymentMethod)
                    .build()
                saveTips(tipsDto)
            } catch (e: Exception) {
                viewState.showErrorToast(e.message)
            }
        }
    }

    /**
     * Shows the progress bar for the save, then hides it on both success and error.
     */
    private fun saveTips(tipsDto: OrderTipsDto) {
        viewState.setProgressbarVisibility(true)
        addDisposable(
            reportsInteractor.saveTips(tipsDto)
                .subscribe({
                    viewState.showSuccessToast(R.string.tips_added)
                    viewState.setProgressbarVisibility(false)
                }, { error ->
                    viewState.showErrorToast(error.message)
                    viewState.setProgressbarVisibility(false)
                })
        )
    }
}
