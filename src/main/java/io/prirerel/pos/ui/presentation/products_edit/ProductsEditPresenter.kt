/*
 * Drives the product-edit screen: it logs analytics events and opens the quick create/update
 * dialog through the view state. Adding a product opens a new Product prefilled with the picked
 * category. Clicking a product opens that product for editing. The screen view is logged on first
 * attach and the back event on destroy, and the add button is made visible once.
 */
package io.prirerel.pos.ui.presentation.products_edit

import com.arellomobile.mvp.InjectViewState
import io.prirerel.pos.data.api.events_tracker.Event
import io.prirerel.pos.ui.presentation.products.entities.Product

@InjectViewState
class ProductsEditPresenter : BaseProductEditPresenter() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        eventTrackingInteractor.trackEvent(Event.MenuEditScreen_View)
        viewState.setAddProductButtonVisibility(true)
    }

    override fun onAddProductClicked() {
        eventTrackingInteractor.trackEvent(Event.MenuEditScreen_AddProduct_Button)

        val product = Product().also {
            // With no picked category, both the category id and name stay null.
            it.categoryId = pickedCategory?.id
            it.categoryName = pickedCategory?.name
        }

        viewState.openProductQuickUpdateView(product)
    }

    override fun onProductClicked(product: Product, position: Int) {
        handleProductClickEvent(position)

        viewState.openProductQuickUpdateView(product)
    }

    private fun handleProductClickEvent(position: Int) {
        var event: Event? = null

        // Only positions 0, 1 and 2 map to an event; for example, position 5 leaves event null and
        // nothing is logged.
        when (position) {
            0 -> event = Event.MenuEditScreen_FirstItem_Button
            1 -> event = Event.MenuEditScreen_SecondItem_Button
            2 -> event = Event.MenuEditScreen_ThirdItem_Button
        }


        if (event != null) eventTrackingInteractor.trackEvent(event)
    }

    override fun onDestroy() {
        super.onDestroy()
        eventTrackingInteractor.trackEvent(Event.MenuEditScreen_Back_Button)
    }
}
