/*
 * Drives the stock screen by loading categories, keeping one picked category and showing only its
 * stock-tracked products. On first attach it loads categories and picks the first one, then
 * listens for product changes and reloads that category. Taps arrive from the fragment's adapters.
 * A product tap hands the product's id to ProductsInteractor before the edit screen opens.
 */
package io.prirerel.pos.ui.presentation.stock

import com.arellomobile.mvp.InjectViewState
import io.prirerel.pos.domain.data.DataInteractor
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.products.adapters.OnCategoryClicked
import io.prirerel.pos.ui.presentation.products.entities.Category
import io.prirerel.pos.ui.presentation.products.entities.Product
import io.prirerel.pos.ui.presentation.products.interactors.CategoriesInteractor
import io.prirerel.pos.ui.presentation.products.interactors.ProductsInteractor
import io.prirerel.pos.ui.presentation.stock.adapters.OnStockClickListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.inject

@InjectViewState
class StockPresenter : BasePresenter<StockView>(), OnCategoryClicked, OnStockClickListener {

	private val categoriesInteractor: CategoriesInteractor by inject()
	private val productsInteractor: ProductsInteractor by inject()
	private val dataInteractor: DataInteractor by inject()

	/**
	 * 0 means no category is picked; change events are ignored while it holds 0.
	 */
	private var pickedCategoryId: Long = 0

	override fun onFirstViewAttach() {
		super.onFirstViewAttach()
		loadCategories()
		subscribeOnDelta()
	}

	// Reloads the picked category's products whenever product data changes
	private fun subscribeOnDelta() {
		// No observeOn here because loadProducts switches to the main thread itself. The empty
		// error handler ends this subscription silently on its first error.
		addDisposable(dataInteractor.onProductChanged()
			.subscribe({
				if (pickedCategoryId != 0L)
					loadProducts(pickedCategoryId)
			}, {}))
	}

	private fun loadCategories() {
		addDisposable(categoriesInteractor.getCategories(false)
			.observeOn(Schedulers.computation())
			.map { categories ->
				categories.map { Category(it) }
			}
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe({ categories ->
				viewState.showCategories(categories, 0)
				// Position 0 is passed even for an empty list. When there are categories, the
				// first is picked, and a null id becomes 0, which still loads products for id 0.
				if (categories.isNotEmpty()) {
					pickedCategoryId = categories.first().id ?: 0L
					loadProducts(pickedCategoryId)
				}
			}, {
				viewState.showErrorToast(it.message)
			}))
	}

	private fun loadProducts(categoryId: Long) {
		// Only products with stockForItem set are kept. For example, three products with one
		// tracked show one row and hide the empty state.
		addDisposable(productsInteractor.getProducts(categoryId, false)
			.observeOn(Schedulers.computation())
			.map { products ->
				products.filter { it.stockForItem }.map { Product(it) }
			}
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe({
				viewState.showProducts(it)
				viewState.setEmptyStateVisibility(it.isEmpty())
			}, {
				viewState.showErrorToast(it.message)
				viewState.showProducts(emptyList())
			}))
	}

	override fun onCategoryClicked(category: Category) {
		// Taps on categories with a null id are ignored.
		category.id?.let {
			pickedCategoryId = it
			viewState.setPickedCategory(it)
			loadProducts(it)
		}
	}

	override fun onProductClicked(product: Product) {
		// The edit entity carries only the id and is stored before the edit screen is opened.
		val pr = io.prirerel.pos.ui.presentation.product.entities.Product().apply {
			this.id = product.id
		}
		productsInteractor.setEditableProduct(pr)
		viewState.showStockEditView()
	}

	fun onTrackStockClicked() {
		viewState.showTrackStockEditView()
	}
}
