package io.prirerel.pos.ui.presentation.orders

import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface OrdersView : BaseMvpView {
    fun showOrders(ids: List<String>)
}
