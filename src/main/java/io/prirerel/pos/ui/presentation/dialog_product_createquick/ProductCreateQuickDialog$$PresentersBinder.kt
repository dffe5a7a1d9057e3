/*
 * Binds ProductCreateQuickDialog to a ProductCreateQuickPresenter through Moxy, and the dialog
 * itself supplies the instance. getPresenterFields lists the one field, providePresenter asks the
 * dialog to build the presenter, and bind stores it in the dialog's presenter property.
 */
package io.prirerel.pos.ui.presentation.dialog_product_createquick

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Tells Moxy which field of ProductCreateQuickDialog receives its presenter and how that presenter is made.
 */
class `ProductCreateQuickDialog$$PresentersBinder` : PresenterBinder<ProductCreateQuickDialog>() {

    override fun getPresenterFields(): MutableList<PresenterField<ProductCreateQuickDialog>> {
        val presenters = ArrayList<PresenterField<ProductCreateQuickDialog>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * The tag "presenter" is the name of the field in ProductCreateQuickDialog that receives the
     * presenter.
     */
    inner class presenterBinder : PresenterField<ProductCreateQuickDialog>("presenter", null, ProductCreateQuickPresenter::class.java) {
        override fun bind(target: ProductCreateQuickDialog, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ProductCreateQuickPresenter
        }

        /**
         * Unlike the binders that call a constructor, this one defers to the dialog's own
         * providePresenter. Whatever that returns must be a ProductCreateQuickPresenter, or the
         * cast in bind fails.
         */
        override fun providePresenter(delegated: ProductCreateQuickDialog): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
