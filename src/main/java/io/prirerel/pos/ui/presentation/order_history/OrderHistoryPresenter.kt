/*
 * Drives an order list screen in one of two modes: the history mode, with user and device filters,
 * or the orders-with-issues mode, which has no filters. onContentSetup resets the paging and
 * filter state, then loads the first page directly or, in history mode, after fetching the user's
 * role. The role decides whether filter toggles are allowed. The page counter and the last-page
 * flag are shared by every load path: refreshes, filter changes and order changes reset to page 0,
 * while reaching the bottom requests the next page. All subscriptions are registered through
 * addDisposable.
 */
package io.prirerel.pos.ui.presentation.order_history

import com.arellomobile.mvp.InjectViewState
import com.briraren.enumerated.UserRole

import io.prirerel.pos.domain.user.UserInteractor
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.order_history.adapters.OnOrderHistoryAdapterEventsListener
import io.prirerel.pos.ui.presentation.order_history.interactors.ReportsInteractor
import io.prirerel.pos.ui.presentation.pending_order.interactors.PendingOrderInteractor
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.koin.core.component.inject

@InjectViewState
class OrderHistoryPresenter : BasePresenter<OrderHistoryView>(), OnOrderHistoryAdapterEventsListener {

    /**
     * Lateinit, so onContentSetup must run before any click, refresh or bottom callback, or this
     * access throws.
     */
    private lateinit var content: OrderHistoryView.Content
    /**
     * Rewritten from each response inside getOrders; once true, onBottomReached stops requesting
     * pages.
     */
    private var currentPageIsLast = false
    private var page = 0
    /**
     * Stays null until getUserInfo succeeds, and while null, filtersDisablingAvailable returns
     * false.
     */
    private var role: String? = null

    private val reportsInteractor: ReportsInteractor by inject()
    private val pendingOrderInteractor: PendingOrderInteractor by inject()
    private val userInteractor: UserInteractor by inject()

    private var currentDeviceFilter: Boolean = true
    private var currentUserFilter: Boolean = true

    fun onContentSetup(content: OrderHistoryView.Content) {
        this.content = content
        if (content == OrderHistoryView.Content.HISTORY) {
            currentDeviceFilter = true
            currentUserFilter = true
            currentPageIsLast = false
            page = 0
            viewState.setDeviceFilter(currentDeviceFilter)
            viewState.setUserFilter(currentUserFilter)
            viewState.setFiltersVisibility(true)
            loadDataForFilters()
        } else {
            // Issues mode never passes these flags to the interactor, so they only record that
            // filtering is off.
            currentDeviceFilter = false
            currentUserFilter = false
            currentPageIsLast = false
            page = 0
            viewState.setFiltersVisibility(false)
            loadOrders(content)
        }
    }

    private fun loadDataForFilters() {
        viewState.setProgressbarVisibility(true)
        val disposable = userInteractor.getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    role = response.role
                    // Orders load only after the role is known, so that filter clicks during the
                    // first load see the fetched role.
                    loadOrders(content)
                }, {
                    // A failed role fetch still loads the list, but role keeps its old value
                    // (initially null), so filter toggles are refused.
                    loadOrders(content)
                })
        addDisposable(disposable)
    }

    /**
     * True only when the role string equals the name of one of these four roles; any other or null
     * role gives false.
     */
    private fun filtersDisablingAvailable(): Boolean =
            listOf(UserRole.POS_ADMIN.name,
                    UserRole.POS_EXECUTIVE.name,
                    UserRole.POS_MANAGER.name,
                    UserRole.POS_MARKETING_MANAGER.name)
                    .contains(role)

    private fun getOrders(content: OrderHistoryView.Content): Single<List<Order>> =
            if (content == OrderHistoryView.Content.HISTORY) {
                reportsInteractor.getOrdersHistory(
                        page,
                        OrderHistoryView.PAGE_SIZE,
                        currentUserFilter,
                        currentDeviceFilter)
                        .map {
                            // This is set inside map, before the result reaches the main thread,
                            // so it is updated even if the subscriber is disposed later.
                            currentPageIsLast = it.lastPage
                            it.orders
                        }
            } else {
                reportsInteractor.getOrdersWithIssues(page, OrderHistoryView.PAGE_SIZE)
                        .map {
                            currentPageIsLast = it.lastPage
                            it.orders
                        }
            }

    private fun loadOrders(content: OrderHistoryView.Content) {
        viewState.setProgressbarVisibility(true)
        // Only observeOn is applied here, so the request runs on whatever scheduler the
        // interactor's Single uses.
        val disposable = getOrders(content)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    viewState.setNoInternetViewVisibility(false)
                    // page > 0 marks the result as a later page, not the first one.
                    viewState.showOrders(list, reportsInteractor.getDeviceId(), page > 0)
                    // The empty view shows only for an empty first page; an empty later page
                    // leaves the shown list as it is.
                    viewState.setEmptyViewVisibility(list.isEmpty() && page == 0)
                    viewState.setProgressbarVisibility(false)
                }, { e ->
                    viewState.setNoInternetViewVisibility(true)
                    viewState.setProgressbarVisibility(false)
                    viewState.showErrorToast(e.message)
                })
        addDisposable(disposable)
    }

    override fun onOrderClicked(order: Order, position: Int) {
        viewState.setSelectedOrder(position)
        viewState.setProgressbarVisibility(true)
        // No schedulers are set, so both callbacks run on the thread where setOrderForOpening
        // finishes.
        val disposable = reportsInteractor
                .setOrderForOpening(order)
                .subscribe({
                    viewState.setProgressbarVisibility(false)
                    viewState.openOrderDetails(order)
                }, { e ->
                    viewState.setProgressbarVisibility(false)
                    viewState.showErrorToast(e.message)
                })
        addDisposable(disposable)
    }

    fun onDeviceFilterClicked() {
        // A refused toggle leaves the filter and the list unchanged and shows the interactor's
        // message.
        if (filtersDisablingAvailable()) {
            currentDeviceFilter = !currentDeviceFilter
            viewState.setDeviceFilter(currentDeviceFilter)
            page = 0
            loadOrders(content)
        } else {
            viewState.showErrorToast(reportsInteractor.filtersDisablingIsUnavailableForCurrentRole())
        }
    }

    fun onUserFilterClicked() {
        if (filtersDisablingAvailable()) {
            currentUserFilter = !currentUserFilter
            viewState.setUserFilter(currentUserFilter)
            page = 0
            loadOrders(content)
        } else {
            viewState.showErrorToast(reportsInteractor.filtersDisablingIsUnavailableForCurrentRole())
        }
    }

    /**
     * page is reset here and in onRefreshed, so the list is replaced starting from the first page.
     */
    fun onOrderChanged() {
        page = 0
        loadOrders(content)
    }

    fun onOpenNewOrderRequested() {
        viewState.openNewOrder()
    }

    fun onRefreshed() {
        // The swipe indicator is hidden at once; loadOrders shows its own progress bar instead.
        viewState.hideSwipeToRefresh()
        page = 0
        loadOrders(content)
    }

    override fun onBottomReached(ordersAmount: Int) {
        if (!currentPageIsLast) {
            // Integer division: if PAGE_SIZE were 20, 40 shown orders give page 2, while 45 also
            // give page 2, so that page is requested again.
            page = ordersAmount / OrderHistoryView.PAGE_SIZE
            loadOrders(content)
        }
    }
}
