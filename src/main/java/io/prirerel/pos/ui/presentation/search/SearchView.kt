/*
 * Declares the search screen's own view calls on top of BaseMvpView. Each one is marked with
 * AddToEndStrategy, so the view state keeps every call and replays them in order to a view that
 * attaches later.
 */
package io.prirerel.pos.ui.presentation.search

import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.ui.presentation.base.BaseMvpView
import io.prirerel.pos.ui.presentation.products.entities.Product

interface SearchView : BaseMvpView {
    @StateStrategyType(AddToEndStrategy::class)
    fun showProducts(products: List<Product>)

    @StateStrategyType(AddToEndStrategy::class)
    fun setProgressbarVisibility(visible: Boolean)

    @StateStrategyType(AddToEndStrategy::class)
    fun setPickedResultAndClose()

    @StateStrategyType(AddToEndStrategy::class)
    fun showOrderItemDialog(orderItemDB: OrderItemDB)
}
