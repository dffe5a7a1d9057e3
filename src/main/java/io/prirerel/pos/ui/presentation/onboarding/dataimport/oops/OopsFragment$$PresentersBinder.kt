/*
 * Tells the MVP library how to fill OopsFragment's single presenter field. The library reads the
 * field list and creates an OopsPresenter through providePresenter, then bind writes it into the
 * fragment.
 */
package io.prirerel.pos.ui.presentation.onboarding.dataimport.oops

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `OopsFragment$$PresentersBinder` : PresenterBinder<OopsFragment>() {

    override fun getPresenterFields(): List<PresenterField<OopsFragment>> {
        // The capacity of 1 matches the one field the fragment declares.
        val list = ArrayList<PresenterField<OopsFragment>>(1)
        list.add(presenterBinder())

        return list
    }

    inner class presenterBinder :
        PresenterField<OopsFragment>("presenter", null, OopsPresenter::class.java) {

        override fun bind(target: OopsFragment, presenter: MvpPresenter<*>) {
            // This cast holds for presenters made by providePresenter below, which only returns
            // OopsPresenter.
            target.presenter = presenter as OopsPresenter
        }

        override fun providePresenter(fragment: OopsFragment): MvpPresenter<*> = OopsPresenter()
    }

}
