/*
 * getPresenterFields builds a fresh single-entry list on each call. Its presenterBinder supplies a
 * new EditableOrderProductsPresenter from providePresenter and assigns it in bind.
 */
package io.prirerel.pos.ui.presentation.editable_order.products

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Tells Moxy which field of EditableOrderProductsActivity receives its presenter and how that presenter is made.
 */
class `EditableOrderProductsActivity$$PresentersBinder` : PresenterBinder<EditableOrderProductsActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<EditableOrderProductsActivity>> {
        val presenters = ArrayList<PresenterField<EditableOrderProductsActivity>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * The tag "presenter" is the name of the field in EditableOrderProductsActivity that receives the
     * presenter.
     */
    inner class presenterBinder : PresenterField<EditableOrderProductsActivity>("presenter", null, EditableOrderProductsPresenter::class.java) {
        override fun bind(target: EditableOrderProductsActivity, presenter: MvpPresenter<*>) {
            // The cast matches the EditableOrderProductsPresenter class passed to PresenterField;
            // another type would throw ClassCastException.
            target.presenter = presenter as EditableOrderProductsPresenter
        }

        override fun providePresenter(delegated: EditableOrderProductsActivity): MvpPresenter<*> {
            // Returns a new presenter on every call; this method itself keeps no instance.
            return EditableOrderProductsPresenter()
        }
    }
}
