/*
 * Tells the Moxy MVP library how to fill the presenter field of EnterCompetitorFragment. It
 * declares one field named presenter, whose provider builds a fresh EnterCompetitorPresenter and
 * whose bind casts that presenter into the fragment's lateinit property.
 */
package io.prirerel.pos.ui.presentation.onboarding.dataimport.enter_competitor

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `EnterCompetitorFragment$$PresentersBinder` : PresenterBinder<EnterCompetitorFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in EnterCompetitorFragment>> {
        // The capacity of 1 matches the single field declared below.
        val presenterFields = ArrayList<PresenterField<in EnterCompetitorFragment>>(1)
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    inner class presenterBinder : PresenterField<EnterCompetitorFragment>("presenter", null, EnterCompetitorPresenter::class.java) {
        override fun bind(target: EnterCompetitorFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as EnterCompetitorPresenter
        }
        override fun providePresenter(delegated: EnterCompetitorFragment): MvpPresenter<*> = EnterCompetitorPresenter()
    }
}
