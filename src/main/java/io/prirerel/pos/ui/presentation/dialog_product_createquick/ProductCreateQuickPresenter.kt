/*
 * Drives a quick product create/edit dialog: on first attach it decides whether the dialog edits a
 * stored product or creates one, then validates input and sends creates or updates through the
 * products interactor as Rx subscriptions registered with addDisposable. Creates collect in a
 * shared LinkedList buffer, and createProducts sends the whole buffer. In multiple-create mode the
 * dialog stays open and the form is cleared; a single create closes it. After a successful save or
 * create, product change listeners are triggered and close() shows either the features onboarding
 * dialog or closes the view. Category picking goes through the interactor's category-for-editing
 * slot, which onResumed reads back and resets to null.
 */
package io.prirerel.pos.ui.presentation.dialog_product_createquick

import com.arellomobile.mvp.InjectViewState
import io.prirerel.pos.data.api.events_tracker.Event
import io.prirerel.pos.data.db.entities.ProductDB
import io.prirerel.pos.domain.data.DataInteractor
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.dialog_product_createquick.entities.CategoryQuickCreate
import io.prirerel.pos.ui.presentation.dialog_product_createquick.entities.ProductQuickCreate
import io.prirerel.pos.ui.presentation.onboarding.quiz.interactors.OnboardingInteractor
import io.prirerel.pos.ui.presentation.onboarding_features.OnboardingStatus
import io.prirerel.pos.ui.presentation.product.entities.Product
import io.prirerel.pos.ui.presentation.products.interactors.ProductsInteractor
import org.koin.core.component.inject
import java.util.LinkedList

