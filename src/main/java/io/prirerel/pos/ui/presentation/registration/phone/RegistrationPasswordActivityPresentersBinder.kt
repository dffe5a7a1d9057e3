/*
 * Lets the MVP library inject RegistrationPasswordActivity's presenter. getPresenterFields returns
 * one field tagged "presenter". That field's providePresenter creates a new
 * RegistrationPasswordPresenter, and its bind assigns the presenter to the activity's lateinit
 * property.
 */
package io.prirerel.pos.ui.presentation.registration.phone

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `RegistrationPasswordActivity$$PresentersBinder` : PresenterBinder<RegistrationPasswordActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<RegistrationPasswordActivity>> {
        val presenters = ArrayList<PresenterField<RegistrationPasswordActivity>>(1)

        presenters.add(presenterBinder())
        return presenters
    }


    inner class presenterBinder :
            PresenterField<RegistrationPasswordActivity>("presenter", null, RegistrationPasswordPresenter::class.java) {
        override fun bind(target: RegistrationPasswordActivity?, presenter: MvpPresenter<*>) {
            // The !! and the cast throw if the target is null or the presenter is of another type.
            target!!.presenter = presenter as RegistrationPasswordPresenter
        }

        override fun providePresenter(delegated: RegistrationPasswordActivity): MvpPresenter<*> =
                RegistrationPasswordPresenter()

    }
}
