/*
 * Registers BasicFeaturesFragment's single presenter field with Moxy. getPresenterFields returns a
 * list holding one presenterBinder. That entry creates BasicFeaturesPresenter instances and
 * assigns them to the fragment's presenter property.
 */
package io.prirerel.pos.ui.presentation.onboarding.basicfeatures

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

import java.util.ArrayList

class `BasicFeaturesFragment$$PresentersBinder` :
    PresenterBinder<BasicFeaturesFragment>() {

    /**
     * A new list and a new presenterBinder are made on every call, so no entry is shared between
     * calls.
     */
    override fun getPresenterFields(): MutableList<PresenterField<BasicFeaturesFragment>> {
        val presenters = ArrayList<PresenterField<BasicFeaturesFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * Injects the presenter into the fragment's lateinit property. Without this, the property is
     * never set before initView reads it.
     */
    inner class presenterBinder :
        PresenterField<BasicFeaturesFragment>(
            "presenter", null, BasicFeaturesPresenter::class.java
        ) {

        override fun bind(view: BasicFeaturesFragment, presenter: MvpPresenter<*>) {
            // Casting to BasicFeaturesPresenter throws ClassCastException when any other presenter
            // type arrives.
            view.presenter = presenter as BasicFeaturesPresenter
        }

        /**
         * A new presenter is created here only when none is already kept for this view, so it
         * lives through the fragment's recreation.
         */
        override fun providePresenter(view: BasicFeaturesFragment): MvpPresenter<*> {
            return BasicFeaturesPresenter()
        }
    }
}
