/*
 * Runs the category edit dialog's logic. On first attach it picks the edit or create form,
 * depending on whether a category was passed in. Create, update and delete share one flow: track
 * an event, show fullscreen progress, then subscribe to CategoriesInteractor through
 * addDisposable. On success the flow hides progress, shows a toast, notifies category change
 * listeners and closes the view. On failure it shows the error and hides progress but leaves the
 * dialog open, so the user can retry.
 */
package io.prirerel.pos.ui.presentation.dialog_categoryedit

import com.arellomobile.mvp.InjectViewState

import io.prirerel.pos.data.api.events_tracker.Event
import io.prirerel.pos.domain.data.DataInteractor
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.dialog_product_createquick.entities.CategoryQuickCreate
import io.prirerel.pos.ui.presentation.products.interactors.CategoriesInteractor

import org.koin.core.component.inject

@InjectViewState
class CategoryEditPresenter(private var categoryQuickCreate: CategoryQuickCreate?) : BasePresenter<CategoryEditView>() {
    private val categoriesInteractor by inject<CategoriesInteractor>()
    private val dataInteractor by inject<DataInteractor>()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        eventTrackingInteractor.trackEvent(Event.CreateEditCategory_View)
        categoryQuickCreate?.run {
            // Moxy calls onFirstViewAttach once per presenter instance, so the form mode is chosen
            // only once even if the view is recreated.
            viewState.showCategoryToEdit(categoryQuickCreate!!)
        } ?: let { viewState.showCreateNewForm() }
    }

    fun onCategoryCreateClicked(categoryName: String) {
        eventTrackingInteractor.trackEvent(Event.CreateEditCategory_Save_Button)
        // A new category is sent with id and menuId set to 0 rather than null.
        createCategory(CategoryQuickCreate(categoryName, 0, 0))
    }

    private fun createCategory(category: CategoryQuickCreate) {
        viewState.setFullscreenBaseProgressDialogVisibility(true)
        addDisposable(categoriesInteractor.createCategory(category).subscribe(
            {
                eventTrackingInteractor.trackEvent(Event.CreateEditCategory_Save_Success)
                viewState.setFullscreenBaseProgressDialogVisibility(false)
                viewState.showSuccessToast(categoriesInteractor.createdResId)
                // Listeners are notified before closing, so other screens can reload the changed
                // categories.
                dataInteractor.triggerCategoryChangeListeners()
                viewState.closeView()
            },
            {
                eventTrackingInteractor.trackEvent(Event.CreateEditCategory_Save_Fail)
                viewState.showErrorToast(it.message)
                // Progress is hidden only after the error toast, and the view is not closed, so
                // the typed name stays for another attempt.
                viewState.setFullscreenBaseProgressDialogVisibility(false)
            }
        ))
    }

    /**
     * The category arrives with its name already changed by the dialog, so only the update request
     * is left to make here.
     */
    fun onCategoryUpdateClicked(category: CategoryQuickCreate) {
        eventTrackingInteractor.trackEvent(Event.CreateEditCategory_Save_Button)
        viewState.setFullscreenBaseProgressDialogVisibility(true)
        addDisposable(categoriesInteractor.updateCategory(category).subscribe(
            {
                eventTrackingInteractor.trackEvent(Event.CreateEditCategory_Save_Success)
                viewState.setFullscreenBaseProgressDialogVisibility(false)
                viewState.showSuccessToast(categoriesInteractor.updatedResId)
                dataInteractor.triggerCategoryChangeListeners()
                viewState.closeView()
            },
            {
                eventTrackingInteractor.trackEvent(Event.CreateEditCategory_Save_Fail)
                viewState.showErrorToast(it.message)
                viewState.setFullscreenBaseProgressDialogVisibility(false)
            }
        ))
    }

    fun onDeleteClicked(categoryQuickCreate: CategoryQuickCreate) {
        // No event is tracked at this step; only a confirmed deletion records one.
        viewState.showDeleteConfirmationDialog(categoryQuickCreate)
    }

    fun onDeleteConfirmed(category: CategoryQuickCreate) {
        eventTrackingInteractor.trackEvent(Event.CreateEditCategory_Delete_Confirmed_Button)
        viewState.setFullscreenBaseProgressDialogVisibility(true)
        // A null id falls back to 0, and the delete request is still sent with that value.
        addDisposable(categoriesInteractor.deleteCategory(category.id ?: 0).subscribe(
            {
                eventTrackingInteractor.trackEvent(Event.CreateEditCategory_Delete_Success)
                viewState.setFullscreenBaseProgressDialogVisibility(false)
                viewState.showSuccessToast(categoriesInteractor.deletedResId)
                dataInteractor.triggerCategoryChangeListeners()
                viewState.closeView()
            },
            {
                eventTrackingInteractor.trackEvent(Event.CreateEditCategory_Delete_Fail)
                viewState.showErrorToast(it.message)
                viewState.setFullscreenBaseProgressDialogVisibility(false)
            }
        ))
    }

}