@InjectViewState
class ProductCreateQuickPresenter(private var productToUpdate: ProductQuickCreate?) :
    BasePresenter<ProductCreateQuickView>() {

    /**
     * Shared buffer for every create path; a multiple-create success or a failed request clears
     * it, so the next create sends only the new entry.
     */
    private val productsToCreate = LinkedList<ProductQuickCreate>()
    private val productsInteractor: ProductsInteractor by inject()
    private val dataInteractor: DataInteractor by inject()
    private val onboardingInteractor: OnboardingInteractor by inject()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        eventTrackingInteractor.trackEvent(Event.CreateItemScreen_View)
        // A null or 0 id counts as unsaved. For example, a product prefilled with id 0 is shown
        // with the Create button, any other id shows Save, and no product gives an empty form with
        // Create.
        if (productToUpdate != null && (productToUpdate?.id ?: 0L) == 0L) {
            viewState.showProduct(productToUpdate!!)
            viewState.setActionButtonState(ProductCreateQuickView.ActionButtonState.Create)
        } else {
            if (productToUpdate != null) {
                viewState.showProduct(productToUpdate!!)
                viewState.setActionButtonState(ProductCreateQuickView.ActionButtonState.Save)
            } else {
                viewState.setActionButtonState(ProductCreateQuickView.ActionButtonState.Create)
            }
        }
    }

    fun onSaveClicked(product: ProductQuickCreate) {
        eventTrackingInteractor.trackEvent(Event.CreateItemScreen_Save_Button)
        // Takes the id from the constructor product so updateProduct targets that record; when
        // productToUpdate is null the id becomes null.
        product.id = productToUpdate?.id
        save(product)
    }

    /**
     * Progress stays visible until either callback runs; on failure the dialog stays open with the
     * error message, so the user can retry.
     */
    private fun save(product: ProductQuickCreate) {
        viewState.setProgressVisibility(true)
        addDisposable(
            productsInteractor
                .updateProduct(product)
                .subscribe({
                    eventTrackingInteractor.trackEvent(Event.CreateItemScreen_Success)
                    dataInteractor.triggerProductChangeListeners()
                    viewState.setProgressVisibility(false)
                    close()
                }, {
                    eventTrackingInteractor.trackEvent(Event.CreateItemScreen_Fail)
                    viewState.showErrorToast(it.message)
                    viewState.setProgressVisibility(false)
                })
        )
    }

    fun onCheckOnKeyboardForCreateClicked(product: ProductQuickCreate, createMultiple: Boolean) {
        // This keyboard path checks the category before the other fields and opens the picker
        // instead of showing a validation error; onCreateClicked has no such step and relies on
        // isValid alone.
        if (product.category == null) {
            showCategoriesPicker(product.category)
        } else if (!product.isValid()) {
            viewState.showErrorToast(productsInteractor.fulfillAllFieldsErrorRes)
        } else {
            if (createMultiple) {
                handleMultipleCreating(product)
            } else {
                // The buffer is not cleared on this path when the request succeeds;
                // createProducts(true) calls close() instead.
                productsToCreate.add(product)
                createProducts(true)
            }
        }
    }

    fun onCreateClicked(product: ProductQuickCreate, createMultiple: Boolean) {
        if (createMultiple) {
            eventTrackingInteractor.trackEvent(Event.CreateItemScreen_Multiple_Button)
        }
        eventTrackingInteractor.trackEvent(Event.CreateItemScreen_Create_Button)
        if (!product.isValid()) {
            viewState.showErrorToast(productsInteractor.fulfillAllFieldsErrorRes)
        } else if (createMultiple) {
            handleMultipleCreating(product)
        } else {
            productsToCreate.add(product)
            createProducts(true)
        }
    }

    private fun handleMultipleCreating(product: ProductQuickCreate) {
        productsToCreate.add(product)
        createProducts(false)
    }

    /**
     * closeViewAfterFinish chooses the success outcome: true calls close(), while false empties
     * the buffer and clears the form for the next entry. Both branches trigger product change
     * listeners first.
     */
    private fun createProducts(closeViewAfterFinish: Boolean) {
        viewState.setProgressVisibility(true)
        addDisposable(
            productsInteractor
                .createProducts(productsToCreate)
                .subscribe({
                    eventTrackingInteractor.trackEvent(Event.CreateItemScreen_Success)
                    viewState.setProgressVisibility(false)
                    dataInteractor.triggerProductChangeListeners()
                    if (closeViewAfterFinish) {
                        close()
                    } else {
                        productsToCreate.clear()
                        viewState.clearView()
                    }
                }, {
                    eventTrackingInteractor.trackEvent(Event.CreateItemScreen_Fail)
                    // Clearing on failure drops the entries that failed, so a retry sends only
                    // what the user submits next.
                    productsToCreate.clear()
                    viewState.setProgressVisibility(false)
                    viewState.showErrorToast(it.message)
                })
        )
    }

    private fun close() {
        // Advances the onboarding status past CREATE_PRODUCT when required. The features
        // onboarding dialog replaces closing only on tablets, only when onboarding must be shown,
        // and only when the stored status still equals CREATE_PRODUCT.
        onboardingInteractor.onboardingStatusCanBeUpdatedToFollowingIfRequired(OnboardingStatus.CREATE_PRODUCT)
        if (onboardingInteractor.isTablet() && onboardingInteractor.featuresOnboardingHasToBeShown() &&
            OnboardingStatus.CREATE_PRODUCT.name == onboardingInteractor.getFeaturesOnboardingStatus()
        ) {
            viewState.showFeaturesOnboardingDialog()
        } else {
            viewState.closeView()
        }
    }

    fun onDetailedProductClicked() {
        eventTrackingInteractor.trackEvent(Event.CreateItemScreen_Detailed_Button)
        val productId = productToUpdate?.id ?: 0L
        // A positive id means a stored product. It is loaded, its fields are overwritten from
        // productToUpdate through fulfillProductDB, and it is handed to the detailed editor. An
        // unsaved prefilled product, or an empty Product(), is handed over directly. Every branch
        // that succeeds opens the detailed view and then closes this one.
        if (productId > 0) {
            addDisposable(
                productsInteractor.getProduct(productId)
                    .subscribe({
                        fulfillProductDB(it, productToUpdate)
                        productsInteractor.setEditableProduct(Product(it))
                        viewState.openDetailedProductCreateView()
                        viewState.closeView()
                    }) {
                        viewState.showErrorToast(it.message)
                    }
            )
        } else if (productToUpdate != null) {
            productToUpdate?.let {
                productsInteractor.setEditableProduct(Product(it))
                viewState.openDetailedProductCreateView()
                viewState.closeView()
            }
        } else {
            productsInteractor.setEditableProduct(Product())
            viewState.openDetailedProductCreateView()
            viewState.closeView()
        }
    }

    /**
     * Values come from the constructor product, not the current form entries. A null product
     * resets name to empty, price to "0", menuId to 0, and the category id and name to null.
     */
    private fun fulfillProductDB(productDB: ProductDB, product: ProductQuickCreate?) {
        productDB.name = product?.name ?: ""
        productDB.price = product?.price ?: "0"
        productDB.menuId = product?.menuId ?: 0
        productDB.categoryId = product?.category?.id
        productDB.categoryName = product?.category?.name
    }

    fun onCategoryClicked(pickedCategory: CategoryQuickCreate?) {
        eventTrackingInteractor.trackEvent(Event.SelectCatScreen_View)
        showCategoriesPicker(pickedCategory)
    }

    private fun showCategoriesPicker(pickedCategory: CategoryQuickCreate?) {
        productsInteractor.setCategoryForEditing(pickedCategory)
        viewState.showCategoriesPicker()
    }

    /**
     * Reads the category chosen in the picker and resets the slot, so a later resume does not
     * apply it again; a null result is still passed to setCategory.
     */
    fun onResumed() {
        val category: CategoryQuickCreate? = productsInteractor.getCategoryForEditing()
        productsInteractor.setCategoryForEditing(null)
        viewState.setCategory(category)
    }
}
