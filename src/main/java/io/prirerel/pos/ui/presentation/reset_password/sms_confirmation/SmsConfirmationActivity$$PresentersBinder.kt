/*
 * Binds SmsConfirmationActivity in reset_password for Moxy: getPresenterFields lists one field,
 * providePresenter builds a SmsConfirmationPresenter when Moxy needs a new one, and bind stores it
 * in the activity's presenter property.
 */
package io.prirerel.pos.ui.presentation.reset_password.sms_confirmation

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Tells Moxy which field of SmsConfirmationActivity receives its presenter and how that presenter is made.
 */
class `SmsConfirmationActivity$$PresentersBinder` : PresenterBinder<SmsConfirmationActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<SmsConfirmationActivity>> {
        // One slot, since the activity declares a single presenter.
        val presenters = ArrayList<PresenterField<SmsConfirmationActivity>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * The tag "presenter" is the name of the field in SmsConfirmationActivity that receives the
     * presenter.
     */
    inner class presenterBinder : PresenterField<SmsConfirmationActivity>("presenter", null, SmsConfirmationPresenter::class.java) {
        override fun bind(target: SmsConfirmationActivity, presenter: MvpPresenter<*>) {
            // The cast is valid because providePresenter returns SmsConfirmationPresenter, the
            // class given to PresenterField.
            target.presenter = presenter as SmsConfirmationPresenter
        }

        override fun providePresenter(delegated: SmsConfirmationActivity): MvpPresenter<*> {
            return SmsConfirmationPresenter()
        }
    }
}
