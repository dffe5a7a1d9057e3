/*
 * Presenter binder in the Moxy MVP style for UnsyncedDetailedFragment. It reports one presenter
 * field named presenter, builds a new UnsyncedDetailedPresenter on request, and assigns the
 * provided presenter into the fragment.
 */
package io.prirerel.pos.ui.presentation.unsynchedorders.unsynced_detailed

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `UnsyncedDetailedFragment$$PresentersBinder`: PresenterBinder<UnsyncedDetailedFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<UnsyncedDetailedFragment>> {
        val fields = ArrayList<PresenterField<UnsyncedDetailedFragment>>(1)
        fields.add(presenterBinder())
        return fields
    }

    inner class presenterBinder : PresenterField<UnsyncedDetailedFragment>("presenter",
        null, UnsyncedDetailedPresenter::class.java) {

        override fun bind(fragment: UnsyncedDetailedFragment?, presenter: MvpPresenter<*>?) {
            // The !! throws on a null fragment, and the cast throws ClassCastException if a
            // presenter of another type arrives.
            fragment!!.presenter = presenter as UnsyncedDetailedPresenter
        }

        override fun providePresenter(fragment: UnsyncedDetailedFragment?): MvpPresenter<*> {
            return UnsyncedDetailedPresenter()
        }
    }
}
