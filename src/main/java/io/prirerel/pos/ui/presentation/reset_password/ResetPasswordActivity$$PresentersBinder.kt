/*
 * Moxy uses this binder in three steps: getPresenterFields lists the activity's one presenter
 * field, providePresenter builds a ResetPasswordPresenter when Moxy has none stored for it, and
 * bind writes that presenter into the activity's presenter property.
 */
package io.prirerel.pos.ui.presentation.reset_password

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Tells Moxy which field of ResetPasswordActivity receives its presenter and how that presenter is made.
 */
class `ResetPasswordActivity$$PresentersBinder` : PresenterBinder<ResetPasswordActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<ResetPasswordActivity>> {
        // The capacity is one because the activity has exactly one presenter field.
        val presenters = ArrayList<PresenterField<ResetPasswordActivity>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * The tag "presenter" is the name of the field in ResetPasswordActivity that receives the
     * presenter.
     */
    inner class presenterBinder : PresenterField<ResetPasswordActivity>("presenter", null, ResetPasswordPresenter::class.java) {
        override fun bind(target: ResetPasswordActivity, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter only ever returns a ResetPasswordPresenter,
            // matching the class passed to PresenterField.
            target.presenter = presenter as ResetPasswordPresenter
        }

        override fun providePresenter(delegated: ResetPasswordActivity): MvpPresenter<*> {
            return ResetPasswordPresenter()
        }
    }
}
