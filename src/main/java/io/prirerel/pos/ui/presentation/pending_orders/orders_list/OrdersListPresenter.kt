/*
 * Drives a pending-orders list screen. Once the view supplies the requested statuses, it loads
 * orders through the self-service interactor, filters them by role or by the current-user flag,
 * and groups them into plain, failed-payment and delayed sections for the view. Reloads come from
 * pull-to-refresh, order-change and delivery-status events, and filter-change events. Each reload
 * cancels the previous load through one stored disposable. The requested statuses are shared state
 * read by every load and by the delivery-status check, so onOrderStatusesRecieved has to run
 * before any load returns meaningful results.
 */
package io.prirerel.pos.ui.presentation.pending_orders.orders_list

import android.util.Log
import com.arellomobile.mvp.InjectViewState
import com.briraren.enumerated.OrderStatus
import com.briraren.enumerated.UserRole
import com.briraren.mpos.dto.order.OrderType
import io.prirerel.pos.domain.data.DataInteractor
import io.prirerel.pos.domain.data.DataState
import io.prirerel.pos.domain.user.UserInteractor
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.orders.interactors.OrdersInteractor
import io.prirerel.pos.ui.presentation.pending_order.interactors.PendingOrderInteractor
import io.prirerel.pos.ui.presentation.pending_orders.entities.OrderPreview
import io.prirerel.pos.ui.presentation.pending_orders.orders_list.adapters.OrdersAdapterPresenter
import io.prirerel.pos.ui.presentation.pending_orders.orders_list.interactors.SelfServiceInteractor
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import org.koin.core.component.inject

@InjectViewState
class OrdersListPresenter : BasePresenter<OrdersListView>(), OrdersAdapterPresenter {

    private val pendingOrderInteractor by inject<PendingOrderInteractor>()
    private val ordersInteractor by inject<OrdersInteractor>()
    private val selfServiceInteractor by inject<SelfServiceInteractor>()
    private val dataInteractor by inject<DataInteractor>()
    private val userInteractor by inject<UserInteractor>()

    /**
     * Holds only the latest load, so a new loadOrders call can dispose one still in flight and a
     * superseded query never reaches the view.
     */
    private var ordersLoadingDisposable: Disposable? = null

    /**
     * Stays empty until onOrderStatusesRecieved sets it. While it is empty the item-count
     * indicator is never shown.
     */
    private var requestedOrderStatuses = listOf<OrderStatus>()

