/*
 * Drives the modifier-creation screen. On first attach it takes the editable modifier from the
 * products interactor, or a new one, keeps it in a field and renders it. Handlers change that same
 * object and re-render it. Save validates name and options first, then sends the modifier to the
 * interactor behind a fullscreen progress dialog.
 */
package io.prirerel.pos.ui.presentation.product.modifier

import com.arellomobile.mvp.InjectViewState
import io.prirerel.pos.data.api.events_tracker.Event
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.product.entities.Modifier
import io.prirerel.pos.ui.presentation.product.entities.Option
import io.prirerel.pos.ui.presentation.product.modifier.adapters.OnModifierChangeListener
import io.prirerel.pos.ui.presentation.products.interactors.ProductsInteractor
import org.koin.core.component.inject

@InjectViewState
class ModifierPresenter : BasePresenter<ModifierView>(), OnModifierChangeListener {

    private val productInteractor: ProductsInteractor by inject()

    private var modifier: Modifier? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        eventTrackingInteractor.trackEvent(Event.CreateModifierScreen_View)

        // Falls back to a new Modifier, so the later handlers do nothing only if this method never
        // ran.
        modifier = productInteractor.getEditableModifier() ?: Modifier()
        modifier?.let {
            updateModifierByEmptyLastOption(it)
            viewState.showModifier(modifier = it)
        }
    }

    private fun updateModifierByEmptyLastOption(modifier: Modifier) {
        // Example: options [filled] gets a blank appended, while [filled, blank] stays as is. This
        // leaves exactly one blank row to type into and doesn't stack blanks.
        if (modifier.options.isEmpty() || !modifier.options.last().emptyOption()) {
            modifier.options.add(Option())
        }
    }

    override fun onAddNewOptionClicked() {
        modifier?.let {
            it.options.add(Option())
            viewState.showModifier(it)
        }
    }

    fun onSaveClicked() {
        eventTrackingInteractor.trackEvent(Event.CreateModifierScreen_Save_Button)

        modifier?.let {
            // An option with only one of name and price filled in is incomplete
            val partiallyFilledOption = it.options.firstOrNull { option ->
                (option.name.isNullOrBlank() && !option.price.isNullOrBlank()) ||
                    (!option.name.isNullOrBlank() && option.price.isNullOrBlank())
            }
            // When the list is empty, firstOrNull() is null, and null != false is true, so that
            // case is rejected too. Only the first option must be non-empty, so trailing blank
            // rows still pass.
            if (it.name.isNullOrBlank() || it.options.isEmpty() || it.options.firstOrNull()?.emptyOption() != false ||
                partiallyFilledOption != null
            ) {
                viewState.showErrorToast(productInteractor.fulfillAllFieldsErrorRes)
            } else {
                saveModifier(it)
            }
        }
    }

    private fun saveModifier(modifier: Modifier) {
        viewState.setFullscreenBaseProgressDialogVisibility(visible = true)

        val disposable = productInteractor.createModifier(modifier)
            .subscribe({ createdModifier ->
                eventTrackingInteractor.trackEvent(Event.CreateModifierScreen_Success)

                // The modifier returned by createModifier, not the local one, becomes the editable
                // modifier before the view closes.
                productInteractor.setEditableModifier(createdModifier)
                viewState.setFullscreenBaseProgressDialogVisibility(visible = false)
                viewState.closeView()
            }, {
                eventTrackingInteractor.trackEvent(Event.CreateModifierScreen_Fail)

                viewState.setFullscreenBaseProgressDialogVisibility(visible = false)
                viewState.showErrorToast(it.message)
            })

        addDisposable(disposable)
    }
}
