/*
 * Lets Moxy fill DiscountsDialog's presenter field. getPresenterFields returns a one-element list
 * holding a presenterBinder. Moxy calls its providePresenter to build a DiscountsPresenter with no
 * arguments, then calls bind to assign the result to dialog.presenter.
 */
package io.prirerel.pos.ui.presentation.dialog_discounts

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `DiscountsDialog$$PresentersBinder` : PresenterBinder<DiscountsDialog>() {

    /**
     * The class name is lowercase as registered with the MVP library; renaming it may break the
     * binding.
     */
    inner class presenterBinder : PresenterField<DiscountsDialog>("presenter", null, DiscountsPresenter::class.java) {

        /**
         * A new presenter is only created when the library has none stored for this field, so it
         * survives configuration changes.
         */
        override fun providePresenter(dialog: DiscountsDialog): MvpPresenter<*> = DiscountsPresenter()

        override fun bind(dialog: DiscountsDialog, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException for any presenter that is not a
            // DiscountsPresenter.
            dialog.presenter = presenter as DiscountsPresenter
        }

    }

    override fun getPresenterFields(): MutableList<PresenterField<DiscountsDialog>> {
        // Capacity 1 because this dialog has a single injected presenter field.
        val result = ArrayList<PresenterField<DiscountsDialog>>(1)
        result.add(presenterBinder())
        return result
    }

}
