/*
 * Drives a screen for editing categories. On first view attach it loads categories with their
 * product counts, maps them to display items on a computation thread and hands them to the view on
 * the main thread. It then reloads whenever the data layer reports that a category change has
 * finished updating. Position and active-flag edits go straight to the interactor, and only their
 * failures reach the view, as a toast. Every subscription is registered through addDisposable.
 */
package io.prirerel.pos.ui.presentation.categories_edit

import com.arellomobile.mvp.InjectViewState
import com.briraren.mpos.dto.inventory.CategoryStatus
import io.prirerel.pos.domain.data.DataInteractor
import io.prirerel.pos.domain.data.DataState
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.categories_edit.adapters.OnCategoriesListener
import io.prirerel.pos.ui.presentation.categories_edit.entities.Category
import io.prirerel.pos.ui.presentation.dialog_product_createquick.entities.CategoryQuickCreate
import io.prirerel.pos.ui.presentation.products.interactors.CategoriesInteractor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.inject

@InjectViewState
class CategoriesEditPresenter : BasePresenter<CategoriesEditView>(), OnCategoriesListener {

    private val categoriesInteractor: CategoriesInteractor by inject()
    private val dataInteractor: DataInteractor by inject()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        loadData()
        subscribeOnChanges()
    }

    private fun subscribeOnChanges() {
        addDisposable(
            dataInteractor.onCategoryChanged()
                .subscribe({ changedDataState: DataState ->
                    if (DataState.FINISH_UPDATING == changedDataState) {
                        // Only FINISH_UPDATING triggers a reload; other states are ignored, and
                        // errors from the change stream are dropped by the empty handler.
                        loadData()
                    }
                }, { })
        )
    }

    private fun loadData() {
        // A null id or name becomes 0 or an empty string, and active is true only when the status
        // name equals ACTIVE, so a null status reads as inactive.
        addDisposable(
            categoriesInteractor.getCategoriesWithProductsAmountInside()
                .observeOn(Schedulers.computation())
                .map { categories ->
                    categories.map { categoryDB ->
                        Category(
                            categoryDB.id ?: 0L,
                            categoryDB.name ?: "",
                            categoryDB.productsAmount,
                            CategoryStatus.ACTIVE.name == categoryDB.status?.name
                        )
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ categories ->
                    viewState.showCategories(categories)
                }, { error ->
                    viewState.showErrorToast(error.message)
                })
        )
    }

    fun onCategoryPositionUpdated(category: Category, newPosition: Int) {
        addDisposable(
            categoriesInteractor.updateCategoryPosition(category.id, newPosition)
                .subscribe({
                    // nothing
                }, { error ->
                    viewState.showErrorToast(error.message)
                })
        )
    }

    override fun onActiveCheckboxClicked(category: Category, checked: Boolean) {
        // The flag is set on the passed Category before the update is sent, so it stays changed
        // locally even if the update fails.
        category.active = checked

        addDisposable(
            categoriesInteractor.updateCategory(CategoryQuickCreate(category))
                .subscribe({
                    // nothing
                }, { error ->
                    viewState.showErrorToast(error.message)
                })
        )
    }

    override fun onCategoryClicked(category: Category) {
        viewState.showCategoryEditView(category)
    }

    fun onAddCategoryClicked() {
        // Passing null asks the view to open the editor for a new category.
        viewState.showCategoryEditView(null)
    }

    fun onCloseClicked() {
        viewState.closeView()
    }
}
