/*
 * Moxy reads this binder to learn which field of ProductPickerDialog takes a presenter. Each call
 * to getPresenterFields builds a fresh field descriptor. That descriptor creates a
 * ProductPickerPresenter when asked and writes it into the dialog's presenter property.
 */
package io.prirerel.pos.ui.presentation.promos.promo_product_picker

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Tells Moxy how to create and assign the single presenter field of the dialog.
 */
class `ProductPickerDialog$$PresentersBinder` : PresenterBinder<ProductPickerDialog>() {
    /**
     * The class passed last must match what providePresenter returns and what bind casts to.
     */
    inner class presenterBinder : PresenterField<ProductPickerDialog>(
        "presenter",
        null,
        ProductPickerPresenter::class.java
    ) {
        override fun bind(target: ProductPickerDialog, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter below only ever creates this presenter type.
            target.presenter = presenter as ProductPickerPresenter
        }

        override fun providePresenter(delegated: ProductPickerDialog): MvpPresenter<*>? {
            // A fresh presenter per call; Moxy decides whether to reuse a stored one.
            return ProductPickerPresenter()
        }
    }

    /**
     * Exactly one injectable field exists, hence the list capacity of 1.
     */
    override fun getPresenterFields(): List<PresenterField<ProductPickerDialog>> {
        val fields = ArrayList<PresenterField<ProductPickerDialog>>(1)
        val field0 = presenterBinder()
        fields.add(field0)
        return fields
    }
}
