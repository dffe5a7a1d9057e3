/*
 * Declares the stock edit screen's view calls: its Add or Set mode, the matching action button,
 * and product name and stock text.
 */
package io.prirerel.pos.ui.presentation.stock_edit

import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface StockEditView : BaseMvpView {
    fun setStockMode(stockMode: StockEditView.StockMode)

    fun setupActionButton(stockMode: StockEditView.StockMode)

    fun showProductData(name: String, stock: String)

    enum class StockMode { Add, Set }
}
