/*
 * Drives the product edit screen. On first attach it decides whether modifiers are shown and
 * renders the product held by ProductsInteractor in create or save mode. View and
 * OnProductListener callbacks either change a Product and render it again, or put editing state
 * (modifier, category) into the interactor before opening another screen, which reports back
 * through the on...Updated methods. Create, update, delete and image upload run as Rx chains that
 * show a fullscreen progress dialog and track success or failure events; successful saves and
 * deletes trigger product change listeners and close the view.
 */
package io.prirerel.pos.ui.presentation.product

import com.arellomobile.mvp.InjectViewState
import io.prirerel.pos.data.api.events_tracker.Event
import io.prirerel.pos.domain.data.DataInteractor
import io.prirerel.pos.domain.data.entities.BusinessType
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.dialog_permission.PermissionData
import io.prirerel.pos.ui.presentation.onboarding.quiz.interactors.OnboardingInteractor
import io.prirerel.pos.ui.presentation.onboarding_features.OnboardingStatus
import io.prirerel.pos.ui.presentation.product.adapters.OnProductListener
import io.prirerel.pos.ui.presentation.product.entities.Modifier
import io.prirerel.pos.ui.presentation.product.entities.Product
import io.prirerel.pos.ui.presentation.products.interactors.ProductsInteractor
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import okhttp3.MultipartBody
import org.koin.core.component.inject

@InjectViewState
class ProductPresenter : BasePresenter<ProductView>(), OnProductListener {

    private val productInteractor: ProductsInteractor by inject()
    private val dataInteractor: DataInteractor by inject()
    private val onboardingInteractor: OnboardingInteractor by inject()

    /**
     * Set once in onFirstViewAttach and passed to every showProduct call, so each new render keeps
     * the same modifiers visibility.
     */
    private var showModifiersSection: Boolean = true

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        eventTrackingInteractor.trackEvent(Event.CreateDetailedItemScreen_View)

        val businessType = productInteractor.merchantBusinessType
        // True when the business type is null, empty or blank, or equals the FoodAndBusiness enum
        // name; any other non-blank value hides modifiers.
        showModifiersSection = (businessType.isNullOrBlank() || BusinessType.FoodAndBusiness.name == businessType)

