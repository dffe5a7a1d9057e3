/*
 * Describes LoginActivity's one presenter field to Moxy. getPresenterFields returns a list with a
 * single presenterBinder entry. That entry's providePresenter builds a new LoginPresenter, and its
 * bind writes a presenter into the activity's presenter property.
 */
package io.prirerel.pos.ui.presentation.login

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Tells Moxy which field of LoginActivity receives its presenter and how that presenter is made.
 */
class `LoginActivity$$PresentersBinder` : PresenterBinder<LoginActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<LoginActivity>> {
        // The list is sized for its one entry and built fresh on every call, so nothing is shared
        // between calls.
        val presenters = ArrayList<PresenterField<LoginActivity>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * The tag "presenter" is the name of the field in LoginActivity that receives the
     * presenter.
     */
    inner class presenterBinder : PresenterField<LoginActivity>("presenter", null, LoginPresenter::class.java) {
        override fun bind(target: LoginActivity, presenter: MvpPresenter<*>) {
            // The unchecked cast throws ClassCastException if a presenter of any other class is
            // passed in.
            target.presenter = presenter as LoginPresenter
        }

        override fun providePresenter(delegated: LoginActivity): MvpPresenter<*> {
            return LoginPresenter()
        }
    }
}
