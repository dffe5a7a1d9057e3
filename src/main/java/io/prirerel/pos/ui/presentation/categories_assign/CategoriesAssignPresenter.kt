/*
 * Loads all categories, marks as picked the one ProductsInteractor currently holds for editing,
 * and sends the list to the view. On Apply it writes the picked category back. onFirstViewAttach
 * logs a view event, loads once and then reloads whenever the category data stream reports
 * FINISH_UPDATING, so edits made on the editing screen show up here. Each subscription is
 * registered with addDisposable. The other handlers log an event and ask the view to show a
 * dialog, open the editing screen or close.
 */
package io.prirerel.pos.ui.presentation.categories_assign

import com.arellomobile.mvp.InjectViewState
import io.prirerel.pos.data.api.events_tracker.Event
import io.prirerel.pos.data.db.entities.CategoryDB
import io.prirerel.pos.domain.data.DataInteractor
import io.prirerel.pos.domain.data.DataState
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.categories_assign.entities.Category
import io.prirerel.pos.ui.presentation.dialog_product_createquick.entities.CategoryQuickCreate
import io.prirerel.pos.ui.presentation.products.interactors.CategoriesInteractor
import io.prirerel.pos.ui.presentation.products.interactors.ProductsInteractor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.inject

@InjectViewState
class CategoriesAssignPresenter : BasePresenter<CategoriesAssignView>() {

    private val categoriesInteractor: CategoriesInteractor by inject()
    private val productsInteractor: ProductsInteractor by inject()
    private val dataInteractor: DataInteractor by inject()
    /**
     * The last list sent to the view; it stays null until the first load succeeds.
     */
    private var categories: List<Category>? = null
    /**
     * Read once when the presenter is built, so every reload is compared against this same value.
     */
    private val category = productsInteractor.getCategoryForEditing()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        eventTrackingInteractor.trackEvent(Event.CategoriesAssignScreen_View)

        loadData()
        subscribeOnDataChange()
    }

    private fun subscribeOnDataChange() {
        // Other states are ignored; only FINISH_UPDATING triggers a reload.
        val disposable = dataInteractor.onCategoryChanged()
            .subscribe(
                { state: DataState ->
                    when (state) {
                        DataState.FINISH_UPDATING -> {
                            loadData()
                        }
                        else -> {}
                    }
                }, { error: Throwable ->
                })
        addDisposable(disposable)
    }

    private fun loadData() {
        // The rows are mapped on the computation scheduler and delivered on the main thread. A
        // missing id becomes 0 and a missing name becomes "-". A row is picked when its id equals
        // the editing category's id, or 0 when none is held; for example, editing id 5 picks only
        // the row with id 5.
        val disposable = categoriesInteractor.getCategories(false, false)
            .observeOn(Schedulers.computation())

            .map { items: List<CategoryDB> ->
                items.map { i: CategoryDB ->
                    Category(
                        id = i.id ?: 0,
                        name = i.name ?: "-",
                        picked = i.id == (category?.id ?: 0L)
                    )
                }
            }

            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { data: List<Category> ->
                    categories = data
                    // The list is cached in categories first so that onApplyClicked can search it
                    // later.
                    viewState.showCategories(data)
                }, { error: Throwable ->
                    viewState.showErrorToast(error.message)
                })
        addDisposable(disposable)
    }

    fun onAddCategoryClicked() {
        eventTrackingInteractor.trackEvent(Event.CategoriesAssignScreen_CreateNewCategory_Button)
        viewState.showCategoryCreateDialog()
    }

    fun onBackPressed() {
        eventTrackingInteractor.trackEvent(Event.CategoriesAssignScreen_Back_Button)
        viewState.closeView()
    }

    fun onApplyClicked() {
        eventTrackingInteractor.trackEvent(Event.CategoriesAssignScreen_Apply_Button)
        viewState.setFullscreenBaseProgressDialogVisibility(true)

        // find returns the first picked row, or null when no row is picked or no list has loaded
        // yet.
        val category = categories?.find { it.picked }

        // A null result passes null to setCategoryForEditing; otherwise the row is wrapped in
        // CategoryQuickCreate.
        productsInteractor.setCategoryForEditing(category?.let { CategoryQuickCreate(it) })
        viewState.closeView()
    }

    fun onEditCategoriesClicked() {
        eventTrackingInteractor.trackEvent(Event.CategoriesAssignScreen_EditCategories_Button)
        viewState.openCategoriesEditingPage()
    }

    /**
     * No event is logged here, unlike the other handlers.
     */
    fun onOptionsClicked() {
        viewState.showOptionsDialog()
    }

}
