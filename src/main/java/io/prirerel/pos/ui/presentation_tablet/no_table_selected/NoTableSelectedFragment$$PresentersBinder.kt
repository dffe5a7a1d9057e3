/*
 * Lets Moxy create and inject the fragment's presenter. getPresenterFields returns one field
 * descriptor tagged "presenter". Its providePresenter builds a new NoTableSelectedPresenter, and
 * its bind casts the presenter Moxy supplies and stores it in the fragment's lateinit presenter
 * property.
 */
package io.prirerel.pos.ui.presentation_tablet.no_table_selected

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `NoTableSelectedFragment$$PresentersBinder` : PresenterBinder<NoTableSelectedFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<NoTableSelectedFragment>> {
        return mutableListOf<PresenterField<NoTableSelectedFragment>>().apply {
            add(presenterBinder())
        }
    }

    inner class presenterBinder : PresenterField<NoTableSelectedFragment>("presenter",
            null,
            NoTableSelectedPresenter::class.java) {

        override fun bind(fragment: NoTableSelectedFragment, presenter: MvpPresenter<*>) {
            fragment.presenter = presenter as NoTableSelectedPresenter
        }

        override fun providePresenter(fragment: NoTableSelectedFragment): MvpPresenter<*> {
            return NoTableSelectedPresenter()
        }
    }
}
