/*
 * Lets Moxy fill the presenter property of this package's ThanksFragment. getPresenterFields
 * returns one field descriptor. Its providePresenter can build a ThanksPresenter, and its bind
 * assigns a presenter to the fragment.
 */
package io.prirerel.pos.ui.presentation.onboarding.dataimport.thanks_anothercompetitor

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `ThanksFragment$$PresentersBinder` : PresenterBinder<ThanksFragment>() {
    /**
     * A new list is built on every call, so no caller shares it with another.
     */
    override fun getPresenterFields(): MutableList<PresenterField<ThanksFragment>> {
        // Capacity 1 matches the single injected presenter field.
        val presenterFields = ArrayList<PresenterField<ThanksFragment>>(1)
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    /**
     * Binds the "presenter" field; a null tag means the default tag is used, and ThanksPresenter
     * is the type created.
     */
    inner class presenterBinder
        : PresenterField<ThanksFragment>("presenter", null, ThanksPresenter::class.java) {

        override fun bind(thanksFragment: ThanksFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter only ever returns a ThanksPresenter.
            thanksFragment.presenter = presenter as ThanksPresenter
        }

        // The fragment argument is not read; each presenter comes from the no-argument
        // constructor.
        override fun providePresenter(thanksFragment: ThanksFragment): MvpPresenter<*> = ThanksPresenter()
    }
}
