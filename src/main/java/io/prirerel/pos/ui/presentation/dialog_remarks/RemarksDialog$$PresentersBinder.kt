/*
 * Wires RemarksDialog to its presenter for the Moxy delegate. getPresenterFields returns one
 * descriptor, PresenterBinderField. bind stores either the presenter that providePresenter just
 * built or one the delegate kept from before.
 */
package io.prirerel.pos.ui.presentation.dialog_remarks

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Moxy binder that creates one RemarksPresenter per dialog and assigns it to the field named
 * "presenter".
 */
class `RemarksDialog$$PresentersBinder` : PresenterBinder<RemarksDialog>() {

    override fun getPresenterFields(): MutableList<PresenterField<RemarksDialog>> {
        val presenterFields =
            ArrayList<PresenterField<RemarksDialog>>(1)
        // Only one presenter field exists, which is why the list capacity is 1.
        presenterFields.add(PresenterBinderField())

        return presenterFields
    }

    /**
     * The tag "presenter" must match the dialog field that bind fills.
     */
    inner class PresenterBinderField :
        PresenterField<RemarksDialog>(
            "presenter",
            null,
            RemarksPresenter::class.java
        ) {
        /**
         * The presenter parameter is nullable, but the cast throws on null or on any other
         * presenter type, so only a RemarksPresenter may be passed.
         */
        override fun bind(dialog: RemarksDialog, presenter: MvpPresenter<*>?) {
            dialog.presenter = presenter as RemarksPresenter
        }

        /**
         * A new presenter is created each time Moxy asks for one. Moxy decides when to reuse an
         * existing one.
         */
        override fun providePresenter(dialog: RemarksDialog): MvpPresenter<*> {
            return RemarksPresenter()
        }
    }
}
