/*
 * Shared base for the product-editing presenters. On first attach it loads the categories and
 * listens for product and category changes, and each finished update reloads the categories. Each
 * load keeps the picked category by id, or falls back to the first one. It then sends the list and
 * position to the view and loads that category's products. pickedCategory is the state shared by
 * loads and clicks, and subclasses supply the add-product action.
 */
package io.prirerel.pos.ui.presentation.products_edit

import io.prirerel.pos.domain.data.DataInteractor
import io.prirerel.pos.domain.data.DataState
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.products.adapters.OnCategoryClicked
import io.prirerel.pos.ui.presentation.products.entities.Category
import io.prirerel.pos.ui.presentation.products.entities.Product
import io.prirerel.pos.ui.presentation.products.interactors.CategoriesInteractor
import io.prirerel.pos.ui.presentation.products.interactors.ProductsInteractor
import io.prirerel.pos.ui.presentation.products_edit.adapters.OnProductsClickListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.koin.core.component.inject

abstract class BaseProductEditPresenter :
    BasePresenter<ProductsEditView>(),
    OnCategoryClicked,
    OnProductsClickListener {
    protected val productsInteractor: ProductsInteractor by inject()
    protected val categoriesInteractor: CategoriesInteractor by inject()
    protected val dataInteractor: DataInteractor by inject()

    protected var pickedCategory: Category? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadCategories()
        handleDelta()
    }

    private fun handleDelta() {
        // Each subscription is added to the presenter's disposables. Only FINISH_UPDATING triggers
        // a reload, so other update states leave the screen as it is.
        addDisposable(
            dataInteractor.onProductChanged().subscribe({
                if (DataState.FINISH_UPDATING == it) {
                    loadCategories()
                }
            }) {
            }
        )

        addDisposable(
            dataInteractor.onCategoryChanged().subscribe({
                if (DataState.FINISH_UPDATING == it) {
                    loadCategories()
                }
            }) {
            }
        )
    }

    private fun loadCategories() {
        // Categories are mapped on the computation scheduler and then moved to the main thread
        // before viewState is touched. A null or empty list leaves the view, pickedCategory and
        // the products unchanged.
        addDisposable(
            categoriesInteractor.getCategories()
                .observeOn(Schedulers.computation())
                .map { dbs -> dbs.map { Category(it) } }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (!it.isNullOrEmpty()) {
                        val pickedCategoryPosition = getPickedCategoryPosition(it, pickedCategory)
                        pickedCategory = it[pickedCategoryPosition]
                        viewState.showCategories(it, pickedCategoryPosition)
                        loadProducts(it[pickedCategoryPosition].id!!)
                    }
                }) {
                }
        )
    }

    /**
     * It matches by id rather than by instance, so a reloaded list of new Category objects keeps
     * the same selection. For example, if picked id 7 sits at index 2, it returns 2. If that
     * category is gone, or nothing was picked yet, it returns 0.
     */
    private fun getPickedCategoryPosition(
        categories: List<Category>,
        currentCategory: Category?
    ): Int {
        if (pickedCategory == null) return 0
        val position = categories.indexOfFirst { it.id?.equals(currentCategory?.id!!) ?: false }
        return if (position != -1) position else 0
    }

    protected fun loadProducts(categoryId: Long) {
        // Products are mapped off the main thread and passed to the view on the main thread,
        // replacing the shown list with this category's items.
        addDisposable(
            productsInteractor.getProducts(categoryId, false)
                .observeOn(Schedulers.computation())
                .map { dbs -> dbs.map { Product(it) } }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    viewState.showProducts(it)
                }) {
                }
        )
    }

    override fun onCategoryClicked(category: Category) {
        // A category without an id is sent as 0, both to the view's highlight and to the product
        // query.
        pickedCategory = category
        viewState.setPickedCategory(category.id ?: 0)
        loadProducts(category.id ?: 0)
    }

    abstract fun onAddProductClicked()

    fun onOptionsClicked() {
        viewState.showOptionsView()
    }

    fun onCloseClicked() {
        viewState.closeView()
    }

    fun onEditCategoriesClicked() {
        viewState.showCategoriesEditView()
    }
}