        loadProduct()
    }

    /**
     * Renders the interactor's editable product, or closes the screen when there is none. When
     * existsOnServer() is true, delete is offered with the save button; otherwise delete is hidden
     * and the create button is shown.
     */
    private fun loadProduct() {
        val existingProduct = productInteractor.getEditableProduct()

        if (existingProduct == null) {
            viewState.closeView()
        } else if (existingProduct.existsOnServer()) {
            viewState.setDeleteVisibility(true)
            viewState.showProduct(existingProduct, showModifiersSection)
            viewState.setSaveButtonVisible()
        } else {
            viewState.setDeleteVisibility(false)
            viewState.showProduct(existingProduct, showModifiersSection)
            viewState.setCreateButtonVisible()
        }
    }

    fun onSaveClicked(product: Product) {
        eventTrackingInteractor.trackEvent(Event.CreateDetailedItemScreen_Save_Button)

        onboardingInteractor.onboardingStatusCanBeUpdatedToFollowingIfRequired(OnboardingStatus.CREATE_PRODUCT)

        viewState.setFullscreenBaseProgressDialogVisibility(true)

        // toSingleDefault(true) turns the updateProduct Completable's completion into a value, so
        // the settings update runs only after the product update succeeds. A failure of
        // updateProduct skips the settings step and goes to the error handler.
        val subscription: Disposable =
            productInteractor.updateProduct(product)
                .toSingleDefault(true)
                .flatMapCompletable { updateProductSettingsIfRequired(product) }
                .subscribe({
                    eventTrackingInteractor.trackEvent(Event.CreateDetailedItemScreen_Success)
                    dataInteractor.triggerProductChangeListeners()
                    viewState.setFullscreenBaseProgressDialogVisibility(false)
                    viewState.closeView()
                }, {
                    eventTrackingInteractor.trackEvent(Event.CreateDetailedItemScreen_Fail)
                    viewState.setFullscreenBaseProgressDialogVisibility(false)
                    viewState.showErrorToast(it.message)
                })

        addDisposable(subscription)
    }

    /**
     * onErrorComplete turns any settings failure into completion, so save and create still report
     * success and close the screen when only the settings call fails.
     */
    private fun updateProductSettingsIfRequired(productUnderUpdate: Product): Completable {
        return productInteractor
            .updateProductSettings(productUnderUpdate.buildProductSettingUpdateDto())
            .onErrorComplete()
    }

    fun onCreateClicked(product: Product) {
        eventTrackingInteractor.trackEvent(Event.CreateDetailedItemScreen_Save_Button)

        onboardingInteractor.onboardingStatusCanBeUpdatedToFollowingIfRequired(OnboardingStatus.CREATE_PRODUCT)

        viewState.setFullscreenBaseProgressDialogVisibility(true)

        // Creates the product, fetches its settings by product.id (0 when id is null) and copies
        // the returned settings id onto the product, so buildProductSettingUpdateDto sees it.
        // Errors from create or the fetch reach the error handler; settings update errors are
        // swallowed.
        val subscription: Disposable =
            productInteractor.createProduct(product)
                .toSingleDefault(true)
                .flatMap { productInteractor.getProductSettings(product.id ?: 0L) }
                .flatMapCompletable {
                    product.productSettingId = it.getId()
                    return@flatMapCompletable updateProductSettingsIfRequired(product)
                }
                .subscribe({
                    eventTrackingInteractor.trackEvent(Event.CreateDetailedItemScreen_Success)
                    dataInteractor.triggerProductChangeListeners()
                    viewState.setFullscreenBaseProgressDialogVisibility(false)
                    viewState.closeView()
                }, {
                    eventTrackingInteractor.trackEvent(Event.CreateDetailedItemScreen_Fail)
                    viewState.setFullscreenBaseProgressDialogVisibility(false)
                    viewState.showErrorToast(it.message)
                }
                )

        addDisposable(subscription)
    }

    fun onDeleteClicked() {
        eventTrackingInteractor.trackEvent(Event.CreateDetailedItemScreen_Delete_Button)
        viewState.showDeleteConfirmationDialog()
    }

    fun onDeletingConfirmationClicked(product: Product) {
        eventTrackingInteractor.trackEvent(Event.CreateDetailedItemScreen_Delete_Confirmed)
        viewState.setFullscreenBaseProgressDialogVisibility(true)

        // Sends a one-element id list, using 0 when the product has no id.
        val subscription: Disposable =
            productInteractor.deleteProducts(listOf(product.id ?: 0L))
                .subscribe({
                    dataInteractor.triggerProductChangeListeners()
                    eventTrackingInteractor.trackEvent(Event.CreateDetailedItemScreen_Delete_Success)
                    viewState.closeView()
                    viewState.setFullscreenBaseProgressDialogVisibility(false)
                }, {
                    eventTrackingInteractor.trackEvent(Event.CreateDetailedItemScreen_Delete_Fail)
                    viewState.showErrorToast(it.message)
                    viewState.setFullscreenBaseProgressDialogVisibility(false)
                })

        addDisposable(subscription)
    }

    /**
     * Reads the category picked after onCategoryClicked seeded the current one, then clears it in
     * the interactor so a later read gets null; a null result sets the product's category to null.
     */
    fun onCategoryUpdated(productUnderUpdate: Product) {
        val updatedCategory = productInteractor.getCategoryForEditing()
        productInteractor.setCategoryForEditing(null)

        productUnderUpdate.category = updatedCategory
        viewState.showProduct(productUnderUpdate, showModifiersSection)
    }

    /**
     * Re-reads the editable product from the interactor, so buttons and delete visibility are set
     * again as on first load.
     */
    fun onModifiersListUpdated() {
        loadProduct()
    }

    /**
     * Takes the modifier edited on the modifier screen and clears the shared slot. It is appended
     * only when no equal modifier is in the list, so an edited existing one is not duplicated;
     * null leaves the list unchanged.
     */
    fun onModifierUpdated(productUnderUpdate: Product) {
        val updatedModifier: Modifier? = productInteractor.getEditableModifier()
        productInteractor.setEditableModifier(null)

        if (updatedModifier != null && !productUnderUpdate.modifiers.contains(updatedModifier)) {
            productUnderUpdate.modifiers.add(updatedModifier)
        }

        viewState.showProduct(productUnderUpdate, showModifiersSection)
    }

    /** OnProductListener Start */

    override fun onModifiersClicked() {
        viewState.showModifiersView()
    }

    override fun onModifierClicked(modifier: Modifier) {
        productInteractor.setEditableModifier(modifier)
        viewState.showModifierView()
    }

    override fun onModifierDeleteClicked(product: Product, modifier: Modifier) {
        // Removes only when indexOf finds the modifier (-1 means absent); the product is rendered
        // again either way.
        val index: Int = product.modifiers.indexOf(modifier)

        if (index >= 0 && product.modifiers.size > index) {
            product.modifiers.remove(modifier)
        }

        viewState.showProduct(product, showModifiersSection)
    }

    override fun onAddModifierClicked() {
        // Clearing the shared modifier first means the modifier screen finds no modifier to edit.
        productInteractor.setEditableModifier(null)
        viewState.showModifierView()
    }

    override fun onCategoryClicked(product: Product) {
        productInteractor.setCategoryForEditing(product.category)
        viewState.showCategoriesPicker()
    }

    override fun onImageClicked() {
        viewState.checkPermission()
    }

    override fun onLowStockClicked() {
        // These dialogs, like those of onStockClicked and onSkuClicked, are seeded from the
        // interactor's editable product, not a view-supplied Product; with none, nothing is shown.
        productInteractor.getEditableProduct()?.let {
            viewState.showLowStockEnterDialog(it.lowStock)
        }
    }

    override fun onStockClicked() {
        productInteractor.getEditableProduct()?.let {
            viewState.showStockEnterDialog(it.stock)
        }
    }

    override fun onSkuClicked() {
        productInteractor.getEditableProduct()?.let {
            viewState.showSkuEnterDialog(it.sku)
        }
    }

    /** OnProductListener End */

    fun onImagePicked(file: MultipartBody.Part, product: Product) {
        viewState.setFullscreenBaseProgressDialogVisibility(true)

        // On success the returned value becomes the product's image and the product is rendered
        // again; the progress dialog is hidden first in both outcomes.
        val subscription: Disposable =
            productInteractor.uploadImage(file)
                .subscribe({
                    viewState.setFullscreenBaseProgressDialogVisibility(false)
                    product.image = it
                    viewState.showProduct(product, showModifiersSection)
                }, {
                    viewState.setFullscreenBaseProgressDialogVisibility(false)
                    viewState.showErrorToast(it.message)
                })

        addDisposable(subscription)
    }

    fun onPermissionGranted() {
        viewState.showImagePicker()
    }

    fun onPermissionCantBeRequested() {
        viewState.showPermissionDialog(PermissionData.Settings)
    }

    fun onSettingsOpeningRequested() {
        viewState.openDeviceSettings()
    }

    fun onPermissionRequestingAllowed() {
        viewState.requestPermission()
    }

    /**
     * Granted opens the image picker; denied shows the Allow permission dialog, whereas
     * onPermissionCantBeRequested uses the Settings variant.
     */
    fun onPermissionStatusReceived(granted: Boolean) {
        if (granted) {
            viewState.showImagePicker()
        } else {
            viewState.showPermissionDialog(PermissionData.Allow)
        }
    }

    fun onNewSkuEntered(data: String) {
        // Entered text is stored as-is on the interactor's editable product and rendered; with no
        // editable product the input is dropped.
        productInteractor.getEditableProduct()?.let {
            it.sku = data
            viewState.showProduct(it, showModifiersSection)
        }
    }

    fun onNewStockEntered(data: String) {
        productInteractor.getEditableProduct()?.let {
            it.stock = data
            viewState.showProduct(it, showModifiersSection)
        }
    }

    fun onNewLowStockEntered(data: String) {
        productInteractor.getEditableProduct()?.let {
            it.lowStock = data
            viewState.showProduct(it, showModifiersSection)
        }
    }

    override fun onStockStateUpdated() {
        viewState.updateStockView()
    }

}
