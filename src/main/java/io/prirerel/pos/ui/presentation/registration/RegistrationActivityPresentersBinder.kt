/*
 * Tells the MVP library how to create and inject RegistrationActivity's presenter.
 * getPresenterFields returns one field descriptor; its providePresenter makes a new
 * RegistrationPresenter, and its bind assigns that presenter to the activity's presenter property.
 */
package io.prirerel.pos.ui.presentation.registration

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

import java.util.ArrayList

class `RegistrationActivity$$PresentersBinder` : PresenterBinder<RegistrationActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<RegistrationActivity>> {
        // The capacity of 1 matches the single presenter field the activity has.
        val presentersList: MutableList<PresenterField<RegistrationActivity>> = ArrayList(1)
        presentersList.add(presenterBinder())
        return presentersList
    }

    /**
     * Describes the field named "presenter", with a null tag and RegistrationPresenter as its
     * type.
     */
    inner class presenterBinder : PresenterField<RegistrationActivity>("presenter", null, RegistrationPresenter::class.java) {
        override fun providePresenter(activity: RegistrationActivity): MvpPresenter<*> {
            return RegistrationPresenter()
        }

        /**
         * The cast expects the library to pass back a RegistrationPresenter, such as the one
         * providePresenter creates.
         */
        override fun bind(target: RegistrationActivity, presenter: MvpPresenter<*>) {
            target.presenter = (presenter as RegistrationPresenter)
        }
    }
}
