/*
 * The ids of the current table's open orders are loaded when the first view attaches. They are
 * loaded again each time the data layer reports a finished order update, and the view closes when
 * none are left. The split and table-swap actions read the order or table from the interactors,
 * update them, and answer the view with a screen, a toast or a close. Every subscription is handed
 * to addDisposable.
 */
package io.prirerel.pos.ui.presentation.orders

import com.arellomobile.mvp.InjectViewState
import io.prirerel.pos.domain.data.DataInteractor
import io.prirerel.pos.domain.data.DataState
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.orders.interactors.OrdersInteractor
import io.prirerel.pos.ui.presentation.split_order.interactors.OrderSplitInteractor
import io.prirerel.pos.ui.presentation.tables.interactors.TablesInteractor
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.core.component.inject

/**
 * The open orders of the picked table, one page each; reloaded when orders change.
 */
@InjectViewState
class OrdersPresenter : BasePresenter<OrdersView>() {
    private val ordersInteractor by inject<OrdersInteractor>()
    private val dataInteractor by inject<DataInteractor>()
    private val orderSplitInteractor by inject<OrderSplitInteractor>()
    private val tablesInteractor by inject<TablesInteractor>()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadOrders()

        // Only FINISH_UPDATING triggers a reload; every other state in the stream is ignored.
        dataInteractor
            .onOrderChanged()
            .subscribe { if (it == DataState.FINISH_UPDATING) loadOrders() }
            .apply { addDisposable(this) }
    }

    /**
     * An empty id list closes the screen instead of showing an empty pager, for example once the
     * table holds no open orders.
     */
    private fun loadOrders() {
        ordersInteractor
            .getCurrentOrders()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { ids -> if (ids.isEmpty()) viewState.closeView() else viewState.showOrders(ids) },
                { viewState.showErrorToast(it.message) }
            )
            .apply { addDisposable(this) }
    }

    /**
     * Phone: the order goes to the split screen unless it holds a confirmed payment, as on the
     * tablet (presentation_tablet/main/MainPresenter.onSplitOrderClicked).
     */
    fun onSplitOrderClicked(orderId: String) {
        ordersInteractor
            .getOrderByUid(orderId)
            .flatMapCompletable {
                // An order with a confirmed payment fails the chain with the interactor's message,
                // which the error branch shows as a toast. Otherwise the order is stored for the
                // split screen before showOrderSplit runs.
                if (!it.containsConfirmedPayment()) orderSplitInteractor.setOrder(it)
                else Completable.error(Throwable(ordersInteractor.getMessageForOrderInfoCantBeSplitted()))
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(viewState::showOrderSplit) { viewState.showErrorToast(it.message) }
            .apply { addDisposable(this) }
    }

    /**
     * Back from the split: the table's orders as it holds them now, the orders split off included.
     */
    fun onSplitOrderClosed() {
        // The table is fetched again by id so that the current-orders list is rebuilt from its
        // present orderUIDs. loadOrders then reads that list back and switches to the main thread
        // itself.
        ordersInteractor
            .getCurrentTable()
            .flatMap { tablesInteractor.getTable(it) }
            .flatMapCompletable { ordersInteractor.setCurrentOrders(it.id, it.orderUIDs) }
            .subscribe(::loadOrders) { viewState.showErrorToast(it.message) }
            .apply { addDisposable(this) }
    }

    /**
     * Phone: the order moves to the table picked, keeping its guests, as on the tablet
     * (MainPresenter.handleTablePickOnTableNavigation); this table's orders then close.
     */
    fun onTablePicked(orderId: String, tableId: Long) {
        tablesInteractor
            .changeHeldOrdersTable(orderId, tableId, 0)
            .subscribe(
                {
                    // The toast takes a string resource id from the interactor, which selects the
                    // Int overload of showSuccessToast.
                    viewState.showSuccessToast(tablesInteractor.getSwappedSuccessfullyMessageResourceId())
                    viewState.closeView()
                },
                { viewState.showErrorToast(it.message) }
            )
            .apply { addDisposable(this) }
    }
}
