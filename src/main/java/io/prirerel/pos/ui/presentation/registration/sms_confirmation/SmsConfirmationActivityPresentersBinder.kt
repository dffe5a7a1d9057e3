/*
 * Tells Moxy how to fill SmsConfirmationActivity's presenter field. The only PresenterField is
 * keyed by the field name "presenter" with a null tag. When Moxy needs a presenter, it creates a
 * new SmsConfirmationPresenter and binds it to the field.
 */
package io.prirerel.pos.ui.presentation.registration.sms_confirmation

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `SmsConfirmationActivity$$PresentersBinder` : PresenterBinder<SmsConfirmationActivity>() {

    inner class presenterBinder : PresenterField<SmsConfirmationActivity>(
        "presenter",
        null,
        SmsConfirmationPresenter::class.java
    ) {

        override fun bind(target: SmsConfirmationActivity, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy passes a presenter of another type.
            target.presenter = presenter as SmsConfirmationPresenter
        }

        override fun providePresenter(target: SmsConfirmationActivity): MvpPresenter<*> {
            return SmsConfirmationPresenter()
        }
    }

    override fun getPresenterFields(): List<PresenterField<SmsConfirmationActivity>> {
        val presenterFields = ArrayList<PresenterField<SmsConfirmationActivity>>(1)
        presenterFields.add(presenterBinder())
        return presenterFields
    }
}
