/*
 * Shows stock-tracked products by category and sends taps back to StockPresenter. initView builds
 * two lists whose adapters take the presenter as their click listener, so category and product
 * taps go straight to the presenter. The presenter answers through the StockView methods here.
 * When the presenter asks, this fragment opens the stock edit screen or the stock tracking screen.
 */
package io.prirerel.pos.ui.presentation.stock

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.presenter.InjectPresenter
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseFragment
import io.prirerel.pos.ui.presentation.products.adapters.CategoriesAdapter
import io.prirerel.pos.ui.presentation.products.entities.Category
import io.prirerel.pos.ui.presentation.products.entities.Product
import io.prirerel.pos.ui.presentation.products_edit.TrackStockActivity
import io.prirerel.pos.ui.presentation.stock.adapters.StockProductsAdapter
import io.prirerel.pos.ui.presentation.stock_edit.StockEditActivity
import io.prirerel.pos.ui.views.BubbleButton
import io.prirerel.pos.ui.views.RobotoRegularTextView
import saldo.ui_utils.extensions.setOnSafeClickListener

class StockFragment : BaseFragment<StockView, StockPresenter>(), StockView {

	@InjectPresenter
	lateinit var presenter: StockPresenter

	/**
	 * Null until initView runs. The view methods below use safe calls, so data pushed before then
	 * is dropped without error.
	 */
	private var categoriesAdapter: CategoriesAdapter? = null
	private var productsAdapter: StockProductsAdapter? = null

	override fun getViewID() = R.layout.fragment_stock

	override fun findPresenter(): StockPresenter = presenter

	override fun initView() {
		categoriesAdapter = CategoriesAdapter(presenter)
		requireView().findViewById<RecyclerView>(R.id.categoriesRecyclerView).apply {
			adapter = categoriesAdapter
			layoutManager = LinearLayoutManager(requireContext())
		}

		productsAdapter = StockProductsAdapter(presenter)
		requireView().findViewById<RecyclerView>(R.id.productsRecyclerView).apply {
			adapter = productsAdapter
			layoutManager = LinearLayoutManager(requireContext())
		}

		// Only this button is wired here; category and product taps reach the presenter through
		// the adapters.
		requireView().findViewById<BubbleButton>(R.id.trackStockView).setOnSafeClickListener {
			findPresenter().onTrackStockClicked()
		}
	}

	override fun setPickedCategory(categoryId: Long) {
		categoriesAdapter?.setPickedCategory(categoryId)
	}

	override fun showCategories(categories: List<Category>, pickedPosition: Int?) {
		categoriesAdapter?.setData(categories, pickedPosition)
	}

	override fun showProducts(products: List<Product>) {
		productsAdapter?.setProducts(products)
	}

	override fun showStockEditView() {
		startActivity(Intent(activity, StockEditActivity::class.java))
	}

	override fun setEmptyStateVisibility(visible: Boolean) {
		// Uses requireView, so unlike the adapter calls this throws if the view has not been
		// created.
		requireView().findViewById<RobotoRegularTextView>(R.id.noStockItemsView).setVisibility(if(visible) View.VISIBLE else View.GONE)
	}

	override fun showTrackStockEditView() {
		// Does nothing when the fragment is not attached to an activity.
		activity?.apply {
			startActivity(Intent(activity, TrackStockActivity::class.java))
		}
	}
}
