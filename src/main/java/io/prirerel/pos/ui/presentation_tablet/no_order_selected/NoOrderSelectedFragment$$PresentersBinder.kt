/*
 * Tells the MVP library how to fill the fragment's single presenter field. getPresenterFields
 * returns a one-entry list whose providePresenter builds a new NoOrderSelectedPresenter and whose
 * bind writes the instance it receives into the fragment's presenter property.
 */
package io.prirerel.pos.ui.presentation_tablet.no_order_selected

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import java.util.ArrayList

class `NoOrderSelectedFragment$$PresentersBinder` : PresenterBinder<NoOrderSelectedFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<NoOrderSelectedFragment>> {
        val presenterFields = ArrayList<PresenterField<NoOrderSelectedFragment>>(1)
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    inner class presenterBinder : PresenterField<NoOrderSelectedFragment>(
            "presenter", null, NoOrderSelectedPresenter::class.java
    ) {

        override fun bind(fragment: NoOrderSelectedFragment, presenter: MvpPresenter<*>) {
            // The cast succeeds only because this field was declared with NoOrderSelectedPresenter
            // as its class; a presenter of any other type would fail here with ClassCastException.
            fragment.presenter = presenter as NoOrderSelectedPresenter
        }

        override fun providePresenter(fragment: NoOrderSelectedFragment): MvpPresenter<*> {
            return NoOrderSelectedPresenter()
        }
    }
}
