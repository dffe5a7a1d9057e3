/*
 * Tells the Moxy framework how to fill the dialog's presenter field. It lists one field named
 * presenter, builds a fresh SplitEquallyPresenter when asked for one, and assigns it into the
 * dialog on bind.
 */
package io.prirerel.pos.ui.presentation.dialog_split_equally

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `SplitEquallyDialog$$PresentersBinder` : PresenterBinder<SplitEquallyDialog>() {

    inner class presenterBinder : PresenterField<SplitEquallyDialog>("presenter",
            null, SplitEquallyPresenter::class.java) {

        override fun bind(instance: SplitEquallyDialog, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the framework hands over any other presenter
            // type.
            instance.presenter = presenter as SplitEquallyPresenter
        }

        override fun providePresenter(instance: SplitEquallyDialog): MvpPresenter<*> {
            return SplitEquallyPresenter()
        }

    }

    override fun getPresenterFields(): MutableList<PresenterField<SplitEquallyDialog>> {
        val arrayList = ArrayList<PresenterField<SplitEquallyDialog>>(1)
        arrayList.add(presenterBinder())
        return arrayList
    }

}
