/*
 * Moxy reads the field list and calls providePresenter for the single entry. bind then casts the
 * result and assigns it to the dialog's presenter field. Both overrides take nullable parameters,
 * so bind relies on Moxy passing a real dialog.
 */
package io.prirerel.pos.ui.presentation.orderitem

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Creates a fresh OrderItemPresenter for the "presenter" field and assigns it after creation, so
 * initView must run only after binding.
 */
open class `OrderItemDialog$$PresentersBinder` : PresenterBinder<OrderItemDialog>() {
    /**
     * The list has one entry, matching the single presenter field declared by OrderItemDialog.
     */
    public override fun getPresenterFields(): MutableList<PresenterField<OrderItemDialog>> {
        val presenters = java.util.ArrayList<PresenterField<OrderItemDialog>>(1)
        presenters.add(PresenterFieldBinder())
        return presenters
    }

    inner class PresenterFieldBinder : PresenterField<OrderItemDialog>("presenter", null, OrderItemPresenter::class.java) {
        /**
         * target!! throws a NullPointerException if a null dialog is passed, rather than skipping
         * the assignment.
         */
        override fun bind(target: OrderItemDialog?, presenter: MvpPresenter<*>?) {
            // The cast holds because providePresenter only ever returns OrderItemPresenter.
            target!!.presenter = presenter as OrderItemPresenter
        }

        override fun providePresenter(delegateTarget: OrderItemDialog?): MvpPresenter<*> {
            // A new presenter is built without using the dialog passed in.
            return OrderItemPresenter()
        }
    }
}
