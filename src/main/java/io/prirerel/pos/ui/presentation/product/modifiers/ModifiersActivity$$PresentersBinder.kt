/*
 * Binds ModifiersActivity to a single ModifiersPresenter. getPresenterFields hands Moxy one
 * PresenterField, which creates the presenter through providePresenter and writes it into the
 * activity through bind.
 */
package io.prirerel.pos.ui.presentation.product.modifiers

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Tells Moxy which field of ModifiersActivity receives its presenter and how that presenter is made.
 */
class `ModifiersActivity$$PresentersBinder` : PresenterBinder<ModifiersActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<ModifiersActivity>> {
        // A capacity of 1 matches the single presenter field.
        val presenters = ArrayList<PresenterField<ModifiersActivity>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * The tag "presenter" is the name of the field in ModifiersActivity that receives the
     * presenter.
     */
    inner class presenterBinder : PresenterField<ModifiersActivity>("presenter", null, ModifiersPresenter::class.java) {
        override fun bind(target: ModifiersActivity, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if any presenter other than a ModifiersPresenter
            // is passed in.
            target.presenter = presenter as ModifiersPresenter
        }

        override fun providePresenter(delegated: ModifiersActivity): MvpPresenter<*> {
            return ModifiersPresenter()
        }
    }
}