    fun onOrderStatusesRecieved(requestedOrderStatuses: List<OrderStatus>) {
        this.requestedOrderStatuses = requestedOrderStatuses
        // The checkbox is updated on the main thread only after a 750 ms delay, and errors from
        // this timer are dropped.
        Single.just(true)
                .delay(750, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            handleUserFilterCheckboxState()
                        },
                        {
                            //ignore error
                        }
                )
                .apply(::addDisposable)
        // The first load starts right away rather than waiting for the delayed checkbox update.
        // Each call to this method subscribes a further set of event listeners alongside any
        // earlier ones.
        loadOrders()
        subscribeOnDelta()
    }

    private fun handleUserFilterCheckboxState() {
        // True means the user is a rider. Riders never see the current-user checkbox, so its
        // stored state is only pushed to the view for other roles.
        val role = UserRole.POS_RIDER.name == userInteractor.getUserRole()

        viewState.setCurrentUserFilterCheckboxVisibility(!role)
        if (!role) {
            viewState.setCurrentUserFilterCheckboxState(pendingOrderInteractor.filterOrdersForCurrentUser())
        }
    }

    /**
     * The row is marked as selected at once, but the detailed page opens only after setOrder
     * completes. If setOrder fails, the error message is shown in a toast instead.
     */
    override fun onOrderClicked(order: OrderPreview, position: Int) {
        viewState.setSelectedOrder(position)
        pendingOrderInteractor
                .setOrder(order)
                .subscribe(
                        {
                            viewState.openDetailedOrderPage()
                        },
                        {
                            viewState.showErrorToast(it.message)
                        }
                )
                .apply(::addDisposable)
    }

    fun onRefreshed() {
        // A refresh first re-downloads the order dictionaries, and the list is reloaded only when
        // that download succeeds.
        downloadOrdersDictionary()
    }

    private fun subscribeOnDelta() {
        dataInteractor.onOrderChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { state ->
                            if (state == DataState.FINISH_UPDATING) {
                                // Only the FINISH_UPDATING state triggers a reload, so any other
                                // state emitted by the stream is ignored.
                                loadOrders()
                            }
                        },
                        {
                            //ignore error
                        }
                )
                .apply(::addDisposable)
        dataInteractor.onOrderDeliveryStatusUpdated()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { dto ->
                            try {
                                // Reloads only when the changed order's status is one this screen
                                // shows. For example, "DELAYED" reloads the list if DELAYED was
                                // requested. An unknown name makes valueOf throw, and the catch
                                // swallows that, so no reload happens.
                                if (dto.orderStatus != null && requestedOrderStatuses.contains(OrderStatus.valueOf(dto.orderStatus!!))) {
                                    loadOrders()
                                }
                            } catch (e: Exception) {
                                // ignore
                            }
                        },
                        {
                            //ignore error
                        }
                )
                .apply(::addDisposable)

        // Unlike the other two subscriptions, this one has no observeOn, so both handlers run on
        // whatever thread the filter stream emits on. onFilterByUsersClicked fires this stream.
        dataInteractor.onOrdersFilterChanged()
                .subscribe(
                        {
                            Log.d("asdjaksdjadtest", "onOrdersFilterChanged")
                            handleUserFilterCheckboxState()
                            loadOrders()
                        },
                        {
                            // ignore
                        }
                )
                .apply(::addDisposable)
    }

    /**
     * Shows the progress bar. On success the bar is hidden by the doFinally in loadOrders; on
     * failure it is hidden here.
     */
    private fun downloadOrdersDictionary() {
        viewState.setProgressbarVisibility(true)
        ordersInteractor.downloadOrderDictionaries()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            loadOrders()
                        },
                        {
                            viewState.setProgressbarVisibility(false)
                            viewState.showErrorToast(it.message)
                        }
                )
                .apply(::addDisposable)
    }

    private fun loadOrders() {
        viewState.setProgressbarVisibility(true)
        // Cancelling the previous subscription also runs its doFinally, which hides the progress
        // bar until the new load finishes.
        if (ordersLoadingDisposable != null && !ordersLoadingDisposable!!.isDisposed) {
            ordersLoadingDisposable?.dispose()
        }
        ordersLoadingDisposable = selfServiceInteractor
                .getPendingOrders(
                        requestedOrderStatuses.map { it.name }
                )
                .observeOn(Schedulers.io())
                .map { ordersList ->
                    var filteredOrders = ordersList
                    // The username is read once per load and is compared against both
                    // deliveryRiderUsername and lastActionUsername below.
                    val lastActionUsername = userInteractor.getUsername()

                    // Riders see only DELIVERY orders that are unassigned or assigned to them.
                    // Other roles are narrowed only when the current-user flag is on, keeping
                    // orders with a blank last-action user or one matching the current user.
                    if (UserRole.POS_RIDER.name == userInteractor.getUserRole()) {

                        filteredOrders = filteredOrders.filter {
                            if (OrderType.DELIVERY.name == it.orderType) {
                                it.deliveryRiderUsername.isNullOrEmpty()
                                        || it.deliveryRiderUsername == lastActionUsername
                            } else {
                                false
                            }
                        }

                    } else if (pendingOrderInteractor.filterOrdersForCurrentUser()) {
                        filteredOrders = filteredOrders.filter {
                            it.lastActionUsername.isNullOrBlank() || it.lastActionUsername == lastActionUsername
                        }
                    }
                    filteredOrders
                }
                .map { ordersList ->
                    val userIdsForFailedOrdersModerating = selfServiceInteractor.getUserIdsForFailedOrdersModerating()
                    val currentUserId = selfServiceInteractor.getCurrentUserId()

                    val statusesForFailedOrders =
                            listOf(
                                    OrderStatus.PAYMENT_FAILED.name,
                                    OrderStatus.PAYMENT_CANCELLED.name,
                                    OrderStatus.PAYMENT_DECLINED.name
                            )

                    val simpleOrders =
                            ordersList
                                    .filter {
                                        // Plain orders are everything that is neither delayed nor
                                        // in one of the three failed statuses. Each group is
                                        // sorted separately with the same timestamp comparator.
                                        it.status != OrderStatus.DELAYED.name &&
                                                !statusesForFailedOrders.contains(it.status)
                                    }
                                    .sortedWith(getComparatorForOrdersList())

                    val failedOrders =
                            if (userIdsForFailedOrdersModerating.contains(currentUserId)) {
                                ordersList
                                        .filter {statusesForFailedOrders.contains(it.status)}
                                        .sortedWith(getComparatorForOrdersList())
                            } else {
                                emptyList()
                            }

                    val delayedOrders =
                            ordersList
                                    .filter { it.status == OrderStatus.DELAYED.name }
                                    .sortedWith(getComparatorForOrdersList())

                    // Orders mixed with string resource ids used as section titles
                    val sections = LinkedList<Any>()

                    // Order of entries: plain orders first, then a title id and failed orders,
                    // then a title id and delayed orders. A title is added only when its group is
                    // non-empty.
                    sections.addAll(simpleOrders)

                    if (failedOrders.isNotEmpty()) {
                        sections.add(io.prirerel.pos.R.string.failed_payment)
                        sections.addAll(failedOrders)
                    }

                    if (delayedOrders.isNotEmpty()) {
                        sections.add(io.prirerel.pos.R.string.confirmed_delayed_orders)
                        sections.addAll(delayedOrders)
                    }

                    // The count covers orders only, not titles. For example, 3 plain, 2 failed and
                    // 0 delayed orders give 6 entries and a count of 5.
                    OrdersData(sections, simpleOrders.size + failedOrders.size + delayedOrders.size)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    // Runs on success, on error and on dispose, so a cancelled load also hides the
                    // bar.
                    viewState.setProgressbarVisibility(false)
                }
                .subscribe({ ordersData ->
                    viewState.showOrders(ordersData.ordersAndTitles)
                    // A count of 0 shows the empty view, and the list is replaced even when it is
                    // empty.
                    updateItemsAmountIndicator(ordersData.ordersAmount)
                    viewState.setEmptyViewVisibility(ordersData.ordersAmount == 0)
                }, {
                    // On failure only the empty view is shown; the list keeps whatever it showed
                    // before.
                    viewState.setEmptyViewVisibility(true)
                })
                .also {
                    // Keeps the disposable for the next cancel and also registers it with the base
                    // presenter so it is cleared with the others.
                    ordersLoadingDisposable = it
                    addDisposable(it)
                }
    }

    fun onFilterByUsersClicked(checked: Boolean) {
        // The stored flag is the inverse of the incoming value: checked=true stores false. The
        // listeners triggered next reload the list, which reads this flag again.
        val filterByCheckedUser = !checked

        pendingOrderInteractor
                .setOrdersFiltrationForCurrentUser(filterByCheckedUser)
        dataInteractor
                .triggerOrdersFilterListeners(filterByCheckedUser)

        // The checkbox is set to the stored flag, not to the value that was clicked.
        viewState.setCurrentUserFilterCheckboxState(filterByCheckedUser)
    }

    /**
     * Orders with a newer createdTimestamp sort last, and a null timestamp counts as 0, so it
     * sorts first. Equal timestamps compare as 0, so equal orders keep their original order.
     */
    private fun getComparatorForOrdersList() =
            Comparator<OrderPreview> { o1, o2 ->
                if ((o1.createdTimestamp ?: 0) > (o2.createdTimestamp ?: 0)) {
                    1
                } else if ((o1.createdTimestamp ?: 0) < (o2.createdTimestamp ?: 0)) {
                    -1
                } else {
                    0
                }
            }

    private fun updateItemsAmountIndicator(ordersAmount: Int) {
        // The amount is shown only when at least one status was requested.
        if (requestedOrderStatuses.isNotEmpty()) {
            viewState.showItemsAmount(ordersAmount)
        }
    }

    /**
     * ordersAndTitles mixes OrderPreview items with Int string-resource ids, so its consumer must
     * tell them apart by type. ordersAmount counts only the orders.
     */
    private data class OrdersData(val ordersAndTitles: List<Any>, val ordersAmount: Int)
}
