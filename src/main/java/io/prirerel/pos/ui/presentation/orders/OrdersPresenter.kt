package io.prirerel.pos.ui.presentation.orders

import com.arellomobile.mvp.InjectViewState
import io.prirerel.pos.domain.data.DataInteractor
import io.prirerel.pos.domain.data.DataState
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.orders.interactors.OrdersInteractor
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.core.component.inject

/**
 * The open orders of the picked table, one page each; reloaded when orders change.
 */
@InjectViewState
class OrdersPresenter : BasePresenter<OrdersView>() {
    private val ordersInteractor by inject<OrdersInteractor>()
    private val dataInteractor by inject<DataInteractor>()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadOrders()

        dataInteractor
            .onOrderChanged()
            .subscribe { if (it == DataState.FINISH_UPDATING) loadOrders() }
            .apply { addDisposable(this) }
    }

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
}
